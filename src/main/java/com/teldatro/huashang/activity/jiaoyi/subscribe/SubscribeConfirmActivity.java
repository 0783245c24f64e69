/*
 * Shows a confirmation screen for a fund subscription, filled from the launching intent's extras,
 * and on button press sends one of two signed requests chosen by the payment style. onViewCreated
 * reads the "fund_subscribe" fund info and the bank, amount and payment extras into the labels.
 * The click handler picks a request builder by payment style. That builder fills a parameter map
 * and passes it to loadData with a tag, and response routes on the same tag to a result screen or
 * a toast.
 */
package com.teldatro.huashang.activity.jiaoyi.subscribe;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.DealResultNoActivity;
import com.teldatro.huashang.activity.jiaoyi.DealResultYesActivity;
import com.teldatro.huashang.activity.jiaoyi.DealResultYesSubscribeActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IFundListInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IT003PurchaseRequest;
import com.teldatro.huashang.http.request.IT006ResultRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;

import java.util.Map;

/**
 * 交易申购确认
 * 
 */
public class SubscribeConfirmActivity extends BaseActivity {
	

	private TextView fundname;
	private TextView paystyle,bank_left,bank_right,submoney_left,submoney_right;
	private Button bysure;
	
	/**
	 * Reused for every result screen this activity launches.
	 */
	private Intent intent;
	/**
	 * Kept after onViewCreated because both request builders read "tradeacco" from it when the
	 * button is pressed.
	 */
	private Bundle bundle;
	//银行卡申购：购买产品
	private IFundListInfo iInfo;
	/**
	 * Payment style from the extras, matched against the two literal names here and in the click
	 * handler; any other value sends no request.
	 */
	private String pay;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_deal_subscribe_confirm, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		fundname = (TextView) findViewById(R.id.deal_subscribe_confirm_fundname);
		paystyle = (TextView) findViewById(R.id.deal_subscribe_confirm_paystyle);
		bank_left=(TextView) findViewById(R.id.deal_subscribe_confirm_bank);
		bank_right=(TextView) findViewById(R.id.deal_subscribe_confirm_bankname);
		submoney_left=(TextView) findViewById(R.id.deal_subscribe_confirm_submoney_left);
		submoney_right=(TextView) findViewById(R.id.deal_subscribe_confirm_submoney_right);
		bysure = (Button) findViewById(R.id.deal_subscribe_confirm_button_sure);
		bundle=getIntent().getExtras();
		iInfo=(IFundListInfo) bundle.getSerializable("fund_subscribe");
		// Shows the fund as "[code]name", for example "[000001]SomeFund".
		fundname.setText("["+iInfo.getFundcode()+"]"+iInfo.getFundname());
		pay=bundle.getString("paystyle");
		paystyle.setText(pay);
		// Sets the amount label from the subscribe type; for 天利宝 the branch just below overwrites
		// that label, so this call must stay before it.
		setTitleMsg();
		
		if("天利宝".equals(pay)){
			bank_left.setText("关联银行卡:");
			submoney_left.setText("转换份额(份):");
		}
		
		String bankacco = bundle.getString("bankacco");
		String backacco="";
		// An empty account shows no bracket; otherwise only the first 4 and last 3 characters are
		// kept, so "6222021234567890123" becomes "[6222****123]".
		if("".equals(bankacco)){
			backacco="";
		}else{
			backacco="["+bankacco.substring(0,4)+"****"+bankacco.substring(bankacco.length()-3,bankacco.length())+"]";
		}
		bank_right.setText(bundle.getString("bankname")+backacco);
		// Both request builders send this label's text as applysum, so the amount shown is the
		// amount submitted.
		submoney_right.setText(bundle.getString("submoney"));
		

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The click handler disables the button to block repeated submits. It is enabled again
		// here, when the screen comes back from a result page or is first shown, and after a
		// failed bank card request.
		bysure.setEnabled(true);
	}
	
	/**
	 * 设置标题栏
	 */
	private void setTitleMsg() {
		TextView title_left_msg = new TextView(this);
		// The same flag also picks businflag 020 or 022 in the bank card request.
		if(iInfo.isRenorshen()){
			setTitle("认购确认", R.color.white);
			title_left_msg.setText("认购申请");
			submoney_left.setText("认购金额(元):");
		}else{
			setTitle("申购确认", R.color.white);
			title_left_msg.setText(getResources().getText(R.string.deal_subscribe_confirm));
			submoney_left.setText("申购金额(元):");
		}
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable d = getResources().getDrawable(R.drawable.left);
		// setCompoundDrawables draws a drawable only within bounds set beforehand, so without this
		// the arrow would not appear.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		title_left_msg.setCompoundDrawables(d, null, null, null);

		// The back label is installed only when the navigation bar exists; its click just finishes
		// this screen.
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
	}

	/**
	 * 加载网络数据
	 * 
	 * @param params
	 * @param tag
	 */
	@Override
	protected void loadData(Map<String, String> params, String tag) {
		// The tag picks the request class and comes back in MessageBean.tag, which is how response
		// tells the two replies apart; other tags send nothing.
		if("FUND_SUBSCRIBE_CONFIRM_BANKCARD".equals(tag)){
			IT003PurchaseRequest.setIcall(this);
			IT003PurchaseRequest.request(params, tag, this);
		}else if("FUND_SUBSCRIBE_CONFIRM_TIANLIBAO".equals(tag)){
			IT006ResultRequest.setIcall(this);
			IT006ResultRequest.request(params, tag, this);
		}
	}

	@Override
	public void response(MessageBean bean) {
		if("FUND_SUBSCRIBE_CONFIRM_BANKCARD".equals(bean.tag)){
			// Only this state is treated as success. Any other state shows the server
			// message and enables the button again so the user can retry.
			if("ETS-5BP0000".equals(bean.state)){
				intent=new Intent(this, DealResultYesSubscribeActivity.class);
				intent.putExtra("tag", "SUBSCRIDE");
				intent.putExtra("fundcode", iInfo.getFundcode());
				intent.putExtra("isRenorshen", iInfo.isRenorshen());
				// The reply object's string form is passed on as the application serial.
				intent.putExtra("applyserial", bean.getObj().toString());
				intent.putExtra("requestdate", bean.requestdate);
				startActivity(intent);
			}else{
				Toast.makeText(getApplicationContext(), bean.msg, Toast.LENGTH_SHORT).show();
				bysure.setEnabled(true);
			}
		}else if("FUND_SUBSCRIBE_CONFIRM_TIANLIBAO".equals(bean.tag)){
			// Failure reuses this intent, adds the message and retargets it to
			// DealResultNoActivity, so both outcomes carry tag "SUBSCRIDE"; the button is enabled
			// again only by onResume.
			intent=new Intent(this,DealResultYesActivity.class);
			intent.putExtra("tag", "SUBSCRIDE");
			
			if("ETS-5BP0000".equals(bean.state)){
				intent.putExtra("applyserial", bean.getObj().toString());
				intent.putExtra("requestdate", bean.requestdate);
				startActivity(intent);
				
			}else{
				intent.putExtra("message", bean.msg);
				intent.setClass(this, DealResultNoActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void setListener() {
		bysure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Disabled before the request is built, so a second tap cannot send a second order
				// while the first is pending.
				bysure.setEnabled(false);
				if("银行卡".equals(pay)){
					requestBankcardSubscribeConfirm();
				}else if("天利宝".equals(pay)){
					requestTianlibaoSubscribeConfirm();
				}
			}
		});
	}
	
	/**
	 * 银行卡申购确认，T003接口
	 */
	private void requestBankcardSubscribeConfirm(){
		Map<String,String> mapParms=GetMapParmsUtil.getPublicParms("T003");
		mapParms.put("applysum",submoney_right.getText().toString());
		if(iInfo.isRenorshen()){
			mapParms.put("businflag","020");//认购020
		}else{
			mapParms.put("businflag","022");//申购022
		}
		mapParms.put("fundcode",iInfo.getFundcode());
		mapParms.put("sharetype",iInfo.getSharetype());
		mapParms.put("tradeacco",bundle.getString("tradeacco"));
		mapParms.put("detailcapitalmode","01");
		mapParms.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		// The map returned by getParmsAndSignmsg, not mapParms itself, is what loadData sends.
		Map<String,String> params = GetMapParmsUtil.getParmsAndSignmsg(mapParms);
		loadData(params, "FUND_SUBSCRIBE_CONFIRM_BANKCARD");
	}
	
	/**
	 * 天利宝申购确认，T006接口
	 */
	private void requestTianlibaoSubscribeConfirm(){
		Map<String, String> mapParams = GetMapParmsUtil.getPublicParms("T006");
		mapParams.put("applysum",submoney_right.getText().toString());
		mapParams.put("saleway","2");
		mapParams.put("mintredeem","1");
		mapParams.put("busintype","01");
		// Here the fixed fund code with share type "A" is the source and the selected fund is the
		// target, which matches the "转换份额(份):" label set for this payment style.
		mapParams.put("fundcode","630012");
		mapParams.put("targetfundcode",iInfo.getFundcode());
		mapParams.put("targetsharetype",iInfo.getSharetype());
		mapParams.put("sharetype","A");
		mapParams.put("tradeacco",bundle.getString("tradeacco"));
		mapParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		Map<String,String> params = GetMapParmsUtil.getParmsAndSignmsg(mapParams);
		loadData(params, "FUND_SUBSCRIBE_CONFIRM_TIANLIBAO");
	}
	

}
