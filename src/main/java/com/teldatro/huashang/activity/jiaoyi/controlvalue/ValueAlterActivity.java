/*
 * Shows an existing periodic plan read from the launching Intent, lets the user change its
 * deduction amount, and submits that change. onViewCreated binds the views, fills them from the
 * extras, and sends an S022 limit query. The reply sets min, max and the amount hint. On click the
 * amount is checked against those limits, and a request is sent through I007 or I009, chosen by
 * iInfo's flg. loadData and response() route each request and its reply by a shared tag string. A
 * successful change opens DealResultYesActivity.
 */
package com.teldatro.huashang.activity.jiaoyi.controlvalue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.DealResultYesActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.ITradeLimitQueryInfo;
import com.teldatro.huashang.bean.IValuqueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.II007TradeChangeRequest;
import com.teldatro.huashang.http.request.II009ConverchangeRequest;
import com.teldatro.huashang.http.request.IS022TradeLimitRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.view.PointEditText;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 定投修改
 */
public class ValueAlterActivity extends BaseActivity {

	/**
	 * min and max keep the S022 limit strings exactly as the server returned them. They are parsed
	 * only on click, and the toasts concatenate them unchanged.
	 */
	private String min;
	private String max;
	private TextView planname;
	private TextView protocolNo;
	private TextView protocolstate;
	private TextView fundname_left;
	private TextView fundname;
	private TextView paystyle;
	private TextView kkBank;
	private PointEditText kkMoney;
	private TextView kkPeriod;
	private TextView kkFirstDate_left;
	private TextView kkFirstDate;
	private TextView nextdeal;
	private Button alterBtn;
	private ImageView jrkzLine;
	private LinearLayout jrkzll;
	private TextView jrkzcs;

	/**
	 * The serialized plan record from the extras key "controlvalue". Every change request reads
	 * xyh, jyzq and tradeacco from it, and the smart flow also reads diffscale.
	 */
	private IValuqueryInfo iInfo;
	private String xybm;// 协议编码
	private String cycleunit;
	/**
	 * flag picks the title, whether the diffscale row is shown, the lower limit rule and the
	 * result tag. If it matches neither checked string, the title is never set and a click does
	 * nothing after the empty-amount check.
	 */
	private String flag;// 常规/智能定投标记

	private Bundle bundle;

	private String jyrq;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_deal_value_alter, null, false);
		return v;
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		// 找控件
		findViewById();
		// 接收数据
		bundle = this.getIntent().getExtras();
		// getExtras() returns null when the Intent carries no extras, so this screen must be
		// started with extras or this line throws.
		flag = bundle.getString("tag");
		// setTitleMsg reads flag, so flag must be assigned before this call.
		setTitleMsg();

		iInfo = (IValuqueryInfo) bundle.getSerializable("controlvalue");

		if ("CONTROL_SMART_VALUE".equals(flag)) {
			// The "0%" pattern multiplies by 100 and keeps no decimals, so a diffscale of "0.05"
			// shows as "5%". A non-numeric diffscale throws here, but only in smart mode.
			DecimalFormat df = new DecimalFormat("0%");
			Double diffScale = Double.parseDouble(iInfo.getDiffscale());
			jrkzLine.setVisibility(View.VISIBLE);
			jrkzll.setVisibility(View.VISIBLE);
			jrkzcs.setText(df.format(diffScale));
		}
		cycleunit = iInfo.getCycleunit();
		jyrq = iInfo.getJyrq();
		// 控件上铺值
		planname.setText(iInfo.getXybm());
		protocolNo.setText(iInfo.getXyh());
		protocolstate.setText(bundle.getString("protocolstate"));
		paystyle.setText(iInfo.getFlg());
		fundname_left.setText(bundle.getString("fundname_left"));
		fundname.setText(bundle.getString("fundname"));
		kkMoney.setText(bundle.getString("kkMoney"));
		kkBank.setText(bundle.getString("kkBank"));
		kkPeriod.setText(bundle.getString("kkPeriod"));
		kkFirstDate_left.setText(bundle.getString("kkFirstDate_left"));
		kkFirstDate.setText(bundle.getString("kkFirstDate"));
		nextdeal.setText(bundle.getString("nextdealdate"));

		// planname was just set from iInfo.getXybm(), so reading it back gives that same text.
		// Every change request sends it as xybm.
		xybm = planname.getText().toString();// 协议编码

		// The limit reply arrives later in response(), so min and max can still be null if the
		// user taps before it arrives.
		getLoadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 防止重复点击
		alterBtn.setEnabled(true);
	}

	// S022----查询基金交易限额 请求
	private void getLoadData() {

		Map<String, String> map = GetMapParmsUtil.getPublicParms("S022");
		map.put("businflag", "039");// 定投交易
		// fundcode depends on the payment style. If flg matches neither string, the S022 query
		// goes out with no fundcode.
		String flg = iInfo.getFlg();
		if ("银行卡".equals(flg)) {
			map.put("fundcode", iInfo.getFundcode());
		} else if ("天利宝".equals(flg)) {
			map.put("fundcode", iInfo.getOtherfundcode());

		}

		Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(map);

		loadData(params, "DEAL_MAX_MIN_VALUE_S022");
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {

		// Each request class gets this activity through setIcall. Its reply comes back to
		// response() with the same tag, which is how response() tells the three calls apart.
		if ("value_common_alter_bankcard".equals(tag) || "VALUE_SMART_ALTER_BANKCARD".equals(tag)) {

			II007TradeChangeRequest.setIcall(this);
			II007TradeChangeRequest.request(params, tag, this);

		} else if ("value_common_alter_tianlibao".equals(tag) || "VALUE_SMART_ALTER_TIANLIBAO".equals(tag)) {

			II009ConverchangeRequest.setIcall(this);
			II009ConverchangeRequest.request(params, tag, this);

		} else if ("DEAL_MAX_MIN_VALUE_S022".equals(tag)) {

			IS022TradeLimitRequest.setIcall(this);
			IS022TradeLimitRequest.request(params, tag, this);
		}
	}

	@Override
	public void response(MessageBean bean) {

		String tag = bean.getTag();

		if ("value_common_alter_bankcard".equals(tag) || "VALUE_SMART_ALTER_BANKCARD".equals(tag)
				|| "value_common_alter_tianlibao".equals(tag) || "VALUE_SMART_ALTER_TIANLIBAO".equals(tag)) {

			// On success the result tag comes from flag. Any flag other than the common one maps
			// to the smart tag. The serial number is read from bean.getObj().toString().
			if ("ETS-5BP0000".equals(bean.getState())) {
				Intent intent = new Intent();
				intent.putExtra("tag", ("CONTROL_COMMON_VALUE".equals(flag) ? "CONTROL_COMMON_7_ALTER" : "CONTROL_SMART_9_ALTER"));
				intent.putExtra("applyserial", bean.getObj().toString());
				intent.putExtra("requestdate", bean.requestdate);

				intent.setClass(this, DealResultYesActivity.class);
				startActivity(intent);
			} else {

				// On failure the server message is shown and the button is enabled again, so the
				// user can retry without leaving the screen.
				Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
				alterBtn.setEnabled(true);
			}

		} else if ("DEAL_MAX_MIN_VALUE_S022".equals(tag)) {
			if ("ETS-5BP0000".equals(bean.getState())) {
				@SuppressWarnings("unchecked")
				List<ITradeLimitQueryInfo> list = (List<ITradeLimitQueryInfo>) bean.obj;
				if (list != null && list.size() > 0) {
					min = list.get(0).getMinValue();
					max = list.get(0).getMaxValue();
					if ("CONTROL_COMMON_VALUE".equals(flag)) {
						kkMoney.setHint("定投起点金额为" + min + "元");

					} else if ("CONTROL_SMART_VALUE".equals(flag)) {
						// The smart hint uses the fixed 200 rather than the S022 min, matching the
						// floor the click handler checks.
						kkMoney.setHint("定投起点金额为" + 200 + "元");
					}

				}
			}
		}
	}

	@Override
	protected void setListener() {
		alterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String flg = iInfo.getFlg();
				String alterMoney = kkMoney.getText().toString();
				// Only an empty field is caught here. Any other text goes straight to parseDouble.
				if ("".equals(alterMoney)) {
					Toast.makeText(getApplicationContext(), "请输入扣款金额", Toast.LENGTH_SHORT).show();
					return;
				}
				// Worked example for the common flow: with min "100" and max "50000", an input of
				// "80" fails 80 < 100 and shows the start-amount toast, while "100" passes both
				// checks.
				Double input_money = Double.parseDouble(alterMoney);
				// min and max are set only in response() when the S022 reply succeeds with a
				// non-empty list. Until then both stay null, and no limit is checked.
				Double min_money = min == null ? 0 : Double.parseDouble(min);
				Double max_money = max == null ? Double.MAX_VALUE : Double.parseDouble(max);
				if ("CONTROL_COMMON_VALUE".equals(flag)) {
					// 常规定投
					if (input_money < min_money) {
						Toast.makeText(getApplicationContext(), "定投起点金额为" + min + "元", Toast.LENGTH_SHORT).show();
						return;
					} else if (input_money > max_money) {
						Toast.makeText(getApplicationContext(), "定投金额不能大于" + max + "元", Toast.LENGTH_SHORT).show();
						return;
					}
					// 防止重复点击
					alterBtn.setEnabled(false);
					if ("银行卡".equals(flg)) {
						// 请求修改定投信息
						requestCommonBankcardI007(alterMoney);
					} else if ("天利宝".equals(flg)) {
						// 请求修改天利宝定投信息
						requestCommonTianlibaoI009(alterMoney);
					}

				} else if ("CONTROL_SMART_VALUE".equals(flag)) {
					// 智能定投
					if (input_money < 200) {
						Toast.makeText(getApplicationContext(), "定投起点金额为" + 200 + "元", Toast.LENGTH_SHORT).show();
						return;
					} else if (input_money > max_money) {
						Toast.makeText(getApplicationContext(), "定投金额不能大于" + max + "元", Toast.LENGTH_SHORT).show();
						return;
					}
					// 防止重复点击
					alterBtn.setEnabled(false);
					if ("银行卡".equals(flg)) {
						// 请求修改定投信息
						requestSmartBankcardI007(alterMoney);
					} else if ("天利宝".equals(flg)) {
						// 请求修改天利宝定投信息
						requestSmartTianlibaoI009(alterMoney);
					}
				}

			}
		});
	}

	// I007交易协议变更接口--常规定投修改--银行卡修改
	private void requestCommonBankcardI007(String alterMoney) {

		// Every field, sessionkey included, goes into the map before getParmsAndSignmsg builds the
		// final parameters, so any new field must also be added before that call.
		Map<String, String> alterParams = GetMapParmsUtil.getPublicParms("I007");
		// 定投变更
		alterParams.put("applysum", alterMoney);// 申请金额
		alterParams.put("xyh", iInfo.getXyh());// 协议号
		alterParams.put("cycleunit", cycleunit);// 周期单位
		alterParams.put("jyrq", jyrq);// 交易日期
		alterParams.put("zzrq", "99991231");// 终止日期
		alterParams.put("jyzq", iInfo.getJyzq());// 交易周期
		alterParams.put("state", "A");// 状态
		alterParams.put("xybm", xybm);// 协议编码
		alterParams.put("tradeacco", iInfo.getTradeacco());// 交易账号

		alterParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());

		Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(alterParams);
		loadData(params, "value_common_alter_bankcard");
	}

	// I009定投天利宝协议变更接口--常规定投修改--天利宝修改
	protected void requestCommonTianlibaoI009(String alterMoney) {

		// This sends the same fields as the bank-card variant. Only the interface code and the
		// reply tag differ.
		Map<String, String> alterParams = GetMapParmsUtil.getPublicParms("I009");
		// 定投变更
		alterParams.put("applysum", alterMoney);// 申请金额
		alterParams.put("xyh", iInfo.getXyh());// 协议号
		alterParams.put("cycleunit", cycleunit);// 周期单位
		alterParams.put("jyrq", jyrq);// 交易日期
		alterParams.put("zzrq", "99991231");// 终止日期
		alterParams.put("jyzq", iInfo.getJyzq());// 交易周期
		alterParams.put("state", "A");// 状态
		alterParams.put("xybm", xybm);// 协议编码
		alterParams.put("tradeacco", iInfo.getTradeacco());// 交易账号

		alterParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());

		Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(alterParams);
		loadData(params, "value_common_alter_tianlibao");
	}

	// I007交易协议变更接口--智能定投修改--银行卡修改
	protected void requestSmartBankcardI007(String alterMoney) {

		// The smart variant adds diffscale, exptype and exponentcode to the common field set.
		// diffscale is sent unchanged from iInfo because the screen offers no way to edit it.
		Map<String, String> alterParams = GetMapParmsUtil.getPublicParms("I007");
		// 定投变更
		alterParams.put("applysum", alterMoney);// 申请金额
		alterParams.put("xyh", iInfo.getXyh());// 协议号
		alterParams.put("cycleunit", cycleunit);// 周期单位
		alterParams.put("jyrq", jyrq);// 交易日期
		alterParams.put("diffscale", iInfo.getDiffscale());// 涨跌
		alterParams.put("exptype", "15");// 指数类型
		alterParams.put("exponentcode", "GEYR");// 指数参数
		alterParams.put("zzrq", "99991231");// 终止日期
		alterParams.put("jyzq", iInfo.getJyzq());// 交易周期
		alterParams.put("state", "A");// 状态
		alterParams.put("xybm", xybm);// 协议编码
		alterParams.put("tradeacco", iInfo.getTradeacco());// 交易账号

		alterParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());

		Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(alterParams);
		loadData(params, "VALUE_SMART_ALTER_BANKCARD");

	}

	// I009定投天利宝协议变更接口--智能定投修改--天利宝修改
	protected void requestSmartTianlibaoI009(String alterMoney) {

		// This mirrors the smart bank-card request, with the I009 interface code and the tianlibao
		// reply tag.
		Map<String, String> alterParams = GetMapParmsUtil.getPublicParms("I009");
		// 定投变更
		alterParams.put("applysum", alterMoney);// 申请金额
		alterParams.put("xyh", iInfo.getXyh());// 协议号
		alterParams.put("cycleunit", cycleunit);// 周期单位
		alterParams.put("jyrq", jyrq);// 交易日期
		alterParams.put("zzrq", "99991231");// 终止日期
		alterParams.put("exptype", "15");// 指数类型
		alterParams.put("diffscale", iInfo.getDiffscale());// 涨跌
		alterParams.put("exponentcode", "GEYR");// 指数参数
		alterParams.put("jyzq", iInfo.getJyzq());// 交易周期
		alterParams.put("state", "A");// 状态
		alterParams.put("xybm", xybm);// 协议编码
		alterParams.put("tradeacco", iInfo.getTradeacco());// 交易账号

		alterParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());

		Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(alterParams);
		loadData(params, "VALUE_SMART_ALTER_TIANLIBAO");

	}

	/** 设置头部消息 */
	private void setTitleMsg() {
		if ("CONTROL_COMMON_VALUE".equals(flag)) {
			setTitle("普通定投修改", R.color.white);
		} else if ("CONTROL_SMART_VALUE".equals(flag)) {
			setTitle("智能定投修改", R.color.white);
		}
		// title 左侧文字
		final TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.deal_valuedetail));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16);
		// 设置gravity
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		// 调整drawable大小
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// 加上返回箭头
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		// When there is no navigation bar the label is never shown, although its click listener is
		// still attached.
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing here sends nothing, and any edited amount is discarded.
				ValueAlterActivity.this.finish();

			}
		});
	}

	/**
	 * 根据id找到控件
	 */
	private void findViewById() {
		// This no-argument overload sits beside Activity.findViewById(int), which is why the calls
		// inside use this.findViewById(id). It must run first in onViewCreated, because every
		// later step uses these fields.
		planname = (TextView) this.findViewById(R.id.deal_value_alter_planname);
		protocolNo = (TextView) this.findViewById(R.id.deal_value_alter_protocolnumber);
		protocolstate = (TextView) this.findViewById(R.id.deal_value_alter_protocolstate);
		fundname_left = (TextView) this.findViewById(R.id.deal_value_alter_fundname_left);
		fundname = (TextView) this.findViewById(R.id.deal_value_alter_fundname);
		paystyle = (TextView) this.findViewById(R.id.deal_value_alter_paystyle);
		kkBank = (TextView) this.findViewById(R.id.deal_value_alter_kkbank);
		kkMoney = (PointEditText) this.findViewById(R.id.deal_value_alter_kkmoney);
		kkPeriod = (TextView) this.findViewById(R.id.deal_value_alter_kkperiod);
		kkFirstDate_left = (TextView) this.findViewById(R.id.deal_value_alter_kkfirstdate_left);
		kkFirstDate = (TextView) this.findViewById(R.id.deal_value_alter_kkfirstdate);
		nextdeal = (TextView) this.findViewById(R.id.deal_value_alter_next_deal_date);
		alterBtn = (Button) this.findViewById(R.id.deal_value_alter_sure_btn);
		jrkzLine = (ImageView) this.findViewById(R.id.deal_value_alter_iv_control_smart);
		jrkzll = (LinearLayout) this.findViewById(R.id.deal_value_alter_ll_control_smart);
		jrkzcs = (TextView) this.findViewById(R.id.deal_value_alter_tv_jrkzcs);
	}

}
