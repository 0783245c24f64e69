/*
 * Lets the user change the repayment amount of an existing plan passed in through the launching
 * Intent, then submits the change. onViewCreated fills the read-only fields from the Intent's
 * IValuqueryInfo and starts an S022 limit query, whose response stores minValue and maxValue.
 * onClick checks the typed amount against those limits and sends an I011 request built from the
 * stored info plus the new amount. Both requests go through loadData and come back through
 * response, told apart by their tag string. The I011 result opens ResultActivity with the xiugai
 * flag.
 */
package com.teldatro.huashang.activity.tianlibao;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.ITradeLimitQueryInfo;
import com.teldatro.huashang.bean.IValuagrredeemchangeInfo;
import com.teldatro.huashang.bean.IValuqueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.II011IValuagrredeemchangeRequest;
import com.teldatro.huashang.http.request.IS022TradeLimitRequest;
import com.teldatro.huashang.utils.ClickUtil;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.StringUtils;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.List;
import java.util.Map;

public class HuanDaiKuanModifyActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Plan record read from the "date" Intent extra in setData; onClick copies its fields into the
	 * change request.
	 */
	private IValuqueryInfo info;
	TextView skzh;
	TextView xyh;
	TextView hdzh;
	EditText hdje;
	TextView jhmc;
	TextView xyzt;
	TextView hdzq;
	Button bt;
	/**
	 * Amount limits from the S022 response, kept as strings. Both stay null until that response
	 * arrives, and onClick refuses to submit while either is null.
	 */
	private String minValue;
	private String maxValue;
	TextView hdzhouqi;
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_tianlibao_hdxg,
				getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		bt = (Button) findViewById(R.id.tianlibao_huandai_sure_bt);
		hdje = (EditText) findViewById(R.id.tianlibao_huandai_sure_hdj);
		hdzh = (TextView) findViewById(R.id.tianlibao_huandai_sure_hdzh);
		jhmc = (TextView) findViewById(R.id.tianlibao_huandai_sure_jhmc);
		skzh = (TextView) findViewById(R.id.tianlibao_huandai_sure_skzh);
		xyh = (TextView) findViewById(R.id.tianlibao_huandai_sure_xyh);
		xyzt = (TextView) findViewById(R.id.tianlibao_huandai_sure_xyzt);
		hdzhouqi = (TextView) findViewById(R.id.tianlibao_huandai_sure_hdzq);
		
		// setData must come first because it is the only place info is assigned. getData runs
		// last, and its result arrives later through response.
		setData();
		setTitleInfo();
		getData();
	}
	/**
	 * 查询范围
	 */
	private void getData() {
		// Starts from the public parameters for the service code and adds the session key and
		// query fields. getParmsAndSignmsg then turns the map into the one that loadData sends.
		Map<String, String> pramas = GetMapParmsUtil.getPublicParms("S022");
		String sessionkey = AppGlobal.getInstance().getUserInfo()
				.getSessionkey();
		pramas.put("sessionkey", sessionkey);
		pramas.put("businflag", "022");
		pramas.put("fundcode", "630012");
		pramas.put("businflag", "098");
		Map<String, String> resultParams = GetMapParmsUtil
				.getParmsAndSignmsg(pramas);
		loadData(resultParams, "DEAL_MAX_MIN_VALUE_S022");
		
	}
	private void setTitleInfo() {
		setTitle("修改页面", R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText("还贷明细");
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
				R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		// When there is no navigation bar, the back label is built but never shown.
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
		info = (IValuqueryInfo) intent.getSerializableExtra("date");
		jhmc.setText(info.getXybm());
		String state = info.getState();
		// Maps the one-letter state code to a display label; any other code is shown unchanged.
		if(state.equals("A")){
			state = "正常";
		}else if(state.equals("P")){
			state = "暂停";
		}else if(state.equals("H")){
			state = "终止";
		}
		hdzhouqi.setText("每月"+info.getJyrq()+"日");
		// Account numbers go through StringUtils.initbackcoo before display and appear in brackets
		// after the bank name.
		String initbackcoo = StringUtils.initbackcoo(info.getBankacco());
		hdzh.setText(info.getBankname()+"["+initbackcoo+"]");
		String otherInitbackcoo = StringUtils.initbackcoo(info.otherbankacco);
		// Without a second bank name, the field shows three dashes instead.
		if(info.otherbankname!=null&&!info.otherbankname.equals("")){
			skzh.setText(info.otherbankname+"["+otherInitbackcoo+"]");
		}else{
			skzh.setText("---");
		}
		xyzt.setText(state);
		xyh.setText(info.getXyh());
		// Prefills the editable amount with the plan's current amount, so submitting without edits
		// sends that same amount again.
		hdje.setText(info.getApplyshare());
	}

	@Override
	protected void setListener() {
		bt.setOnClickListener(this);
	}

	@Override
	protected void loadData(Map<String, String> resultParams, String tag) {
		// Only the change request shows the loading dialog; the limit query runs without one.
		// response dismisses the dialog for either tag.
		if ("ivaluagrredeemchange".equals(tag)) {
			DialogUtil.showLoadDialog(this);
			II011IValuagrredeemchangeRequest.request(resultParams, tag, this);
		} else if("DEAL_MAX_MIN_VALUE_S022".equals(tag)){
			IS022TradeLimitRequest.request(resultParams, tag, this);
		}

	}

	@Override
	public void response(MessageBean result) {
		DialogUtil.dismissLoadDialog();
		String tag = result.tag;
		if ("ivaluagrredeemchange".equals(tag)) {
			IValuagrredeemchangeInfo ivfo = (IValuagrredeemchangeInfo)result.obj;
			Intent intent = new Intent(this,ResultActivity.class);
			// Only the two listed result codes add extras. Any other code still opens
			// ResultActivity, carrying just the tag extra.
			if (result.state.equals("ETS-5BP0000")) {
				String applyserial = ivfo.getApplyserial();
				intent.putExtra("applyserial", applyserial);
				intent.putExtra("msg", "ETS-5BP0000");
				// For a YYYYMMDD trade date this gives YYYY-MM-DD. The first insert at index 4
				// gives YYYY-MMDD and shifts month and day right by one, so the second dash goes
				// at index 7.
				StringBuffer stringBuffer = new StringBuffer(ivfo.tradedate);
				stringBuffer.insert(4, "-");
				stringBuffer.insert(7, "-");
				String reqdate = stringBuffer.toString();
				intent.putExtra("requestdate", reqdate);
				intent.putExtra("flag", HuanDaiSureActivity.xiugai);
			}else if (result.state.equals("ETS-5BP9951")) {
				String msgs = ivfo.getMessage();
				intent.putExtra("message",msgs);
				intent.putExtra("msg", "ETS-5BP9951");
				intent.putExtra("flag", HuanDaiSureActivity.xiugai);
			}
			intent.putExtra("tag", ResultActivity.TAG_HUANGDAI);
			startActivity(intent);
		} else if("DEAL_MAX_MIN_VALUE_S022".equals(tag)){
			List<ITradeLimitQueryInfo> data = (List<ITradeLimitQueryInfo>) result.obj;
			if(data!=null){
				// Only the first list entry supplies the limits. A null list leaves minValue and
				// maxValue null, so submission stays blocked.
				ITradeLimitQueryInfo Itinfo = data.get(0);
				minValue = Itinfo.getMinValue();
				maxValue = Itinfo.getMaxValue();
				hdje.setHint("还贷起点金额为"+minValue+"元");
			}
		}

	}

	@Override
	public void onClick(View v) {
		// The request goes ahead only when ClickUtil.isClickAllowed() returns true.
		{
			// An empty field is rejected first. The amount and both limits are then compared as
			// floats; for example, with a minimum of "100", typing "99.5" is refused and the
			// message shows the minimum.
			if(!hdje.getText().toString().equals("")){
				if(minValue==null||maxValue==null){
					Toast.makeText(this, "金额范围获取中,请稍后再试", Toast.LENGTH_SHORT).show();
				}else if(Float.parseFloat(hdje.getText().toString())< Float.parseFloat(minValue)){
					Toast.makeText(this, "还贷金额不能小于"+minValue+"元", Toast.LENGTH_SHORT).show();
				}else if(Float.parseFloat(hdje.getText().toString())> Float.parseFloat(maxValue)){
					Toast.makeText(this, "还贷金额不能大于"+maxValue+"元", Toast.LENGTH_SHORT).show();
				}else if (ClickUtil.isClickAllowed()) {
					Map<String, String> pramas = GetMapParmsUtil
							.getPublicParms("I011");
					String sessionkey = AppGlobal.getInstance().getUserInfo()
							.getSessionkey();
					pramas.put("sessionkey", sessionkey);
					pramas.put("xyh", info.getXyh());
					pramas.put("xybm", info.getXybm());
					pramas.put("cycleunit", info.getCycleunit());
					// The change always sends state A and exceedflag 0 and copies the other plan
					// fields from info unchanged; only requestshare comes from the edited amount.
					pramas.put("exceedflag", "0");
					pramas.put("jyrq",info.getJyrq());
					pramas.put("jyzq", info.getJyzq());
					pramas.put("zzrq", info.getZzrq());
					pramas.put("tradeacco", info.getTradeacco());
					pramas.put("businflag", "979");
					pramas.put("state", "A");
					pramas.put("requestshare", hdje.getText().toString());
					Map<String, String> resultParams = GetMapParmsUtil
							.getParmsAndSignmsg(pramas);
					loadData(resultParams, "ivaluagrredeemchange");
				}
			}else{
				Toast.makeText(this, "请输入金额!", Toast.LENGTH_SHORT).show();
			}
		}

	}

}
