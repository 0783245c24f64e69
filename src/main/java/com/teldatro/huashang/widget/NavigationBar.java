/*
 * Inflates a layout into the bar and keeps its three FrameLayout slots: left, middle and right.
 * Each setter empties one slot and, unless given null, puts the new view in it at wrap size,
 * centred vertically. Pages that show a bar implement the nested interface.
 */
package com.teldatro.huashang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.teldatro.huashang.R;

/**
 * 标题栏：左、中、右三个位置，每次设置都会替换该位置原来的View
 */
public class NavigationBar extends RelativeLayout {

	private FrameLayout fl_navi_left;
	private FrameLayout fl_navi_mid;
	private FrameLayout fl_navi_right;

	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With attach set to true, the inflated views become children of this bar, so findViewById
		// can find the three slots.
		LayoutInflater.from(context).inflate(R.layout.navigation_bar, this, true);
		fl_navi_left = (FrameLayout) findViewById(R.id.fl_navi_left);
		fl_navi_mid = (FrameLayout) findViewById(R.id.fl_navi_mid);
		fl_navi_right = (FrameLayout) findViewById(R.id.fl_navi_right);
	}

	/**
	 * 左边View，传null则清空
	 */
	public void setLeftView(View view) {
		setView(fl_navi_left, view);
	}

	public void setLeftViewGone(boolean isGone) {
		// GONE also takes the slot out of the layout, not only out of sight.
		fl_navi_left.setVisibility(isGone ? View.GONE : View.VISIBLE);
	}

	/**
	 * 中间View（标题）
	 */
	public void setMiddleView(View view) {
		setView(fl_navi_mid, view);
	}

	/**
	 * 右边View，传null则清空
	 */
	public void setRightView(View view) {
		setView(fl_navi_right, view);
	}

	private void setView(FrameLayout layout, View view) {
		// Clearing first means a slot holds at most one view, and passing null leaves it empty.
		layout.removeAllViews();
		if (view != null) {
			layout.addView(view, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
		}
	}

	/**
	 * 提供标题栏的页面实现此接口
	 */
	public interface IProvideNavigationBar {
		void setupNavigationBar(int resId);

		NavigationBar getNavigationBar();
	}
}
