/*
 * Opens the online customer service page in a WebView that stays inside this screen. onViewCreated
 * sets up the title bar, then init configures the WebView and loads a fixed support address passed
 * through MyHurlStack.address. The screen has no request or response handling of its own, so
 * loadData, setListener and response are empty.
 */
package com.teldatro.huashang.activity.fuwu;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.base.MyHurlStack;

import java.util.Map;

/**
 * 在线客服页
 */
public class OnLineServiceActivity extends BaseActivity {
	
	/**
	 * Created and configured only in init, which onViewCreated calls after the title is set.
	 */
	private   WebView     webview;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return  inflater.inflate(R.layout.activity_service_online_service, null);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		init();
	}
	
	private void init() {
		webview = (WebView) findViewById(R.id.service_online_webview);
		webview.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps link navigation inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
            
        });
		webview.setWebChromeClient(new WebChromeClient());
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings setting = webview.getSettings();
		// Plugins are on, scripts may run, and scripts may open windows without a user gesture.
		setting.setPluginState(PluginState.ON);
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Loaded last, after the clients and settings are in place, so the first page already uses
        // them.
        webview.loadUrl(MyHurlStack.address("http://support.example/webcall/p.do?c=1&g=1000&phone=true"));
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
	}
	@Override
	public void response(MessageBean bean) {
	}

	private void setTitleMsg() {
		setTitle(getResources().getString(R.string.zaixian_kefu), R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		title_left_msg.setText(getResources().getText(R.string.kefu_fuwu));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.im_title_left), null, null, null);
		title_left_msg.setTextSize(16);
		// The back label is attached only when the navigation bar exists; tapping it closes the
		// service page.
		if(mNavigationBar != null){
	        mNavigationBar.setLeftViewGone(false);
	        mNavigationBar.setLeftView(title_left_msg);
	    }
		title_left_msg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
