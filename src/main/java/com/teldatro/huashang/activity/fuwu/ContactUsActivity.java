/*
 * Shows a contact page whose three text rows each hand off to another app: a phone call, a web
 * page, or a new mail. onViewCreated binds the views and shows a QR image by first writing a
 * drawable to storage and then loading that file through the image loader. setListener points the
 * three rows at this activity's onClick, which picks the action by view id. Mail is started only
 * after checkApkExist finds an activity that can handle the mailto intent.
 */
package com.teldatro.huashang.activity.fuwu;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.utils.imgloder.ImagerLoaderHelper;
import com.teldatro.huashang.utils.imgloder.ImagerUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * @ClassName ContactUsActivity.java
 * @Description //联系我们
 */
public class ContactUsActivity extends BaseActivity implements OnClickListener{
	/**
	 * Assigned in onViewCreated; setListener dereferences phone, computer and email, so it must
	 * not run before they are bound.
	 */
	private TextView email,phone,computer;
	private ImageView iv_bag;
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_service_contactus, null);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		//设置头标题
		setTitleMsg();
		iv_bag = (ImageView) findViewById(R.id.service_contact_us_iv_zxing);
		//客服电话
		phone = (TextView) findViewById(R.id.service_contact_us_kefu_phone);
		//官方网址
		computer = (TextView) findViewById(R.id.service_contact_us_net);
		// 客服邮箱
		email = (TextView) findViewById(R.id.service_contact_us_email);
		
		ImagerLoaderHelper.getInstance().getOptions();
		// 先把二维码图片保存到SD卡，再从文件加载显示
		ImagerUtils.saveDrawable(getResources().getDrawable(R.drawable.iv_fund_two_zxing),"lianxi_us");
		ImageLoader.getInstance().displayImage("file:///mnt/sdcard/lianxi_us.jpg", iv_bag);
		
	}

	@Override
	protected void setListener() {
		phone.setOnClickListener(this);
		computer.setOnClickListener(this);
		email.setOnClickListener(this);
	}

	@Override
	protected void loadData(Map<String, String> parms, String tag) {
		
	}
	/**
	 * Builds a back label with a left arrow icon that closes this screen, and installs it on the
	 * navigation bar.
	 */
	private void setTitleMsg() {
		setTitle(getResources().getString(R.string.contact_us),R.color.white);
		TextView title_left_msg = new TextView(ContactUsActivity.this);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		title_left_msg.setText(getResources().getText(R.string.kefu_fuwu));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.im_title_left),null,null,null);
		title_left_msg.setTextSize(16);
		title_left_msg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		}); 
		// Without a navigation bar the label is built but never shown, so the screen has no back
		// label.
		if(null != mNavigationBar){
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_contact_us_kefu_phone://拨打电话
			// ACTION_CALL dials at once and needs the CALL_PHONE permission; if it is refused,
			// startActivity throws SecurityException and the catch opens the dialer with the same
			// number prefilled, which needs no permission.
			Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:4001234567"));
			try {
				startActivity(intent);
			} catch (SecurityException e) {
				startActivity(new Intent(Intent.ACTION_DIAL,intent.getData()));
			}
			break;
		case R.id.service_contact_us_net://连接网络，浏览网页
			// Opens the site in whichever app handles VIEW for an http URI.
			Intent intent2=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example/"));
			startActivity(intent2);
			break;
		case R.id.service_contact_us_email://发送邮件
			// ACTION_SENDTO with a mailto URI limits matches to mail apps; the subject and body
			// extras are placeholder texts.
			Intent sendIntent =new Intent(Intent.ACTION_SENDTO);
			sendIntent.setData(Uri.parse("mailto:services@company.example"));
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "标题");
			sendIntent.putExtra(Intent.EXTRA_TEXT, "内容");
			// Checking first means a device with no mail app gets a toast rather than a failed
			// startActivity.
			if (checkApkExist(sendIntent)) {
				startActivity(sendIntent);
			} else {
				Toast.makeText(getApplicationContext(), "请安装邮件客户端",Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		
	}
	/**
	 * Returns true when queryIntentActivities finds at least one activity for the intent; with no
	 * mail app the list is empty and the result is false.
	 */
	public boolean checkApkExist(Intent intent) {
        final PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,0);
        return list.size() > 0;
    }
}
