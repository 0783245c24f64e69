/*
 * Displays one share holding, the IShareQueryInfo passed in the "date" extra, as nine text fields.
 * These cover name and code, share amounts, income, market value, net value, floating amount, date
 * and bank. Formatting goes through StringUtils helpers and a DecimalFormat, and the back label
 * returns to the holdings list.
 */
package com.teldatro.huashang.activity.zhanghu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.Map;

public class JiJinXiangQinActivity extends BaseActivity {

	TextView tv1;
	TextView tv2;
	TextView tv3;
	TextView tv4;
	TextView tv5;
	TextView tv6;
	TextView tv7;
	TextView tv8;
	TextView tv9;
	
	
	@Override
	protected View onCreateView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_zhanghu_jjxq, getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		tv1 = (TextView) findViewById(R.id.zhanghu_cxmx_jjxq_tv1);
		tv2 = (TextView) findViewById(R.id.zhanghu_cxmx_jjxq_tv2);
		tv3 = (TextView) findViewById(R.id.zhanghu_cxmx_jjxq_tv3);
		tv4 = (TextView) findViewById(R.id.zhanghu_cxmx_jjxq_tv4);
		tv5 = (TextView) findViewById(R.id.zhanghu_cxmx_jjxq_tv5);
		tv6 = (TextView) findViewById(R.id.zhanghu_cxmx_jjxq_tv6);
		tv7 = (TextView) findViewById(R.id.zhanghu_cxmx_jjxq_tv7);
		tv8 = (TextView) findViewById(R.id.zhanghu_cxmx_jjxq_tv8);
		tv9 = (TextView) findViewById(R.id.zhanghu_cxmx_jjxq_tv9);
		// setData() reads the intent and fills every field before the title bar is set up.
		setData();
		setTitleInfo();
	}
	
	private void setTitleInfo() {
		setTitle(getResources().getText(R.string.zhanghu_jjxq), R.color.white);
		TextView title_left_msg = new TextView(this);
		// The back label reuses the holdings list's title string, zhanghu_cymx, which
		// ChiYouMingXiActivity uses as its own title.
		title_left_msg.setText(getResources().getText(R.string.zhanghu_cymx));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);

		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	
	private void setData() {
		Intent intent = getIntent();
		// The caller must pass an IShareQueryInfo under "date"; every line below dereferences it.
		IShareQueryInfo info = (IShareQueryInfo) intent.getSerializableExtra("date");
		// Shows the fund name with its code in brackets, for example "Fund A[000001]".
		tv1.setText(info.getFundname() + "[" + info.getFundcode() + "]");
		StringUtils.inittwo(info.getPernetvalue());
		// The share, income and market-value fields all go through StringUtils.inittwo. Net value
		// uses StringUtils.init4 instead.
		tv2.setText(StringUtils.inittwo(info.getCurrentremainshare()));
		tv3.setText(StringUtils.inittwo(info.getUsableremainshare()));
		tv4.setText(StringUtils.inittwo(info.getUnpaidincome()));
		tv5.setText(StringUtils.inittwo(info.getMarketvalue()));
		tv6.setText(StringUtils.init4(info.getPernetvalue()));
		tv8.setText(info.getNavdate());
		tv9.setText(info.getBankname());
		String floating = info.floating;
		// floating must be a numeric string, because Double.parseDouble throws on null or on
		// non-numeric text.
		double parseDouble = Double.parseDouble(floating);
		
		// "0.00" always gives two decimals and keeps a leading zero. For example, 3.456 becomes
		// "3.46", 0.5 becomes "0.50" and -0.5 becomes "-0.50".
		String format = new DecimalFormat("0.00").format(parseDouble);
		tv7.setText(format);
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void loadData(Map<String, String> params, String url) {
	}

}
