/*
 * Shows a local HTML agreement page from the app's assets in a web view, under a navigation bar
 * with a title and a text back button that closes the screen. onCreateView supplies the layout,
 * and onViewCreated then finds the web view in it, loads the page and builds the title bar.
 * loadData and setListener have empty bodies here.
 */
package com.teldatro.huashang.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;

import java.util.Map;

public class BusinessDealActivity extends BaseActivity {

	private WebView view;

	@Override
	protected void loadData(Map<String, String> params, String tag) {

	}

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle bundle) {
		// Inflated with a null parent, so the view is not attached here and the layout root's own
		// layout params are not applied.
		return inflater.inflate(R.layout.activity_business_deal, null);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		view = (WebView) findViewById(R.id.business_deal_webview);
		view.loadUrl("file:///android_asset/fundbusinessdeal.html");
		setTitleMsg();
	}

	@Override
	protected void setListener() {

	}

	/**
	 * Sets the bar title and builds a "back" label with a left arrow icon; tapping the label
	 * finishes this activity.
	 */
	private void setTitleMsg() {
		setTitle("定期定投业务协议", R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText("返回");
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16f);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		// setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set to
		// its minimum size first; otherwise the icon would have zero size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		// The label is only placed when the navigation bar exists, but its click listener is
		// attached either way.
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BusinessDealActivity.this.finish();
			}
		});
	}
}
