/*
 * Themed dialog with one message and a confirm button that only dismisses it; its views are bound
 * in onCreate, which first runs when show() is called.
 */
package com.teldatro.huashang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teldatro.huashang.R;

/**
 * 单按钮提示框：一行提示文字和一个确定按钮
 */
public class OneButtonAlertDialog extends Dialog {

	private TextView titleTv;

	public OneButtonAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_single);
		// Until this runs titleTv is null, so setTitle before show() throws NullPointerException.
		titleTv = (TextView) findViewById(R.id.tv_dialog_single_title);
		// 确定按钮关闭提示框
		findViewById(R.id.tv_settings_quit_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 设置提示文字，须在show()之后调用
	 */
	public void setTitle(String title) {
		titleTv.setText(title);
	}
}
