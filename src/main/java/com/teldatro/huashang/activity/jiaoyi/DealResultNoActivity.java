/*
 * Shows a failure screen after a fund transaction, with its text and buttons chosen by the "tag"
 * string extra of the starting intent. onViewCreated reads that extra into the field tag and
 * passes it to showView. showView sets the page title, headline and back-button label for one of
 * seven known tags, then puts the "message" extra into the backstage message view. onClick reads
 * the same field again to start the list screen that matches the tag, so showView and onClick must
 * recognise the same tag strings. The left title item opens MainActivity with the int extra "tag"
 * set to 1, and the call row dials a fixed number.
 */
package com.teldatro.huashang.activity.jiaoyi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.jiaoyi.addvalue.AddCommonValueActivity;
import com.teldatro.huashang.activity.jiaoyi.addvalue.AddSmartValueActivity;
import com.teldatro.huashang.activity.jiaoyi.bonusmode.BonusModeActivity;
import com.teldatro.huashang.activity.jiaoyi.redemption.FundRedemptionActivity;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeActivity;
import com.teldatro.huashang.activity.jiaoyi.transfer.FundTransferActivity;
import com.teldatro.huashang.activity.jiaoyi.withdraw.WithDrawActivity;
import com.teldatro.huashang.base.BaseActivity;

import java.util.Map;

public class DealResultNoActivity extends BaseActivity implements OnClickListener {

	private Button goback;
	private TextView backmessage,title;
	private LinearLayout call,computer;
	private Intent intent;
	/**
	 * Kept as a field because onClick needs it after onViewCreated returns.
	 */
	private String tag;
	
	@Override
	protected View onCreateView(LayoutInflater mInflate, Bundle savedInstanceState) {
		return mInflate.inflate(R.layout.activity_deal_result_no, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		intent = getIntent();
		tag = intent.getStringExtra("tag");
		title = (TextView) findViewById(R.id.deal_result_no_title);
		backmessage = (TextView) findViewById(R.id.deal_result_no_backstage_message);
		goback = (Button) findViewById(R.id.deal_result_no_goback_btn);
		call = (LinearLayout) findViewById(R.id.deal_result_no_call_phone);
		computer = (LinearLayout) findViewById(R.id.deal_result_no_computer_net);
		showView(tag);
	}
	
	/**
	 * An unknown or missing tag matches no branch, so the layout's default title and labels stay,
	 * while the message and the left title item are still set.
	 */
	private void showView(String tags){
		// "SUBSCRIDE" must match the exact string the caller puts in the intent; it is compared as
		// spelled here and again in onClick.
		if("SUBSCRIDE".equals(tags)){
			setTitle("申购失败", R.color.white);
			title.setText("扣款失败，请重新下单");
			goback.setText("返回认/申购列表");
		}else if("REDEMPTION".equals(tags)){
			setTitle("赎回失败", R.color.white);
			title.setText("扣款失败，请重新下单");
			goback.setText("返回赎回列表");
		}else if("TRANSFER".equals(tags)){
			setTitle("转换失败", R.color.white);
			title.setText("转换失败，请重新下单");
			goback.setText("返回转换列表");
		}else if("BONUSMODE".equals(tags)){
			setTitle("分红失败", R.color.white);
			title.setText("分红方式修改失败，请重新操作");
			goback.setText("返回分红方式列表");
		}else if("WITHDRAW".equals(tags)){
			setTitle("撤单失败", R.color.white);
			title.setText("撤单修改失败，请重新操作");
			goback.setText("返回撤单列表");
		}else if("ADD_COMMON_VALUE".equals(tags)){
			setTitle("定投失败", R.color.white);
			title.setText("定投申请失败，请重新申请");
			goback.setText("返回新增定投列表");
		}else if("ADD_SMART_VALUE".equals(tags)){
			setTitle("定投失败", R.color.white);
			title.setText("定投申请失败，请重新申请");
			goback.setText("返回智能定投列表");
		}
		// getStringExtra returns null when the extra is absent, and setText(null) leaves the view
		// empty.
		backmessage.setText(intent.getStringExtra("message"));
		//setTitle
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.firstpage));
		title_left_msg.setTextColor(this.getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		// setCompoundDrawables draws only within the drawable's own bounds, unlike
		// setCompoundDrawablesWithIntrinsicBounds; without this setBounds call the arrow would
		// have zero size and not appear.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		
		if(mNavigationBar!=null){
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DealResultNoActivity.this,MainActivity.class);
				// Passes 1 as an int extra under "tag", which is separate from this screen's own
				// string "tag" extra.
				intent.putExtra("tag", 1);
				startActivity(intent);
			}
		});
	}
	
	@Override
	protected void setListener() {
		goback.setOnClickListener(this);
		call.setOnClickListener(this);
		computer.setOnClickListener(this);
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.deal_result_no_goback_btn:
			// Each branch starts a fresh list screen for the matching transaction; with an unknown
			// tag the button does nothing.
			if("SUBSCRIDE".equals(tag)){//申购
				startActivity(new Intent(this, SubscribeActivity.class));
			}else if("REDEMPTION".equals(tag)){//赎回
				startActivity(new Intent(this, FundRedemptionActivity.class));
			}else if("TRANSFER".equals(tag)){//转换
				startActivity(new Intent(this, FundTransferActivity.class));
			}else if("BONUSMODE".equals(tag)){//分红方式
				startActivity(new Intent(this, BonusModeActivity.class));
			}else if("WITHDRAW".equals(tag)){//撤单
				startActivity(new Intent(this, WithDrawActivity.class));
			}else if("ADD_COMMON_VALUE".equals(tag)){//新增定投
				startActivity(new Intent(this, AddCommonValueActivity.class));
			}else if("ADD_SMART_VALUE".equals(tag)){//智能定投
				startActivity(new Intent(this, AddSmartValueActivity.class));
			}
			break;
		case R.id.deal_result_no_call_phone:
			// ACTION_CALL requires the CALL_PHONE permission. When the system refuses it with a
			// SecurityException, ACTION_DIAL opens the dialer with the same number filled in, for
			// the user to confirm.
			try {
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"4000000000")));
			} catch (SecurityException e) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"4000000000")));
			}
			break;
		case R.id.deal_result_no_computer_net:
			break;
		}
	}

}
