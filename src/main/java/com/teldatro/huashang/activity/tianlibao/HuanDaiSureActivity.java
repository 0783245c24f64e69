/*
 * Shows a read-only summary of a repayment plan and, on confirmation, sends an I011 change request
 * that stops, pauses or resumes it. The Intent's "tag" extra picks the action and is read in
 * setData, and both setTitleInfo and onClick rely on it. The action sets the title and the state
 * value sent in the request. response passes it back as the flag extra when it opens
 * ResultActivity.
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
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IValuagrredeemchangeInfo;
import com.teldatro.huashang.bean.IValuqueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.II011IValuagrredeemchangeRequest;
import com.teldatro.huashang.utils.ClickUtil;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.StringUtils;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.Map;

public class HuanDaiSureActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Mode keys compared with equals against the Intent's "tag" extra. zhongzhi, zanting and huifu
	 * each select a title and a request state here, while HuanDaiKuanModifyActivity uses xiugai as
	 * its result flag.
	 */
	public static String zhongzhi = "zhongzhi";
	public static String zanting = "zanting";
	public static String huifu = "huifu";
	public static String xiugai = "xiugai";
	/**
	 * Action chosen by the launching Intent; also forwarded to ResultActivity as the flag extra.
	 */
	private String tag;
	private IValuqueryInfo info;
	TextView skzh;
	TextView xyh;
	TextView hdzh;
	TextView hdje;
	TextView jhmc;
	TextView xyzt;
	TextView hdzq;
	Button bt;
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_tianlibao_hdsure,
				getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		bt = (Button) findViewById(R.id.tianlibao_huandai_sure_bt);
		hdje = (TextView) findViewById(R.id.tianlibao_huandai_sure_hdje);
		hdzh = (TextView) findViewById(R.id.tianlibao_huandai_sure_hdzh);
		hdzq = (TextView) findViewById(R.id.tianlibao_huandai_sure_hdzq);
		jhmc = (TextView) findViewById(R.id.tianlibao_huandai_sure_jhmc);
		skzh = (TextView) findViewById(R.id.tianlibao_huandai_sure_skzh);
		xyh = (TextView) findViewById(R.id.tianlibao_huandai_sure_xyh);
		xyzt = (TextView) findViewById(R.id.tianlibao_huandai_sure_xyzt);
		
		// setData assigns tag and info, and setTitleInfo reads tag straight away, so this order
		// must be kept.
		setData();
		setTitleInfo();
	}
	private void setTitleInfo() {
		// Only the three action tags get a title here; any other value sets none.
		if(tag.equals(zhongzhi)){
			setTitle("终止确认", R.color.white);
		}else if(tag.equals(huifu)) {
			setTitle("恢复确认", R.color.white);
		}else if(tag.equals(zanting)) {
			setTitle("暂停确认", R.color.white);
		}
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText("还贷明细");
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null,null,null);
		if(mNavigationBar!=null)
		{
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void setData() {
		Intent intent = getIntent();
		tag = intent.getStringExtra("tag");
		info = (IValuqueryInfo) intent.getSerializableExtra("date");
		jhmc.setText(info.getXybm());
		String state = info.getState();
		// Uses the same state-code labels as the modify screen; unknown codes are shown as
		// received.
		if(state.equals("A")){
			state = "正常";
		}else if(state.equals("P")){
			state = "暂停";
		}else if(state.equals("H")){
			state = "终止";
		}
		xyzt.setText(state);
		hdzq.setText("每月"+info.getJyrq()+"日");
		hdje.setText(info.getApplyshare());
		xyh.setText(info.getXyh());
		String initbackcoo = StringUtils.initbackcoo(info.getBankacco());
		hdzh.setText(info.getBankname()+"["+initbackcoo+"]");
		String otherInitbackcoo = StringUtils.initbackcoo(info.otherbankacco);
		if(info.otherbankname!=null&&!info.otherbankname.equals("")){
			skzh.setText(info.otherbankname+"["+otherInitbackcoo+"]");
		}else{
			skzh.setText("---");
		}
	}

	@Override
	protected void setListener() {
		bt.setOnClickListener(this);
	}

	@Override
	protected void loadData(Map<String, String> resultParams, String tag) {
		if ("ivaluagrredeemchange".equals(tag)) {
			II011IValuagrredeemchangeRequest.request(resultParams, tag, this);
		}
		
	}

	@Override
	public void onClick(View v) {
		if (ClickUtil.isClickAllowed()) {
		// The loading dialog is shown before the request is built and is dismissed in response.
		DialogUtil.showLoadDialog(this);
		Map<String, String> pramas = GetMapParmsUtil
				.getPublicParms("I011");
		String sessionkey = AppGlobal.getInstance().getUserInfo()
				.getSessionkey();
		pramas.put("sessionkey", sessionkey);
		pramas.put("xyh", info.getXyh());
		pramas.put("tradeacco", info.getTradeacco());
		// The three branches send the same plan fields, all with businflag 979, and differ only in
		// state: H for zhongzhi, A for huifu and P for zanting. For any other tag, only the
		// session key, xyh and tradeacco are sent.
		if(tag.equals(zhongzhi)){
			pramas.put("businflag", "979");
			pramas.put("state", "H");
			pramas.put("jyrq",info.getJyrq());
			pramas.put("jyzq", info.getJyzq());
			pramas.put("zzrq", info.getZzrq());
			pramas.put("cycleunit", info.getCycleunit());
			pramas.put("xybm", info.getXybm());
			// The amount cannot be edited on this screen, so requestshare sends the plan's current
			// amount again.
			pramas.put("requestshare", info.getApplyshare());
		}else if(tag.equals(huifu)){
			pramas.put("businflag", "979");
			pramas.put("state", "A");
			pramas.put("jyrq",info.getJyrq());
			pramas.put("jyzq", info.getJyzq());
			pramas.put("zzrq",info.getZzrq());
			pramas.put("cycleunit", info.getCycleunit());
			pramas.put("xybm", info.getXybm());
			pramas.put("requestshare", info.getApplyshare());
		}else if(tag.equals(zanting)){
			pramas.put("businflag", "979");
			pramas.put("state", "P");
			pramas.put("jyrq",info.getJyrq());
			pramas.put("jyzq", info.getJyzq());
			pramas.put("zzrq",info.getZzrq());
			pramas.put("xybm", info.getXybm());
			pramas.put("cycleunit", info.getCycleunit());
			pramas.put("requestshare", info.getApplyshare());
		}
		Map<String, String> resultParams = GetMapParmsUtil
				.getParmsAndSignmsg(pramas);
		loadData(resultParams, "ivaluagrredeemchange");
		}

	}

	@Override
	public void response(MessageBean result) {
		DialogUtil.dismissLoadDialog();
		// Kept in a local variable so that the field tag, which holds the action, can still be
		// used below as the flag extra.
		String resultTag = result.tag;
		if ("ivaluagrredeemchange".equals(resultTag)) {
			IValuagrredeemchangeInfo ivfo = (IValuagrredeemchangeInfo)result.obj;
			Intent intent = new Intent(this,ResultActivity.class);
			if (result.state.equals("ETS-5BP0000")) {
				String applyserial = ivfo.getApplyserial();
				intent.putExtra("applyserial", applyserial);
				intent.putExtra("msg", "ETS-5BP0000");
				// For a YYYYMMDD trade date the two inserts give YYYY-MM-DD. The second index is 7
				// because the first dash shifts the remaining characters right by one.
				StringBuffer stringBuffer = new StringBuffer(ivfo.tradedate);
				stringBuffer.insert(4, "-");
				stringBuffer.insert(7, "-");
				String reqdate = stringBuffer.toString();
				intent.putExtra("requestdate", reqdate);
				intent.putExtra("flag", tag);
			}else if (result.state.equals("ETS-5BP9951")) {
				String msgs = ivfo.getMessage();
				intent.putExtra("message",msgs);
				intent.putExtra("msg", "ETS-5BP9951");
				intent.putExtra("flag", tag);
			}
			// ResultActivity is started for every I011 reply; replies with other codes carry only
			// this tag extra.
			intent.putExtra("tag", ResultActivity.TAG_HUANGDAI);
			startActivity(intent);
		}
		
	}

}
