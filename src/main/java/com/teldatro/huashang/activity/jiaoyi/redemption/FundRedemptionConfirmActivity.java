/*
 * Shows a summary of a pending fund redemption and submits it. onViewCreated reads the held-share
 * record under the key "fundredemption" from the launching intent's extras. It also reads the
 * entered amount, the marker text, the bank name and the account from those extras, keeps the
 * values needed later in fields and fills the labels. Tapping the confirm button disables it,
 * shows a loading dialog and builds a T006 parameter map, which loadData sends through
 * IT006ResultRequest. response then opens a success or failure result screen, and onResume enables
 * the button again when the user comes back.
 */
package com.teldatro.huashang.activity.jiaoyi.redemption;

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
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IT006ResultRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.Map;

/**
 * 基金赎回确认
 */
public class FundRedemptionConfirmActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView fundname ;//基金名称
	private TextView bankname;//银行名称，卡号
	private TextView fundshare;//基金份额
	private TextView usableshare;//可用份额
	private TextView redemptionshare;//赎回份额
	private TextView marker;//赎回可转标志
	private Button bysure;//确定
	/**
	 * Kept after onViewCreated because onClick later reads "switch", "targetcapitalmode" and
	 * "targetbankserial" from the same extras.
	 */
	private Bundle bundle;//数据来源
	private IShareQueryInfo iInfo;//持有份额信息

	/**
	 * Marker text shown on screen; onClick sends mintredeem "0" when it equals "取消" and "1" for
	 * any other value.
	 */
	private String markerStr;
	/**
	 * Full bank account from the extras, masked only for display and sent unmasked as
	 * targetbankacco.
	 */
	private String bankacco;
	private String fundacco;//基金账户
	private String fundcode;//基金代码
	private String sharetype;//份额类型
	private String redemptionshareStr;//赎回份额(输入的)
	private String tradeacco;//交易账号

	@Override
	protected View onCreateView(LayoutInflater mInflater, Bundle savedInstanceState) {
		return mInflater.inflate(R.layout.activity_deal_fundredemption_confirm, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		fundname = (TextView) findViewById(R.id.deal_fundredemption_confirm_fundname);
		bankname = (TextView) findViewById(R.id.deal_fundredemption_confirm_bankname);
		fundshare = (TextView) findViewById(R.id.deal_fundredemption_confirm_fundshare);
		usableshare = (TextView) findViewById(R.id.deal_fundredemption_confirm_usableshare);
		redemptionshare = (TextView) findViewById(R.id.deal_fundredemption_confirm_redemptionshare);
		marker  = (TextView) findViewById(R.id.deal_fundredemption_confirm_marker);
		bysure = (Button) findViewById(R.id.deal_fundredemption_confirm_sure);
		bundle = getIntent().getExtras();
		iInfo = (IShareQueryInfo) bundle.getSerializable("fundredemption");
		fundacco = iInfo.getFundacco();//基金账号
		fundcode = iInfo.getFundcode();//基金代码
		tradeacco = iInfo.getTradeacco();//交易账号
		sharetype = iInfo.getSharetype();//份额类型
		markerStr = bundle.getString("marker");//赎回可转标志
		redemptionshareStr = bundle.getString("redemptionshare");//赎回份额
		bankacco = bundle.getString("bankacco");//银行账号
		String bankaccoStr = "" ;//显示的银行卡号(前四位和后三位)
		// Masks the account to its first four and last three characters, e.g. "6222020012345678"
		// gives "[6222****678]"; substring needs at least four characters, and an empty account
		// leaves no suffix after the bank name.
		if(!"".equals(bankacco)){
			String bank1 = bankacco.substring(0, 4);
			String bank2 = bankacco.substring(bankacco.length()- 3);
			bankaccoStr = "["+bank1 + "****" + bank2 + "]";
		}
		bankname.setText(bundle.getString("bankname")+bankaccoStr);//银行名称，卡号
		fundname.setText("["+fundcode+"]" + iInfo.getFundname());//基金名称
		fundshare.setText(iInfo.getCurrentremainshare()+"");//持有剩余
		usableshare.setText(iInfo.getUsableremainshare()+"");//可用剩余
		redemptionshare.setText(redemptionshareStr);//赎回份额
		marker.setText(markerStr);//可转赎标志
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onClick disables the button, and it stays disabled until this activity resumes, for
		// example when the user backs out of a result screen, so one tap sends only one request
		// while it is pending.
		bysure.setEnabled(true);
	}

	private void setTitleMsg(){
		setTitle("赎回确认", R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.deal_fundredemption_confirm));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable img_off = getResources().getDrawable(R.drawable.left);
		// setCompoundDrawables draws using the drawable's current bounds, so they are set to its
		// minimum size first or the arrow would not appear.
		img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
		title_left_msg.setCompoundDrawables(img_off, null, null, null);
		if(mNavigationBar != null){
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

	@Override
	protected void setListener() {
		bysure.setOnClickListener(this);
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		// Only the confirm tag starts a request; any other tag does nothing.
		if("fund_redemption_confirm".equals(tag)){
			IT006ResultRequest.setIcall(this);
			IT006ResultRequest.request(params, tag, this);
		}
	}

	@Override
	public void response(MessageBean bean) {
		if("fund_redemption_confirm".equals(bean.getTag())){
			Intent intent = new Intent();
			intent.putExtra("tag", "REDEMPTION");
			// The loading dialog shown in onClick is dismissed before either result screen opens;
			// both screens receive tag "REDEMPTION".
			DialogUtil.dismissLoadDialog();
			if("ETS-5BP0000".equals(bean.getState())){//成功
				// On state "ETS-5BP0000" the reply object's text is passed as the application
				// serial; this activity is not finished, so back returns here.
				intent.putExtra("applyserial",bean.getObj().toString());
				intent.putExtra("requestdate", bean.requestdate);
				intent.setClass(this, DealResultYesActivity.class);
				startActivity(intent);
			}else {//失败
				intent.putExtra("message",bean.msg);
				intent.setClass(this, DealResultNoActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.deal_fundredemption_confirm_sure://确定	
			bysure.setEnabled(false);
			DialogUtil.showLoadDialog(this);
			Map<String, String> confirmParams = GetMapParmsUtil.getPublicParms("T006");
			confirmParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
			confirmParams.put("fundacco", fundacco);
			confirmParams.put("fundcode", fundcode);
			// Target bank fields can only be added when the extras carry switch = 1.
			if(bundle.getInt("switch")==1){//切换过来的	
				String capitalmode = bundle.getString("targetcapitalmode");//银行列表中的银行方式
				// Example: capital mode "E" sends neither target field, while mode "2" sends both
				// targetbankacco and targetbankserial.
				if(!"1".equals(capitalmode) && !"6".equals(capitalmode) && !"E".equals(capitalmode) && !"W".equals(capitalmode)){//这些银行方式不传目标银行账号
					confirmParams.put("targetbankacco", bankacco);
					confirmParams.put("targetbankserial",bundle.getString("targetbankserial"));
				}
			}
			confirmParams.put("mintredeem", "1");
			confirmParams.put("applysum", redemptionshareStr);
			// Replaces the mintredeem value put just above, so the sent value depends only on
			// markerStr.
			confirmParams.put("mintredeem", "取消".equals(markerStr)?"0":"1");
			confirmParams.put("tradeacco", tradeacco);
			confirmParams.put("redeemuseflag", "1");
			confirmParams.put("saleway", "0");
			confirmParams.put("sharetype", sharetype);//份额类型			
			// confirmParams is passed to getParmsAndSignmsg only once every field is in place, and
			// loadData sends the map it returns.
			Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(confirmParams);
			loadData(params, "fund_redemption_confirm");						
			break;
		default:
			break;
		}
	}

}
