/*
 * Shows the details of one fixed-investment plan passed in through the launching Intent, and hands
 * those details on to the follow-up action screens. onViewCreated reads the serialized
 * IValuqueryInfo and the "tag" extra, builds the title bar through setTitleMsg, then formats each
 * field into the views that findViewById has bound beforehand. The tag decides whether the
 * smart-control row is shown and which title appears, and flag is that tag reduced to one of two
 * values. onClick packs the info object and the texts now on screen into a new Bundle, then starts
 * the alter, pause, resume or stop screen that matches the tapped image.
 */
package com.teldatro.huashang.activity.jiaoyi.controlvalue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IValuqueryInfo;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * @describe 定投明细
 */
public class ControlValueDetailActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Holds the incoming extras at first; onClick replaces it with a fresh Bundle for the outgoing
	 * Intent.
	 */
	private Bundle bundle;
	private Intent intent;
	private String tag;
	private EditText planname;
	private TextView protocolNo;
	private TextView protocol_state;
	private TextView fundname_left;
	private TextView fundname;
	private TextView paystyle;
	private TextView kkBank;
	private TextView jrkzcs;
	private LinearLayout jrkzll;
	private TextView kkMoney;
	private TextView kkPeriod;
	private TextView kkFirstDate;
	private TextView kkFirstDate_left;
	private TextView nextdeal;
	private ImageView alterIv;
	private ImageView pauseIv;
	private ImageView resumeIv;
	private ImageView stopIv;
	/**
	 * The tag reduced to one of two values and passed on as "tag"; anything other than
	 * CONTROL_COMMON_VALUE becomes CONTROL_SMART_VALUE.
	 */
	private String flag;
	private IValuqueryInfo iInfo;
	private ImageView jrkzLine;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_deal_valuedetail, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		// Has to run first, because every setText call below uses fields it assigns.
		findViewById();//初始化页面上所用到的控件

		bundle = getIntent().getExtras();
		iInfo = (IValuqueryInfo)bundle.getSerializable("controlvalue");
		tag = bundle.getString("tag");
		// setTitleMsg reads tag, so tag must be assigned before this call.
		setTitleMsg();
		// A null or unknown tag becomes CONTROL_SMART_VALUE here, yet the smart row below only
		// appears for that exact tag.
		flag="CONTROL_COMMON_VALUE".equals(tag) ? "CONTROL_COMMON_VALUE" :"CONTROL_SMART_VALUE"; 

		if("CONTROL_SMART_VALUE".equals(tag)){
			// The "0%" pattern multiplies by 100 and rounds to a whole percent, so a diffscale of
			// "0.15" shows "15%"; parseDouble throws if diffscale is null or not numeric.
			DecimalFormat df = new DecimalFormat("0%");
			Double diffscale = Double.parseDouble(iInfo.getDiffscale());
			jrkzLine.setVisibility(View.VISIBLE);
			jrkzll.setVisibility(View.VISIBLE);
			jrkzcs.setText(df.format(diffscale));
		}
		planname.setText(iInfo.getXybm());  //计划名称
		protocolNo.setText(iInfo.getXyh()); //协议书号
        
		// Disables the button that does not fit the current state: an active plan cannot be
		// resumed and a paused one cannot be paused again; any other state leaves both buttons
		// enabled and the state label empty.
		if ("A".equals(iInfo.getState())) {
			protocol_state.setText("正常");  //协议状态
			resumeIv.setImageResource(R.drawable.iv_tianlibao_hd3_default);
			resumeIv.setEnabled(false);
		}else if ("P".equals(iInfo.getState())) {
			protocol_state.setText("暂停");
			pauseIv.setImageResource(R.drawable.iv_tianlibao_hd2_default);
			pauseIv.setEnabled(false);
		}
		
		String dealstyle = iInfo.getFlg();
		paystyle.setText(dealstyle);//购买方式
		// For bank-card purchases the own fund and applysum are shown; for 天利宝 the other fund and
		// applyshare are shown; any other value leaves these views unset.
		if ("银行卡".equals(dealstyle)) {
			fundname_left.setText("基金名称:");
			fundname.setText("[" + iInfo.getFundcode() + "]" + iInfo.getFundname());
			kkMoney.setText(iInfo.getApplysum());    //申请金额	
		}else if("天利宝".equals(dealstyle)){
			fundname_left.setText("基金名称:");
			fundname.setText("[" + iInfo.getOtherfundcode() + "]" + iInfo.getOtherfundname());
			kkMoney.setText(iInfo.getApplyshare()); //申请份额
		}
		
		// An empty account shows only the bank name; otherwise the account is masked to its first
		// four and last three characters, so "6222001234567890" becomes "[6222****890]", which
		// needs at least four characters.
		if("".equals(iInfo.getBankacco())){//银行类型
			kkBank.setText(iInfo.getBankname());
		}else{
			String bankacconumber = iInfo.getBankacco();//银行账号
			String bankacco = "[" + bankacconumber.substring(0,4) + "****" + bankacconumber.substring(bankacconumber.length()-3) + "]";
			kkBank.setText(iInfo.getBankname() + bankacco);
		}

		String period = ""; // 定投频率
		String firstdate = ""; // 首次定投日期
		String cycleunit = iInfo.getCycleunit();
		String jyrq = iInfo.getJyrq();
		String scjyy = iInfo.getScjyy();//首次交易月(日期格式为yyyyMM)		
		// Splits the yyyyMM value after its fourth character into a year and a month.
		String scjyy_new = scjyy.substring(0,4) + "年" + scjyy.substring(4) + "月";//首次交易月(转换格式为中文)	
		// Weekly ("1"): jyrq values "2" to "6" map to Monday to Friday, and any other value leaves
		// period empty. Monthly ("0"): jyrq is the day of the month, so "15" gives "每月的15号" and
		// the date ends in "15日". Any other cycleunit leaves both texts empty and the left label
		// unchanged.
		if ("1".equals(cycleunit)) {
			kkFirstDate_left.setText("首次扣款月份:");
			if ("2".equals(jyrq)) {
				period = "每周一";
			}else if("3".equals(jyrq)){
				period = "每周二";
			}else if("4".equals(jyrq)){
				period = "每周三";
			}else if("5".equals(jyrq)){
				period = "每周四";
			}else if("6".equals(jyrq)){
				period = "每周五";
			}
			firstdate = scjyy_new;
		}else if("0".equals(cycleunit)){
			kkFirstDate_left.setText("首次扣款日期:");
			period = "每月的" + jyrq + "号";
			firstdate = scjyy_new +jyrq+"日";
		}
		kkPeriod.setText(period);
		kkFirstDate.setText(firstdate);
		
		String nextdeal_new = iInfo.getNextdate();//下次交易日期
		// Treats nextdate as yyyyMMdd and splits it at characters 4 and 6 into year, month and
		// day; it throws if the value has fewer than six characters.
		nextdeal_new = nextdeal_new.substring(0,4)+"年"+nextdeal_new.substring(4, 6)+"月"+nextdeal_new.substring(6)+"日";
		nextdeal.setText(nextdeal_new);
	}

	/**
	 * 功能：初始化页面所用控件 
	 * 参数： 
	 * 返回值：void
	 */
	private void findViewById() {
		planname = (EditText) findViewById(R.id.deal_valuedetail_planname);//计划名称
		protocolNo = (TextView) findViewById(R.id.deal_valuedetail_protocolnumber);//协议号
		protocol_state = (TextView) findViewById(R.id.deal_valuedetail_protocolstate);//协议状态
		fundname_left = (TextView) findViewById(R.id.deal_valuedetail_fundname_left);//基金名称：
		fundname = (TextView) findViewById(R.id.deal_valuedetail_fundname);//基金名称
		paystyle = (TextView) findViewById(R.id.deal_valuedetail_paystyle);//交易方式：银行卡、天利宝
		kkBank = (TextView) findViewById(R.id.deal_valuedetail_kkbank);//扣款账户：银行名称 + [前四位****后三位]
		kkMoney = (TextView) findViewById(R.id.deal_valuedetail_kkmoney);//申请金额、申请份额
		kkPeriod = (TextView) findViewById(R.id.deal_valuedetail_kkperiod);//定投频率
		kkFirstDate = (TextView) findViewById(R.id.deal_valuedetail_kkfirstdate);//首次扣款月份、首次定投日期
		kkFirstDate_left = (TextView) findViewById(R.id.deal_valuedetail_kkfirstdate_left);//左边的字体  首次扣款月份:、首次扣款日期：
		nextdeal = (TextView) findViewById(R.id.deal_valuedetail_next_deal_date);//下次交易日期
		alterIv = (ImageView) findViewById(R.id.deal_valuedetail_alter);//修改
		pauseIv = (ImageView) findViewById(R.id.deal_valuedetail_pause);//暂停
		resumeIv = (ImageView) findViewById(R.id.deal_valuedetail_resume);//恢复
		stopIv = (ImageView) findViewById(R.id.deal_valuedetail_stop);//终止
		jrkzLine = (ImageView) findViewById(R.id.deal_valuedetail_iv_control_smart);//加入控制的横截面
		jrkzll = (LinearLayout) findViewById(R.id.deal_valuedetail_ll_control_smart);//加入控制信息
		jrkzcs = (TextView) findViewById(R.id.deal_valuedetail_tv_jrkzcs);//加入控制参数
	}

	/**
	 * 功能：标题信息
	 * 参数： 
	 * 返回值：void
	 */
	private void setTitleMsg() {
		// The left view shows tag-specific text with a back arrow, and tapping it finishes the
		// screen; if the tag matches neither value, only the arrow is shown.
		TextView title_left_msg = new TextView(this);
		if ("CONTROL_COMMON_VALUE".equals(tag)) {
			setTitle("定投明细", R.color.white);
			title_left_msg.setText(getResources().getText(R.string.deal_controlvaluedetail_common));
		}else if ("CONTROL_SMART_VALUE".equals(tag)) {
			setTitle("智能定投明细", R.color.white);
			title_left_msg.setText(getResources().getText(R.string.deal_controlvaluedetail_smart));
		}
		title_left_msg.setTextColor(getResources().getColor(R.color.white)); //设置字体颜色
		title_left_msg.setTextSize(16); //设置字体大小
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable img = getResources().getDrawable(R.drawable.left);
		// setCompoundDrawables draws a drawable at its current bounds, so without these bounds the
		// arrow would have no size.
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());// 设置图片宽高
		title_left_msg.setCompoundDrawables(img, null, null, null);
		// If the base class has no navigation bar, the view is built but never attached.
		if(mNavigationBar!=null){
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}	
		title_left_msg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ControlValueDetailActivity.this.finish();
			}
		});
	}

	@Override
	protected void setListener() {
		// All four images share this activity's onClick; an image disabled in onViewCreated does
		// not deliver taps.
		alterIv.setOnClickListener(this);//修改按钮
		pauseIv.setOnClickListener(this);//暂停按钮
		resumeIv.setOnClickListener(this);//恢复按钮
        stopIv.setOnClickListener(this);//终止按钮
	}
	
	/**
	 * Left empty because this screen fetches nothing itself; all of its data comes from the
	 * Intent.
	 */
	@Override
	protected void loadData(Map<String, String> params, String tag) {
		
	}

	@Override
	public void onClick(View v) {
		// The extras are filled before the tapped view is checked, so every target screen gets the
		// same info object, normalized flag and already-formatted display texts.
		intent = new Intent();
		bundle = new Bundle();
		
		bundle.putSerializable("controlvalue", iInfo);
		bundle.putString("tag", flag);// 左上角的标题
		bundle.putString("protocolstate", protocol_state.getText().toString());
		
		bundle.putString("fundname_left", fundname_left.getText().toString());//左边字体 基金名称：
		bundle.putString("fundname", fundname.getText().toString()); //基金
		bundle.putString("kkBank", kkBank.getText().toString()); //扣款银行
		bundle.putString("kkMoney", kkMoney.getText().toString()); //申请金额
		bundle.putString("kkPeriod", kkPeriod.getText().toString()); //定投频率
		bundle.putString("kkFirstDate", kkFirstDate.getText().toString());//首次定投日期
		bundle.putString("nextdealdate", nextdeal.getText().toString());//下次交易日期
		bundle.putString("kkFirstDate_left",kkFirstDate_left.getText().toString());//首次定投日期：左边字体
		intent.putExtras(bundle);
		
		// A tap on any other view id builds the Intent but starts nothing.
		switch (v.getId()) {
			case R.id.deal_valuedetail_alter:  //定投明细界面的：修改
				intent.setClass(ControlValueDetailActivity.this,ValueAlterActivity.class);
				startActivity(intent);
				break;
			case R.id.deal_valuedetail_pause: //定投明细界面的：暂停
				intent.setClass(ControlValueDetailActivity.this, ValuePauseActivity.class);
				startActivity(intent);
				break;
			case R.id.deal_valuedetail_resume://定投明细界面的：恢复
				intent.setClass(ControlValueDetailActivity.this,ValueResumeActivity.class);
				startActivity(intent);
				break;
			case R.id.deal_valuedetail_stop://定投明细界面的：终止
				intent.setClass(ControlValueDetailActivity.this,ValueStopActivity.class);
				startActivity(intent);
				break;
		}		
	}
}
