/*
 * Confirmation screen for a recurring fund investment plan, filled from the intent extras passed
 * by the previous page. onViewCreated shows the details and sends an I020 query whose reply fills
 * in the first debit date. A confirm tap sends either an I006 bank-card request or an I008 天利宝
 * request, chosen by paystyle. Every request is signed by GetMapParmsUtil and sent through
 * loadData, and response uses the echoed tag to open the success or failure result screen. The
 * views must be bound and the extras read before the query and title setup, since those read
 * cycleunit, date and paystyle.
 */
package com.teldatro.huashang.activity.jiaoyi.addvalue;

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
import com.teldatro.huashang.bean.IFundListInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.II006TradeRequest;
import com.teldatro.huashang.http.request.II008ConverRequest;
import com.teldatro.huashang.http.request.II020FirstValueDayQueryRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.Map;

public class ValueCommonConfirmActivity extends BaseActivity {
	private Bundle bundle;
	//计划编码
	private String xybm;
	//交易账号
	private String tradeacco;

	//定投确认界面布局
	private Button bysure;         //确认按钮
	
	private TextView fundname;     //基金名称
	private TextView planname;     //计划名称
	private TextView paychannel;   //银行名称
	private TextView paytype;      //付款方式
	private TextView sckkdate;     //首次扣款日期 
	private TextView valuemoney;   //定投金额
	private TextView period;       //定投周期
	private String  fundcode;     //基金代码
	private IFundListInfo iInfo; //基金信息
	private String paystyle; //付款方式银行卡or天利宝
	private String cycleunit;    //定投周期
	private String jyrq;         //交易日期
	private String date;            //保存前一页面所选的定投日期，用于获取交易日期
	private String per;
	
	/**
	 * Gate against repeated submits: onResume sets it true and the first confirm tap clears it, so
	 * only one trade request goes out per resume; coming back from a result screen enables the
	 * button again.
	 */
	private boolean isFirstClick=false;
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_deal_addcommon_confirm, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		fundViewById();
		// Dismissed in response, which runs for every tag, so each reply closes the dialog.
		DialogUtil.showLoadDialog(this);
		//获取基金信息，页面显示
		getValueAndShowView();
		//发起首次交易日请求
		getLoadData();
		//设置标题信息
		setTitleMsg();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isFirstClick=true;
	}
	/**
	 * 获取页面数据并显示
	 */
	private void getValueAndShowView(){
		bundle=getIntent().getExtras();
		iInfo=(IFundListInfo)bundle.getSerializable("addcommonvalue");
		fundcode=iInfo.getFundcode();
		tradeacco=bundle.getString("tradeacco");
		xybm=bundle.getString("planname");
		paystyle=bundle.getString("paystyle");
		cycleunit=bundle.getString("cycleunit");
		
		planname.setText(xybm);
		fundname.setText("["+fundcode+"]"+iInfo.getFundname());
		paytype.setText(paystyle);
		String bankacco=bundle.getString("bankacco");
		String bankaccoStr;
		// Masks the account for display, keeping the first four and last three characters:
		// "6222020200112233" shows as "[6222****233]". An empty account shows only the bank name.
		if("".equals(bankacco)){
			bankaccoStr="";
		}else{
			bankaccoStr="["+bankacco.substring(0,4)+"****"+bankacco.substring(bankacco.length()-3)+"]";
		}
        paychannel.setText(bundle.getString("bankname")+bankaccoStr);    
		valuemoney.setText(bundle.getString("applysum"));  
		// With cycleunit "0" the text reads "每月" plus the chosen day, such as "每月15日". Any other
		// cycleunit reads "每" plus the chosen weekday, such as "每周一".
		per="0".equals(cycleunit)?"每月":"每";
		date=bundle.getString("investdate");
		period.setText(per+date);}
	/**
	 * 获取交易请求所需的map值
	 */
	private void getLoadData(){
		// jyrq comes from getJyrq, so cycleunit and date must already be set by
		// getValueAndShowView.
		Map<String, String> map=GetMapParmsUtil.getPublicParms("I020");
		map.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		map.put("cycleunit", cycleunit);
		map.put("fundcode", fundcode);
		map.put("jyrq", getJyrq());
		map.put("exptype","01");
		map.put("tradeacco",tradeacco);
		map=GetMapParmsUtil.getParmsAndSignmsg(map);

		loadData(map,"first_value_day");
	}
	/**
	 * 发起请求
	 */
	@Override
	protected void loadData(Map<String, String> map, String tag) {
		// Each branch registers this activity as the request callback, and the tag comes back in
		// MessageBean.getTag() so response can route the reply. "money_fund_query" is accepted but
		// sends nothing.
		if("first_value_day".equals(tag)){
			II020FirstValueDayQueryRequest.setIcall(this);
			II020FirstValueDayQueryRequest.request(map, tag);
		}else if("add_common_value_confirm_bankcard".equals(tag)){
			II006TradeRequest.setIcall(this);
			II006TradeRequest.request(map, tag,this);
		}else if("add_common_value_confirm_tianlibao".equals(tag)){
			II008ConverRequest.setIcall(this);
			II008ConverRequest.request(map, tag,this);
		}else if("money_fund_query".equals(tag)){
		}
	}
	/**
	 * 请求结果返回
	 */
	@Override
	public void response(MessageBean bean) {
		DialogUtil.dismissLoadDialog();
		String tag=bean.getTag();
		if("first_value_day".equals(tag)){
				// On the success code the date string is built from msg followed by obj and read
				// as eight digits, yyyyMMdd, which is shown as yyyy-MM-dd. Any other state leaves
				// the field unchanged.
				if("ETS-5BP0000".equals(bean.state)){
					String day=bean.msg+bean.obj;
					sckkdate.setText(day.substring(0, 4)+"-"+day.substring(4, 6)+"-"+day.substring(6));
				}
		}else if("add_common_value_confirm_bankcard".equals(tag)||
				"add_common_value_confirm_tianlibao".equals(tag)){
			// Both payment paths share this handling. The "ADD_COMMON_VALUE" tag tells the result
			// screen which flow it came from. On success it also receives the application serial
			// from obj and the request date.
			Intent intent=new Intent();
			intent.putExtra("tag", "ADD_COMMON_VALUE");
			if("ETS-5BP0000".equals(bean.getState())){
				intent.putExtra("applyserial", bean.getObj().toString());
				intent.putExtra("requestdate",bean.requestdate);
				intent.setClass(this, DealResultYesActivity.class);
				startActivity(intent);
			}else{
				intent.putExtra("message", bean.msg);
				intent.setClass(this, DealResultNoActivity.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	protected void setListener() {
		bysure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(isFirstClick){
					isFirstClick=false;
				// A paystyle other than these two sends nothing, yet the gate stays closed until
				// the next resume.
				if("银行卡".equals(paystyle)){
					getBankCardI006Params();
				}else if("天利宝".equals(paystyle)){
					getTianLiBaoI008Params();
					}
				}
			}
		});
	}

	/**
	 * 通过银行卡代扣交易请求
	 */
	private void getBankCardI006Params(){
		Map<String, String> map=GetMapParmsUtil.getPublicParms("I006");
		// The amount is read back from the displayed text, which holds the applysum extra
		// unchanged.
		map.put("applysum", valuemoney.getText().toString());
		map.put("fundcode",fundcode);
		map.put("cycleunit", cycleunit);
		map.put("jyrq", getJyrq());
		// scjyrq, zzrq and jyzq are fixed values that the I008 request also sends unchanged.
		map.put("scjyrq", "000000");
		map.put("sharetype", iInfo.getSharetype());
		map.put("tradeacco", tradeacco);
		map.put("zzrq", "99991231");
		map.put("jyzq", "1");
		map.put("xybm", xybm);
		map.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		map=GetMapParmsUtil.getParmsAndSignmsg(map);

		loadData(map,"add_common_value_confirm_bankcard");
		
	}
	/**
	 * 通过天利宝交易请求
	 */
	protected void getTianLiBaoI008Params() {
		Map<String, String> map =GetMapParmsUtil.getPublicParms("I008");
		
		map.put("applysum", valuemoney.getText().toString());
		// Here fundcode and sharetype carry fixed values, while the fund the user chose goes in
		// otherfundcode and its share type in othersharetype.
		map.put("fundcode", "630012");
		map.put("cycleunit", cycleunit);
		map.put("jyrq", getJyrq());
		map.put("scjyrq", "000000");
		map.put("sharetype", "A");
		map.put("tradeacco", tradeacco);
		map.put("zzrq", "99991231");
		map.put("jyzq", "1");
		map.put("xybm", xybm);
		map.put("busintype", "01");
		map.put("otherfundcode", fundcode);
		map.put("othersharetype", iInfo.getSharetype());
		map.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		map=GetMapParmsUtil.getParmsAndSignmsg(map);
		loadData(map,"add_common_value_confirm_tianlibao");

	}
	/**
	 * 通过定投周期与日期组合成交易日期
	 * @return
	 */
	private String getJyrq(){
		// For monthly plans the number before the last "日" is zero-padded: "5日" becomes "05". For
		// weekly plans 周一 to 周五 map to "2" to "6". Any other cycleunit or weekday text leaves jyrq
		// at its previous value, which is null the first time.
		if("0".equals(cycleunit)){
			jyrq=String.format("%02d", Integer.parseInt(date.substring(0, date.lastIndexOf("日"))));
		}else if("1".equals(cycleunit)){
			if("周一".equals(date)){
				jyrq = "2";
			}else if("周二".equals(date)){
				jyrq = "3";
			}else if("周三".equals(date)){
				jyrq = "4";
			}else if("周四".equals(date)){
				jyrq = "5";
			}else if("周五".equals(date)){
				jyrq = "6";
			}
		}
		return jyrq;
	}
	/**
	 * 标题显示
	 */
	@SuppressWarnings("deprecation")
	private void setTitleMsg(){
		// Builds the navigation bar's left view: the payment-specific label with a left arrow. A
		// tap on it finishes the activity.
		setTitle("定投确认", R.color.white);
		TextView title_left_msg = new TextView(this);	
		if("银行卡".equals(paystyle)){
			title_left_msg.setText(getResources().getText(R.string.deal_addvalue_confirm_bank));	
		}else if("天利宝".equals(paystyle)){
			title_left_msg.setText(getResources().getText(R.string.deal_addvalue_confirm_tianlibao));
		}
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16f);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		// setCompoundDrawables draws using the drawable's own bounds, so they are set first from
		// its minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		
		// When the base class provides no navigation bar, the label is built but never shown.
		if(mNavigationBar!=null){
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
	 * 界面初始化
	 */
	private void fundViewById(){
		// Must run before getValueAndShowView, which writes into these views.
		planname=(TextView)findViewById(R.id.deal_addcommon_confirm_planname);
		paytype=(TextView)findViewById(R.id.deal_addcommon_confirm_paystyle);
		paychannel=(TextView)findViewById(R.id.deal_addcommon_confirm_paychannel);
		fundname=(TextView)findViewById(R.id.deal_addcommon_confirm_fundname);
		sckkdate=(TextView)findViewById(R.id.deal_addcommon_confirm_sckkdate);
		valuemoney=(TextView)findViewById(R.id.deal_addcommon_confirm_valuemoney);
		period=(TextView)findViewById(R.id.deal_addcommon_confirm_investperiod);
		bysure=(Button)findViewById(R.id.deal_addcommon_confirm_btn_sure);
	}
}
