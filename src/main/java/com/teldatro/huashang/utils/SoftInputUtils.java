package com.teldatro.huashang.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the keyboard when the touch point falls outside the focused EditText's rectangle in window
 * coordinates; e.g. a 200x40 view at (20, 100) keeps it only for x in (20, 220) and y in (100,
 * 140). Edge points count as outside, and other views are ignored.
 */
public class SoftInputUtils {
	/**
	 * 点击输入框以外的区域时隐藏软键盘
	 * @param v 当前获得焦点的控件
	 * @param ev 触摸事件
	 */
	public static void hideSoftInputFromWindow(View v, MotionEvent ev, Activity activity) {
		if (v instanceof EditText) {
			int[] location = new int[2];
			v.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			boolean inside = ev.getX() > left && ev.getX() < left + v.getWidth()
					&& ev.getY() > top && ev.getY() < top + v.getHeight();
			if (!inside) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
	}
}
