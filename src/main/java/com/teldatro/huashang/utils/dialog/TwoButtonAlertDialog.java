/*
 * Themed dialog with a message plus cancel and confirm buttons that share one handler, which
 * closes the dialog after any caller callback. The three text views are bound in onCreate, so
 * setContent depends on show() having run first.
 */
package com.teldatro.huashang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teldatro.huashang.R;

/**
 * 双按钮提示框：提示文字、左边取消按钮、右边确定按钮
 */
public class TwoButtonAlertDialog extends Dialog {

	/**
	 * May be null; clicks then only dismiss the dialog.
	 */
	private View.OnClickListener onClickListener;
	private TextView contentTv;
	private TextView dismissTv;
	private TextView confirmTv;

	public TwoButtonAlertDialog(Context context, int theme, View.OnClickListener onClickListener) {
		super(context, theme);
		this.onClickListener = onClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_double);
		contentTv = (TextView) findViewById(R.id.tv_dialog_double_title);
		dismissTv = (TextView) findViewById(R.id.tv_settings_quit_cancel);
		confirmTv = (TextView) findViewById(R.id.tv_settings_quit_ok);
		// 先把点击交给调用者（按id区分左右按钮），再关闭提示框
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != onClickListener)
					onClickListener.onClick(v);
				// Dismissing after the callback lets the caller's handler run while the dialog is
				// still showing.
				dismiss();
			}
		};
		dismissTv.setOnClickListener(listener);
		// The caller receives the clicked view itself, so getId() tells cancel from confirm.
		confirmTv.setOnClickListener(listener);
	}

	/**
	 * 设置提示文字和按钮文字，须在show()之后调用
	 * @param content 提醒内容
	 * @param dismiss 左边按钮文字
	 * @param confirm 右边按钮文字
	 */
	public void setContent(String content, String dismiss, String confirm) {
		// Before show() these views are null and this throws NullPointerException.
		contentTv.setText(content);
		dismissTv.setText(dismiss);
		confirmTv.setText(confirm);
	}
}
