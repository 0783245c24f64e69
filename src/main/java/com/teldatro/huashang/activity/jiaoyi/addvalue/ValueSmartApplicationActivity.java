/*
 * Screen for setting up a recurring smart investment plan for one fund, which arrives in the
 * launching intent's extras under "addvalue". On creation it binds its views, shows the fund as
 * "[code]name", and starts the I016 bank card query. The reply to that query always triggers the
 * S022 trade limit query, which sets max. Choosing the pay_tianlibao option sends a separate S001
 * query, and every reply comes back to response, which routes on the tag given to loadData and
 * fills the arrays the selection dialogs read. The confirm button validates the form, then
 * goNextActivity packs the choices into a Bundle for ValueSmartConfirmActivity.
 */
package com.teldatro.huashang.activity.jiaoyi.addvalue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.BusinessDealActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IFundListInfo;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.bean.ITradeLimitQueryInfo;
import com.teldatro.huashang.bean.IValuBankQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.II016ValuBankQueryRequest;
import com.teldatro.huashang.http.request.IS001ShareQueryRequest;
import com.teldatro.huashang.http.request.IS022TradeLimitRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;
import com.teldatro.huashang.view.PointEditText;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p> 智能定投申请
 * 
 */
public class ValueSmartApplicationActivity extends BaseActivity implements OnClickListener{
	private EditText planname;
	private TextView fundname,banktype,relatedbank,investdate,jrkzcsjc,busi_deal,kymoney;
	private RadioButton pay_bank,pay_tianlibao,kk_week,kk_month;
	private PointEditText basemoney;
	private ImageView riskchoose;
	private Button bysure;
	private LinearLayout down_banktype,down_investdate,down_diffscale,layout_avilmoney;
	/**
	 * Card list from the I016 reply, pruned in place in response; the selection dialog's positions
	 * index into it, so it must stay in the same order as bankcard_array.
	 */
	private List<IValuBankQueryInfo> lists_bankcard;
	private List<IShareQueryInfo> lists_tianlibao;
	private IShareQueryInfo info_tianlibao;
	private Bundle bundle;
	private IFundListInfo iInfo;
	/**
	 * tradeacco and bankacco stay null until an account is picked in selectBankType; max stays
	 * null until a successful S022 reply, and the amount check skips the upper bound while it is
	 * null.
	 */
	private String tradeacco,bankacco,fundcode,max;
	/**
	 * bankArrays and dateArrays point at whichever source array the checked radio option selects
	 * when a dialog opens; bankcard_array and tianlibao_array are rebuilt on each matching
	 * successful reply.
	 */
	private String[] dateArrays,bankArrays,bankcard_array,tianlibao_array;
	/**
	 * Whether the risk agreement is ticked; it starts true, is toggled by the riskchoose image and
	 * is checked by goNextActivity before it starts the confirm screen.
	 */
	boolean flag = true;
	
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_deal_addsmart_application, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		// Binds the fields before anything writes to them, such as fundname a few lines below.
		findViewById();
		bundle = this.getIntent().getExtras();
		// Expects the extras to hold an IFundListInfo under "addvalue"; the fundcode taken from it
		// drives the S022 request and the payment option check in onClick.
		iInfo = (IFundListInfo) bundle.getSerializable("addvalue");
		fundcode = iInfo.getFundcode();
		fundname.setText("[" + fundcode +"]" + iInfo.getFundname());
		getLoadData();
		setTitleMsg();
	}

	private void getLoadData() {
		// Builds the common I016 parameters and adds the logged-in user's session key, then
		// GetMapParmsUtil produces the signed map sent under the bank_paystyle_banktype tag.
		Map<String, String> params_json = GetMapParmsUtil.getPublicParms("I016");
		params_json.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(params_json);
		loadData(params,"bank_paystyle_banktype");
	}

	@Override
	protected void loadData(Map<String, String> params,String tag) {
		// Routes each tag to its request class, which first registers this activity as the
		// callback so the reply comes back to response carrying the same tag. An unknown tag sends
		// nothing.
		if("bank_paystyle_banktype".equals(tag)){
			II016ValuBankQueryRequest.setIcall(this);
			II016ValuBankQueryRequest.request(params, tag, this);
		}else if("tianlibao_paystyle_banktype".equals(tag)){
			IS001ShareQueryRequest.setIcall(this);
			IS001ShareQueryRequest.iShareQueryRequest(params, tag, this);
		}else if("DEAL_MAX_MIN_VALUE_S022".equals(tag)){
			IS022TradeLimitRequest.setIcall(this);
			IS022TradeLimitRequest.request(params, tag, this);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void response(MessageBean bean) {
		String tag = bean.tag;
		if("bank_paystyle_banktype".equals(tag)){ //银行卡
			if("ETS-5BP0000".equals(bean.state)){ //查询成功
				// The reply object is cast unchecked to the list type that matches the tag.
				lists_bankcard = (List<IValuBankQueryInfo>) bean.obj;
				if(null != lists_bankcard && lists_bankcard.size() > 0){
					//只保留资金方式为"01"的银行卡
					for (Iterator<IValuBankQueryInfo> iterator = lists_bankcard.iterator(); iterator.hasNext();) {
						IValuBankQueryInfo iValuBankQueryInfo = (IValuBankQueryInfo) iterator.next();
						// Removal goes through the iterator so the list can be pruned while
						// walking it; a card whose mode is null is also removed because the
						// constant is on the left.
						if( !"01".equals(iValuBankQueryInfo.getDetailcapitalmode()))
						{
							iterator.remove();
						}
					}
					// The names array is built after pruning, so index i here and in
					// lists_bankcard refer to the same card, which selectBankType relies on.
					bankcard_array = new String[lists_bankcard.size()];
					for(int i=0;i<lists_bankcard.size();i++){
						bankcard_array[i] = lists_bankcard.get(i).getBankname();
						
					}
				}
			}
			// Called after the state check, so the S022 limit query follows every I016 reply,
			// successful or not.
			requestS022TradeLimit();
		}else if("tianlibao_paystyle_banktype".equals(tag)){ //天利宝
			if("ETS-5BP0000".equals(bean.state)){ //查询成功
				lists_tianlibao = (List<IShareQueryInfo>) bean.obj;
				if(null != lists_tianlibao && lists_tianlibao.size() > 0){
					tianlibao_array = new String[lists_tianlibao.size()];
					for(int i=0;i<lists_tianlibao.size();i++){
						// After the loop, info_tianlibao holds the last entry of the list.
						info_tianlibao = lists_tianlibao.get(i);
						String bankname = info_tianlibao.getBankname();
						tianlibao_array[i] = bankname;
					}
				}else{
					// Shown only for a successful reply with an empty or null list; on any failed
					// reply tianlibao_array keeps its earlier value, or stays null.
					Toast.makeText(ValueSmartApplicationActivity.this, "当前帐号没有天利宝份额", Toast.LENGTH_SHORT).show();
				}
			}
		}else if("DEAL_MAX_MIN_VALUE_S022".equals(tag)){
			if("ETS-5BP0000".equals(bean.state)){
				List<ITradeLimitQueryInfo> list = (List<ITradeLimitQueryInfo>) bean.obj;
				if(null != list && list.size() > 0){
					// Only the first limit record is read; its max value is kept as a string and
					// parsed at submit time.
					max = list.get(0).getMaxValue();
				}
			}
		}
	}

	@Override
	protected void setListener() {
		// Every clickable control routes to onClick below, which tells them apart by view id.
		pay_bank.setOnClickListener(this);
		pay_tianlibao.setOnClickListener(this);
		kk_month.setOnClickListener(this);
		kk_week.setOnClickListener(this);
		down_banktype.setOnClickListener(this);
		down_investdate.setOnClickListener(this);
		down_diffscale.setOnClickListener(this);
		riskchoose.setOnClickListener(this);
		busi_deal.setOnClickListener(this);
		bysure.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.deal_addsmart_application_rb_bankcard: //银行卡
			// Switching to card payment hides the available amount row and clears the chosen
			// account text, so the banktype check at submit forces a fresh pick for the new
			// method.
			layout_avilmoney.setVisibility(View.GONE);
			relatedbank.setText("银行卡类型:");
			banktype.setText("");
			break;
		case R.id.deal_addsmart_application_rb_tianlibao: //天利宝
			//这几只基金不支持天利宝付款
			if("630012".equals(fundcode) || "630112".equals(fundcode) || "166301".equals(fundcode)){
				// Puts the radio selection back on card payment and returns before any layout
				// change or S001 request.
				pay_tianlibao.setChecked(false);
				pay_bank.setChecked(true);
				Toast.makeText(getApplicationContext(), "该基金不支持天利宝支付方式", Toast.LENGTH_SHORT).show();
				return;
			}
			layout_avilmoney.setVisibility(View.VISIBLE);
			kymoney.setText("");
			relatedbank.setText("关联银行卡:");
			banktype.setText("");
			// Fetches the account list for this method again each time the option is tapped.
			requestTianlibaoBankType();
			break;
		case R.id.deal_addsmart_application_layout_down_banktype://银行账户
			selectBankType();
			break;
		case R.id.deal_addsmart_application_rb_month://每月
			// Choosing a cycle resets the day to the first entry of that cycle's list in
			// selectPerideDate.
			investdate.setText("1日");
			break;
		case R.id.deal_addsmart_application_rb_week://每周
			investdate.setText("周一");
			break;
		case R.id.deal_addsmart_application_layout_down_investdate: //扣款日期下拉
			selectPerideDate();
			break;
		case R.id.deal_addsmart_application_layout_down_diffscale: //浮动比例下拉
			selectDiffscale();
			break;
		case R.id.deal_addsmart_application_iv_riskchoose:
			//风险协议
			if(flag){
				// Each tap flips flag and swaps the image between the unticked and ticked
				// drawables.
				riskchoose.setBackgroundResource(R.drawable.ic_select_defult);
				flag = false;
			}else{
				riskchoose.setBackgroundResource(R.drawable.iv_tianlibao_hdyes);
				flag = true;
			}
			break;
		case R.id.deal_addsmart_application_business_deal:
			//业务指南
			Intent goDeal = new Intent(this, BusinessDealActivity.class);
			startActivity(goDeal);
			break;
		case R.id.deal_addsmart_application_button_sure:
			// The three empty checks run in form order, each showing a message and stopping at the
			// first gap.
			if("".equals(planname.getText().toString())){
				Toast.makeText(getApplicationContext(), "请输入计划名称", Toast.LENGTH_SHORT).show();
				return;
			}
			if("".equals(banktype.getText().toString())){
				Toast.makeText(getApplicationContext(), "请选择银行类型", Toast.LENGTH_SHORT).show();
				return;
			}
			if("".equals(basemoney.getText().toString())){
				Toast.makeText(getApplicationContext(), "请输入定投金额", Toast.LENGTH_SHORT).show();
				return;
			}
			// The amount must be at least 200 and, once the S022 reply has set max, no more than
			// max, compared as doubles. For example, with max "50000", both 199 and 50001 are rejected.
			if(Double.parseDouble(basemoney.getText().toString()) < 200){
				Toast.makeText(this, "定投起点金额为200元", Toast.LENGTH_SHORT).show();
				return;
			}
			if(null != max && Double.parseDouble(basemoney.getText().toString()) > Double.parseDouble(max)){
				Toast.makeText(this, "定投金额不能大于"+max+"元", Toast.LENGTH_SHORT).show();
				return;
			}
			// Reached only when every check above passes; the risk agreement is checked inside
			// goNextActivity.
			this.goNextActivity();
			break;

		default:
			break;
		}
	}

	private void requestS022TradeLimit() {
		Map<String, String> params_json = GetMapParmsUtil.getPublicParms("S022");
		// Asks for the limits of business flag 039 for this fund, with the same session key as the
		// card query.
		params_json.put("businflag", "039");
		params_json.put("fundcode", iInfo.getFundcode());
		params_json.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(params_json);
		loadData(params,"DEAL_MAX_MIN_VALUE_S022");
	}
	
	private void requestTianlibaoBankType() {
		Map<String, String> params_json = GetMapParmsUtil.getPublicParms("S001");
		params_json.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		// Sent with querytype 4 and the session key; the reply comes back under the
		// tianlibao_paystyle_banktype tag.
		params_json.put("querytype", "4");
		Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(params_json);
		loadData(params,"tianlibao_paystyle_banktype");
	}
	
	/**
	 * 选择银行卡类型
	 */
	private void selectBankType() {
		// The source array follows the checked payment option; if neither is checked, bankArrays
		// keeps whatever it held from the previous call.
		if(pay_bank.isChecked()){
			bankArrays = bankcard_array;
		}else if(pay_tianlibao.isChecked()){
			bankArrays = tianlibao_array;
		}
		// A null or empty array, for example before the query reply arrives, shows a prompt to
		// pick another payment method instead of a dialog.
		if(null != bankArrays && bankArrays.length > 0){
			DialogUtil.showSelecListtDialog(this, "请选择银行卡", bankArrays, R.color.black, new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View v, int position,
						long arg3) {
					// The label comes from the clicked view's tag with a space appended, and
					// position indexes the list behind the current option; for example, position 1
					// reads the second card left after pruning.
					banktype.setText(v.getTag().toString()+" ");
					if(pay_tianlibao.isChecked()){
						tradeacco = lists_tianlibao.get(position).getTradeacco();
						bankacco = lists_tianlibao.get(position).getBankacco();
						// Shows the usable share of the picked account in the available amount
						// row.
						kymoney.setText(lists_tianlibao.get(position).getUsableremainshare().toString());
					}else if(pay_bank.isChecked()){
						tradeacco = lists_bankcard.get(position).getTradeacco();
						bankacco = lists_bankcard.get(position).getBankacco();
					}
				}
			});
		}else{
			Toast.makeText(getApplicationContext(), "请选择其他支付方式", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 选择周期日期
	 */
	private void selectPerideDate() {
		// Monthly days stop at 28 and weekly days at Friday.
		String[] monthArrays = { "1日", "2日", "3日", "4日", "5日", "6日", "7日", "8日", "9日", "10日", "11日", "12日", "13日", "14日", "15日", "16日", "17日","18日", "19日", "20日", "21日", "22日", "23日", "24日", 
				 "25日", "26日", "27日", "28日" };
		String[] weekArrays = { "周一", "周二", "周三", "周四", "周五"};
		// If neither cycle option is checked, dateArrays keeps its previous value.
		if(kk_week.isChecked()){
			dateArrays = weekArrays;
		}else if(kk_month.isChecked()){
			dateArrays = monthArrays;
		}
		DialogUtil.showSelecListtDialog(this, "请选择", dateArrays, R.color.black, new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int arg2,
					long arg3) {
				investdate.setText(v.getTag().toString());
			}
		});
	}
	
	/**
	 * 选择浮动比率
	 */
	private void selectDiffscale() {
		// The float ratio offers two fixed choices; the picked view's tag text goes into jrkzcsjc,
		// which goNextActivity forwards.
		String[] disArrays = new String[]{"20%","30%"};
		DialogUtil.showSelectDialog(this, "请选择", disArrays, R.color.black,new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				jrkzcsjc.setText(arg0.getTag().toString());
			}
		});
	}

	private void goNextActivity() {
		Intent intent = new Intent();
		// A new Bundle replaces the one read from the launching intent, and the fund info is put
		// back under the key addsmartvalue.
		bundle = new Bundle();
		bundle.putSerializable("addsmartvalue", iInfo);
		// paystyle stays null if neither payment option is checked.
		String paystyle = null;
		if(pay_bank.isChecked()){
            paystyle = "银行卡";
        }else if(pay_tianlibao.isChecked()){
            paystyle = "天利宝";
        }
		bundle.putString("tradeacco", tradeacco);
		bundle.putString("paystyle",paystyle);
		bundle.putString("planname", planname.getText().toString());
		bundle.putString("bankacco", bankacco);
		bundle.putString("banktype", banktype.getText().toString());
		String cycleunit = null;
		// Any state other than monthly, including neither option checked, is sent as the weekly
		// value "1".
		if(kk_month.isChecked()){
			cycleunit = "0"; //月
		}else cycleunit = "1"; //周
		bundle.putString("cycleunit", cycleunit);
		bundle.putString("investdate", investdate.getText().toString());
		bundle.putString("applysum", basemoney.getText().toString());
		bundle.putString("jrkzcsjc", jrkzcsjc.getText().toString());
		intent.putExtras(bundle);
		intent.setClass(this, ValueSmartConfirmActivity.class);
		// The intent is fully built before the agreement check; with flag false, only a message is
		// shown and nothing is started.
		if(!flag){
    		Toast.makeText(getApplicationContext(), "请同意风险协议", Toast.LENGTH_SHORT).show();
    	}else{
    		startActivity(intent);
    	}
	}

	/**
	 * 标题栏头部
	 */
	private void setTitleMsg() {
		// Sets the title text and replaces the navigation bar's left view with a text label that
		// carries the left drawable on its start side.
		setTitle("智能定投申请", R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.deal_addsmartvalue_application));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawableLeft = getResources().getDrawable(R.drawable.left);
		// setCompoundDrawables needs explicit bounds, so the drawable is first sized to its
		// minimum width and height.
		drawableLeft.setBounds(0, 0,  drawableLeft.getMinimumWidth(),drawableLeft.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawableLeft, null, null, null);
		// The left view is installed only when the base class has a navigation bar, yet the click
		// listener below is attached either way.
		if(null != mNavigationBar){
			mNavigationBar.setLeftViewGone(false);	
			mNavigationBar.setLeftView(title_left_msg);
		}
		// Tapping the label closes this screen.
		title_left_msg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void findViewById() {
		// Each cast must match the widget type in the layout inflated by onCreateView.
		pay_bank = (RadioButton) findViewById(R.id.deal_addsmart_application_rb_bankcard);
		pay_tianlibao = (RadioButton) findViewById(R.id.deal_addsmart_application_rb_tianlibao);
		planname = (EditText) findViewById(R.id.deal_addsmart_application_et_planname);
		fundname = (TextView) findViewById(R.id.deal_addsmart_application_tv_fundname);
		banktype = (TextView) findViewById(R.id.deal_addsmart_application_tv_banktype);
		relatedbank = (TextView) findViewById(R.id.deal_addsmart_application_tv_banktypename);
		kk_month = (RadioButton) findViewById(R.id.deal_addsmart_application_rb_month);
		kk_week = (RadioButton) findViewById(R.id.deal_addsmart_application_rb_week);
		investdate = (TextView) findViewById(R.id.deal_addsmart_application_tv_investdate);
		jrkzcsjc = (TextView) findViewById(R.id.deal_addsmart_application_tv_diffscale);
		basemoney = (PointEditText) findViewById(R.id.deal_addsmart_application_et_basemoney);
		riskchoose = (ImageView) findViewById(R.id.deal_addsmart_application_iv_riskchoose);
		busi_deal = (TextView) findViewById(R.id.deal_addsmart_application_business_deal);
		bysure = (Button) findViewById(R.id.deal_addsmart_application_button_sure);
		layout_avilmoney = (LinearLayout) findViewById(R.id.deal_addsmart_application_layout_avilmoney);
		kymoney = (TextView) findViewById(R.id.deal_addsmart_application_tv_keyongmoney);
		down_banktype = (LinearLayout) findViewById(R.id.deal_addsmart_application_layout_down_banktype);
		down_investdate = (LinearLayout) findViewById(R.id.deal_addsmart_application_layout_down_investdate);
		down_diffscale = (LinearLayout) findViewById(R.id.deal_addsmart_application_layout_down_diffscale);
	}
	
}
