/*
 * Confirms a repayment application built on the previous screen and sends it. The Bundle "date"
 * from the intent supplies both the displayed values and the request fields. It also carries two
 * serialized account objects: "list" holds the source share and "info" holds the target trade
 * account. The stored "radio" value picks the request: 1 sends I010 under the tag
 * "ivaluagrredeem", and 2 sends T006 under the tag "fund_sellout". response dismisses the loading
 * dialog and opens ResultActivity with the result fields for the returned state code.
 */
package com.teldatro.huashang.activity.tianlibao;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IQuerytradeaccoInfo;
import com.teldatro.huashang.bean.ISaleInfo;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.bean.IValuagrredeemchangeInfo;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.II010IValuagrredeemchangeRequest;
import com.teldatro.huashang.http.request.ISaleRequest;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;
import com.teldatro.huashang.utils.ClickUtil;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.Map;

public class HuanDaiKuanApplySureActivity extends BaseActivity implements OnClickListener {
	private View bt;
	TextView jhcm,zfqd,kyye,zjly,skzh,hdzq,jcje;
	/**
	 * Bundle built by the caller. Keys read here: xybm, zjly, kyye, skzh, jyzq, jyrq, radio,
	 * requestshare, sessionkey, fundcode, tradeacco, shareType, list and info.
	 */
	private Bundle date;
	private  IShareQueryInfo is;
	private IQuerytradeaccoInfo iq;
	/**
	 * Preference value read in onViewCreated, defaulting to "0". Only the radio 2 branch reads it.
	 */
	private String kai;
	/**
	 * Sent as the "flag" extra so ResultActivity can recognise results that come from this screen.
	 */
	public static String hdapply="hdapply";

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_tianlibao_hd_applysure, getParentContentLayout(),true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		
		bt=findViewById(R.id.tianlibao_hdapplysure_button);
		jhcm=(TextView) findViewById(R.id.tianlibao_hdapplysure_jhmc);
		zfqd=(TextView) findViewById(R.id.tianlibao_hdapplysure_zfqd);
		kyye=(TextView) findViewById(R.id.tianlibao_hdapplysure_kyye);
		zjly=(TextView) findViewById(R.id.tianlibao_hdapplysure_zjly);
		skzh=(TextView) findViewById(R.id.tianlibao_hdapplysure_skzh);
		hdzq=(TextView) findViewById(R.id.tianlibao_hdapplysure_hdzq);
		jcje=(TextView) findViewById(R.id.tianlibao_hdapplysure_jcje);
		// date must be set before setData and before any click, because both read from it.
		date = getIntent().getBundleExtra("date");
		
		setData();
		setTitleInfo();
		kai = SharedPreferencesUtils.getString(this, "kai", "0");
		
	}
	


	private void setTitleInfo() {
		setTitle("还贷预览",R.color.white);
		TextView title_left_msg =new TextView(this);
		title_left_msg.setText("还贷申请");
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable2=getResources().getDrawable(R.drawable.left);
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight()); 
		title_left_msg.setCompoundDrawables(drawable2, null,null,null);
		if(mNavigationBar!=null){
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
	
	private void setData() {
		
		is = (IShareQueryInfo) date.getSerializable("list");
		iq = (IQuerytradeaccoInfo) date.getSerializable("info");
		
		// zfqd and zjly show the same "zjly" value.
		jhcm.setText(date.getString("xybm"));
		zfqd.setText(date.getString("zjly"));
		kyye.setText(date.getString("kyye"));
		zjly.setText(date.getString("zjly"));
		skzh.setText(date.getString("skzh"));

		String jyzq=date.getString("jyzq");
		// With radio 1, hdzq shows 每月 plus jyrq plus 日, unless jyzq contains 固定, in which case
		// hdzq keeps its layout text. Any other radio value shows the not-selectable label.
		int i = date.getInt("radio");
		if(i==1){
			if(!jyzq.contains("固定")){
				hdzq.setText("每月"+date.getString("jyrq")+"日");
			}
		}else{
			hdzq.setText("**不可选**");
		}
		jcje.setText(date.getString("requestshare"));
	}
	

	@Override
	protected void setListener() {
		bt.setOnClickListener(this);
	}

	@Override
	public void response(MessageBean bean) {
		String tag2=bean.tag;
		// The dialog is dismissed for every response before the tag is checked.
		DialogUtil.dismissLoadDialog();
		if("ivaluagrredeem".equals(tag2)){
			IValuagrredeemchangeInfo ivfo=(IValuagrredeemchangeInfo) bean.obj;
			Intent intent=new Intent(HuanDaiKuanApplySureActivity.this, ResultActivity.class);
			// State ETS-5BP0000 passes the serial and the trade date, and ETS-5BP9951 passes the
			// server message. Any other state opens ResultActivity with only the tag extra.
			if(bean.state.equals("ETS-5BP0000")){
				String applyserial = ivfo.getApplyserial();
				intent.putExtra("applyserial", applyserial);
				StringBuffer sb=new StringBuffer(ivfo.tradedate);
				// The second insert counts the first dash, so "abcdefgh" becomes "abcd-efgh" and
				// then "abcd-ef-gh".
				sb.insert(4, "-");
				sb.insert(7, "-");
				String requestdate=sb.toString();
				intent.putExtra("requestdate", requestdate);
				intent.putExtra("msg", "ETS-5BP0000");
				intent.putExtra("flag", hdapply);
			}else if(bean.state.equals("ETS-5BP9951")){
				String message=ivfo.getMessage();
				intent.putExtra("message", message);
				intent.putExtra("msg", "ETS-5BP9951");
				intent.putExtra("flag", hdapply);
				
			}
			intent.putExtra("tag", ResultActivity.TAG_HUANGDAI);
			startActivity(intent);
		}else if("fund_sellout".equals(tag2)){
			Intent intent=new Intent(this,ResultActivity.class);
			ISaleInfo in=(ISaleInfo) bean.obj;
			if(bean.state.equals("ETS-5BP0000")){
				String applyserial = in.getApplyserial();
				intent.putExtra("applyserial", applyserial);
				StringBuffer sb=new StringBuffer(in.getRequestdate());
				sb.insert(4, "-");
				sb.insert(7, "-");
				String requestdate=sb.toString();
				intent.putExtra("requestdate", requestdate);
				intent.putExtra("msg", "ETS-5BP0000");
				intent.putExtra("flag", hdapply);
				
			}else if(bean.state.equals("ETS-5BP9951")){
				String message=in.getMessage();
				intent.putExtra("message", message);
				intent.putExtra("msg", "ETS-5BP9951");
				intent.putExtra("flag", hdapply);
				
			}
			intent.putExtra("tag", ResultActivity.TAG_HUANGDAI);
			startActivity(intent);
		
		}
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		// Each tag goes to its own request class, and response checks the same tags.
		if("ivaluagrredeem".equals(tag)){
			II010IValuagrredeemchangeRequest.request(params, tag, this);
		}else if("fund_sellout".equals(tag)){
			ISaleRequest.request(params, tag, this);
		}
	}

	@Override
	public void onClick(View arg0) {
		// Clicks that ClickUtil rejects are ignored, and so is any radio value other than 1 or 2;
		// neither sends a request nor shows the dialog.
		if(ClickUtil.isClickAllowed()){
			int i = date.getInt("radio");
			if(i==1){
				DialogUtil.showLoadDialog(HuanDaiKuanApplySureActivity.this);
				Map<String, String> publicParms = GetMapParmsUtil.getPublicParms("I010");
				publicParms.put("sessionkey",date.getString("sessionkey"));
				// These fields are sent as constants, not taken from the bundle.
				publicParms.put("cycleunit", "0");
				publicParms.put("exceedflag","0");
				publicParms.put("fundcode",date.getString("fundcode"));
				publicParms.put("tradeacco",date.getString("tradeacco"));
				publicParms.put("scjyrq","000000");
				publicParms.put("busintype","01");
				publicParms.put("jyzq",date.getString("jyzq"));
				String  string=date.getString("jyrq");
				// longer values are not a day of month and are sent as empty
				if(string.length()>8){
					publicParms.put("jyrq", "");
				}else{
					// Values of eight characters or fewer pass unchanged, so "15" is sent as "15".
					StringBuffer buffer=new StringBuffer(string);
					publicParms.put("jyrq", buffer.toString());
				}
				publicParms.put("requestshare",date.getString("requestshare"));
				publicParms.put("exptype","15");
				publicParms.put("zzrq","99991231");
				publicParms.put("shareType",date.getString("shareType"));
				// xybm is taken from the displayed text, which setData filled from the bundle's
				// "xybm".
				publicParms.put("xybm", jhcm.getText().toString());
				// The target trade account comes from the "info" object, while "tradeacco" above
				// comes from the bundle string.
				publicParms.put("targettradeacco",iq.getTradeacco());
				Map<String, String> parmsAndSignmsg = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
				loadData(parmsAndSignmsg, "ivaluagrredeem");
			}else if(i==2){
				DialogUtil.showLoadDialog(HuanDaiKuanApplySureActivity.this);
				Map<String, String> publicParms = GetMapParmsUtil.getPublicParms("T006");
				publicParms.put("sessionkey", date.getString("sessionkey"));
				publicParms.put("applysum", date.getString("requestshare"));
				publicParms.put("fundcode", date.getString("fundcode"));
				publicParms.put("busintype", "01");
				publicParms.put("realtimeflag", "1");
				// Target bank fields are added only when the share's bank account differs from the
				// target's and kai is "1". Otherwise the sale request carries no target bank
				// fields.
				if(!is.getBankacco().equals(iq.getBankacco())){
					if(kai.equals("1")){
						publicParms.put("targetbankacco", iq.getBankacco());
						publicParms.put("targetbankserial", iq.getBankserial());
					}
				}
				// In this branch the trade account and share type come from the "list" object, not
				// from the bundle strings.
				publicParms.put("tradeacco", is.getTradeacco());
				publicParms.put("saleway", "3");
				publicParms.put("sharetype", is.getSharetype());
				Map<String, String> parmsAndSignmsg = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
				loadData(parmsAndSignmsg, "fund_sellout");
				
			}
		}
	}
	
	
}
