/*
 * Displays one fund manager's photo, name and introduction, all passed in through the launching
 * intent's "zp", "name" and "intro" extras. onViewCreated reads them once and hands the photo
 * string to Universal Image Loader, which loads it into the image view. The screen makes no
 * requests of its own, and the back label in the title bar finishes it.
 */
package com.teldatro.huashang.activity.jingzhi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

/**
 * 基金经理信息
 * @ClassName: ManagerInfoActivity 
 */
public class ManagerInfoActivity extends BaseActivity {

	private Intent intent;
	private ImageView picture;
	private TextView name;
	private TextView info;
	
	@Override
	protected View onCreateView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_net_manager_info, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		picture = (ImageView)findViewById(R.id.fund_managerinfo_picture);
		name = (TextView)findViewById(R.id.fund_managerinfo_name);
		info = (TextView)findViewById(R.id.fund_managerinfo_info);
		intent = getIntent();
		name.setText(intent.getStringExtra("name"));
		info.setText(intent.getStringExtra("intro"));
		// ImageLoader.getInstance() must already be initialised for this call to work;
		// displayImage loads the image asynchronously and fills picture once it arrives.
		ImageLoader.getInstance().displayImage(intent.getStringExtra("zp"), picture);
	}
	
	/**
	 * Builds a white back label with a left arrow for the navigation bar; if mNavigationBar is
	 * null the label is never attached, but the title is still set.
	 */
	private void setTitleMsg() {
		setTitle("基金经理详情",R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.net_manager));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = this.getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable,null,null,null);
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ManagerInfoActivity.this.finish();
			}
		});
	}
	
	@Override
	protected void setListener() {
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
	}

}
