/*
 * Confirms and submits the withdrawal of a single order that the launching intent passes in.
 * onViewCreated reads the order from the "withdraw" extra and fills the read-only fields. The
 * confirm button wired in setListener sends a signed T009 request with the order's serial, trade
 * account and session key. response turns the outcome into an intent tagged WITHDRAW and opens
 * either the success screen or the failure screen. The button is disabled on click and re-enabled
 * in onResume, so each tap sends at most one request per visit.
 */
package com.teldatro.huashang.activity.jiaoyi.withdraw;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.DealResultNoActivity;
import com.teldatro.huashang.activity.jiaoyi.DealResultYesActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IWithDrawListInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IT009WithDrawRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;

import java.util.Map;

/**
 * 交易撤单--撤单确认页面
 */
public class WithDrawConfirmActivity extends BaseActivity {
	private TextView applyserial;
	private TextView fundname;
	private TextView weituomoney;
	private TextView weituoshare;
	private TextView goalfund;
	private Button bysure;
	/**
	 * Kept apart from infos because it is both displayed and sent as the applyserial parameter.
	 */
	private String applySerialNo;
	private IWithDrawListInfo infos;
	private Bundle bundle;
	/**
	 * Rebuilt on each response; it only carries the extras for the result screen.
	 */
	private Intent intent;
	private TextView businflagStr;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_deal_withdraw_confirm, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		applyserial=(TextView)findViewById(R.id.deal_withdraw_confirm_applyserial);
		fundname=(TextView)findViewById(R.id.deal_withdraw_confirm_fundname);
		weituomoney=(TextView)findViewById(R.id.deal_withdraw_confirm_weituomoney);
		weituoshare=(TextView)findViewById(R.id.deal_withdraw_confirm_weituoshare);
		goalfund=(TextView)findViewById(R.id.deal_withdraw_confirm_goalfund);
		businflagStr=(TextView)findViewById(R.id.deal_withdraw_confirm_businflagStr);
		bysure=(Button)findViewById(R.id.deal_withdraw_confirm_sure);

		bundle=this.getIntent().getExtras();
		// The extras must be present and hold an IWithDrawListInfo under "withdraw"; if either is
		// missing, the method stops before any field is filled.
		infos=(IWithDrawListInfo)bundle.getSerializable("withdraw");


		applySerialNo=infos.getApplyserial();
		applyserial.setText(applySerialNo);
		// Fund shown as code in brackets followed by the name, e.g. code 123456 with name X gives
		// "[123456]X".
		fundname.setText("["+infos.getFundcode()+"]"+infos.getFundname());
		weituomoney.setText(infos.getApplyamount());
		weituoshare.setText(infos.getApplyshare());
		String targetfundcode=infos.getTargetfundcode();
		// Only an empty target code counts as no target fund and shows "--"; any other value is
		// formatted the same way as the source fund.
		if("".equals(targetfundcode)){
			goalfund.setText("--");
		}else{
			goalfund.setText("["+targetfundcode+"]"+infos.getTargetfundname());
		}
		businflagStr.setText(infos.getBusin());

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the button that was disabled on click, so after returning from a result
		// screen the order can be submitted again.
		bysure.setEnabled(true);
	}

	@SuppressWarnings("deprecation")
	private void setTitleMsg() {
		setTitle("撤单确认",R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.deal_withdraw_confirm));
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
				WithDrawConfirmActivity.this.finish();
			}
		});
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if("fund_withdraw_confirm".equals(tag)){
			IT009WithDrawRequest.setIcall(this);
			IT009WithDrawRequest.request(params,tag,this);
		}
	}
	@Override
	public void response(MessageBean bean) {
		if("fund_withdraw_confirm".equals(bean.getTag())){
			intent=new Intent();
			intent.putExtra("tag", "WITHDRAW");
			// On success the server object's text becomes the applyserial extra, together with the
			// request date; any other state goes to the failure screen with the server message.
			if("ETS-5BP0000".equals(bean.getState())){
				intent.putExtra("applyserial",bean.getObj().toString());
				intent.putExtra("requestdate",bean.requestdate);
				intent.setClass(WithDrawConfirmActivity.this, DealResultYesActivity.class);
				// This activity is not finished here, so back navigation from the result screen
				// returns to it and triggers onResume.
				startActivity(intent);

			}else{
				intent.putExtra("message",bean.msg);
				intent.setClass(WithDrawConfirmActivity.this, DealResultNoActivity.class);
				startActivity(intent);

			}

		}
	}

	@Override
	protected void setListener() {
		// Relies on bysure and infos having been set in onViewCreated before this runs.
		bysure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disabled before sending so repeated taps cannot submit the same withdrawal while
				// the request is in flight; response never re-enables it, only onResume does.
				bysure.setEnabled(false);
				Map<String, String> applyParams = GetMapParmsUtil.getPublicParms("T009");
				applyParams.put("applyserial",applySerialNo);
				applyParams.put("tradeacco", infos.getTradeacco());
				applyParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
				// All three fields are put before signing, so each of them is covered by the
				// signed map.
				Map<String,String>params = GetMapParmsUtil.getParmsAndSignmsg(applyParams);
				loadData(params, "fund_withdraw_confirm");
			}
		});

	}
}
