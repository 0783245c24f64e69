/*
 * Shows a local HTML service agreement from the app's assets in a web view. Before loading, it
 * turns off JavaScript and zoom, allows file access, lays the page out in a single column, uses
 * UTF-8 as the default encoding and enables the app cache. The title bar gets a back label that
 * finishes the activity.
 */
package com.teldatro.huashang.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;

import java.util.Map;

public class TianlibaoDealActivity extends BaseActivity {

	private WebView view;

	@Override
	protected void loadData(Map<String, String> params, String tag) {

	}

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle bundle) {
		return inflater.inflate(R.layout.activity_business_deal, null);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		view = (WebView) findViewById(R.id.business_deal_webview);
		// All settings are applied before loadUrl, so the first load of the page already uses
		// them.
		WebSettings ws = view.getSettings();
		ws.setJavaScriptEnabled(false);
		ws.setAllowFileAccess(true);
		ws.setBuiltInZoomControls(false);
		ws.setSupportZoom(false);
		ws.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		// Used only for pages that do not declare their own character encoding.
		ws.setDefaultTextEncodingName("utf-8");
		ws.setAppCacheEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		view.loadUrl("file:///android_asset/tianlibaoxy.html");
		setTitleMsg();
	}

	@Override
	protected void setListener() {

	}

	/**
	 * Sets the bar title and adds a "back" label with a left arrow icon that finishes this
	 * activity when tapped.
	 */
	private void setTitleMsg() {
		setTitle("服务协议", R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText("返回");
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16f);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		// setCompoundDrawables uses the bounds already on the drawable, so they are set to its
		// minimum size here; without them the arrow would not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TianlibaoDealActivity.this.finish();
			}
		});
	}
}
