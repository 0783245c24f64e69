/*
 * Shows one small translucent loading dialog with a frame animation, held in static fields.
 * showLoading first closes the previous dialog, and dissmissLoading closes it and stops its
 * animation.
 */
package com.teldatro.huashang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.teldatro.huashang.R;
import com.teldatro.huashang.utils.DipPixUtil;

public class LoadingDialogUtil {

	/**
	 * Only the most recent dialog is held; showLoading closes the one before it.
	 */
	private static Dialog Dialog;
	private static AnimationDrawable loadingAnimation;
	public static void showLoading(Context context, boolean cancelable) {
		dissmissLoading();
		View view = View.inflate(context, R.layout.layout_loading, null);
		View loading = view.findViewById(R.id.loading);
		loading.setVisibility(View.VISIBLE);
		loading.setBackgroundResource(R.drawable.loading);
		// The frame animation comes from the view's background and is started only after the
		// dialog is shown.
		loadingAnimation = (AnimationDrawable) loading.getBackground();
		Dialog = new Dialog(context, R.style.loading_dialog);
		Dialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		Dialog.setCancelable(cancelable);
		Window window = Dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The window is 60% opaque and sized 120 x 80 dp; at density 2.0 that is 240 x 160 px.
		lp.alpha = 0.6f;
		lp.width = DipPixUtil.dip2px(context, 120);
		lp.height = DipPixUtil.dip2px(context, 80);
		window.setAttributes(lp);
		Dialog.show();
		loadingAnimation.start();
	}
	public static void dissmissLoading(){
		// Does nothing when no dialog exists or it is already hidden.
		if(Dialog!=null && Dialog.isShowing()){
			Dialog.dismiss();
			loadingAnimation.stop();
		}
	}
}
