/*
 * Shows one newest-activity item handed over by NewNativeActivity, using the same layout as the
 * fund manager essay detail. Both content types end up in the WebView, and the plain text view is
 * hidden in each branch. For type "2", the bean holds HTML that is entity-decoded and loaded as a
 * page string. For type "1", the content is loaded as a URL. The screen sends no requests, so
 * loadData and setListener are empty.
 */
package com.teldatro.huashang.activity.fuwu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.ServiceNewestActivityBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 最新活动详情页
 */
public class NewNativeInfoActivity extends BaseActivity {
	private Bundle bundle;
	private ServiceNewestActivityBean bean;
	private ImageView image;
	private TextView title;
	private TextView createtime;
	private TextView content;
	private WebView content_web;

	@Override
	protected View onCreateView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_service_fundmanager_essay_info, null, false);
	}

	@SuppressLint({"SetJavaScriptEnabled", "SimpleDateFormat" })
	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		image = (ImageView) findViewById(R.id.service_manager_essay_info_iv_pivture);
		title = (TextView) findViewById(R.id.service_manager_essay_info_tv_title);
		createtime = (TextView) findViewById(R.id.service_manager_essay_info_tv_create_time);
		content = (TextView) findViewById(R.id.service_manager_essay_info_tv_content);
		content_web = (WebView) findViewById(R.id.service_manager_essay_info_wv_content);
		bundle = getIntent().getExtras();
		// Requires the "ServiceNewestActivityBean" extra set by NewNativeActivity.
		bean = (ServiceNewestActivityBean) bundle.getSerializable("ServiceNewestActivityBean");
		// 1：url类型 2：文本类型
		String type = bean.getType();
		// imageview
		ImageLoader.getInstance().displayImage(bean.getImage(), image);
		// title
		title.setText(bean.getTitle());
		// createtime
		Integer  time  = Integer.valueOf(bean.getCreate_time());
		// create_time must parse as whole seconds, otherwise Integer.valueOf throws. Multiplying
		// by the long literal avoids int overflow: 1500000000 gives 1500000000000 ms, formatted in
		// the device's default time zone.
		SimpleDateFormat   simpleDateFormat    =    new    SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	     java.util.Date   dt   =   new   java.util.Date(time*1000L);//   因为时间戳是10位的   所以需要乘1000转成毫秒
		 String   sDateTime   =   simpleDateFormat.format(dt);
		createtime.setText(sDateTime);
		
		// A type other than "1" or "2" leaves both views at their layout defaults.
		if ("2".equals(type)) {
			content.setVisibility(View.GONE);
			content_web.setVisibility(View.VISIBLE);
			String html = bean.getContent();
			// Turns entity-escaped markup back into tags, so "&lt;p&gt;hi&lt;/p&gt;" becomes
			// "<p>hi</p>" before it is loaded.
			String htmlDecode = StringEscapeUtils.unescapeHtml(html);
			// With a null base URL and history URL, the decoded string is rendered as text/html in
			// UTF-8. Scripts are not enabled in this branch; only type "1" turns them on.
			content_web.loadDataWithBaseURL(null, htmlDecode.toString(), "text/html", "utf-8", null);
		} else if ("1".equals(type)) {
			content.setVisibility(View.GONE);
			content_web.setVisibility(View.VISIBLE);
			// Type "1" treats the content as a URL. Scripts are enabled, local file access is off
			// and zoom controls are shown.
			content_web.getSettings().setJavaScriptEnabled(true);
			content_web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			WebSettings	webSettings = content_web.getSettings();
			webSettings.setAllowFileAccess(false);
			webSettings.setBuiltInZoomControls(true);
			content_web.loadUrl(bean.getContent());
			content_web.setWebChromeClient(new WebChromeClient() {

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
				}
			});
		}
	}
	
	/**
	 * 利用正则表达式去除带html标签的字符串
	 */
	public static   String   removeHtmlTag(String   content){
		// Replaces each matched tag pair with its inner text and recurses until no pair matches.
		// For example, "<b><i>x</i></b>" becomes "<i>x</i>" and then "x". Unpaired tags, and pairs
		// split across a line break, remain as they are.
		String   str=content;
		//定义HTML标签的正则表达式 
		 String   regexp   =   "<([a-zA-Z]+)[^<>]*>(.*?)</\\1>";
		 Pattern  p = Pattern.compile(regexp);
		 Matcher   m = p.matcher(str);
		 if(m.find()){
			return removeHtmlTag(str.replaceAll(regexp, "$2")); 
		 }else
			 return str;
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
	}

	private void setTitleMsg() {
		setTitle("详情", R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		title_left_msg.setText(getResources().getText(R.string.goback));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.im_title_left), null, null, null);
		title_left_msg.setTextSize(16);
		// The "go back" label appears only when the navigation bar exists; its click finishes this
		// screen.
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
