/*
 * Shows the details of one account query record as up to 22 label/value rows, in one of three
 * modes picked by the intent's "tag" extra: ApplyListActivity.JYSQ (application fields), QRXX
 * (confirmation fields) or FHCX (dividend fields). onViewCreated binds the views, sends dictionary
 * requests, fills the rows from the Serializable "date" extra, then builds the title. Each mode
 * writes labels into the left column and the record's values into the right column, and hides the
 * rows it does not use. Dictionary replies come back through response, which finds a record code
 * among the returned key/value pairs and puts the matching display text into its row.
 */
package com.teldatro.huashang.activity.zhanghu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IBonusqueryInfo;
import com.teldatro.huashang.bean.IConfirmqueryInfo;
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.bean.ITradeappqueryInfo;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IDictRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Relies on BaseActivity for the content container, the navigation bar, setTitle and the
 * loadData/response request hooks overridden below.
 */
public class ApplyDetailedActivity extends BaseActivity{
	/**
	 * Kept so response can read the "tag" extra again when a reply arrives.
	 */
	private Intent intent;

	/**
	 * Set only in QRXX mode; setData fills just the one record field whose mode matches the tag,
	 * so the other two stay null.
	 */
	private IConfirmqueryInfo icfo;

	/**
	 * Set only in JYSQ mode.
	 */
	private ITradeappqueryInfo info;

	/**
	 * Set only in FHCX mode.
	 */
	private IBonusqueryInfo ibfo;
	/**
	 * Assigned in setData and read by setTitleInfo, so setData must run first.
	 */
	private String tag;

	/**
	 * Holds only the most recent dictionary reply, because every response branch overwrites it.
	 */
	private List<IDictInfo> lists;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle arguments) {
		// With attachToRoot true, inflate returns the parent container, not the inflated layout
		// root.
		return inflater.inflate(R.layout.activity_zhanghu_applydetailed,getParentContentLayout(), true);
	}
	@Override
	protected void onViewCreated(Bundle arguments) {
		intent = getIntent();
		// Order matters: views must be bound before setData writes to them, and setData must store
		// tag before setTitleInfo compares it.
		findView();
		getdata();
		setData();
		setTitleInfo();
	}
	private void setTitleInfo() {
		// Built in code to serve as the navigation bar's left back button.
		TextView title_left_msg = new TextView(ApplyDetailedActivity.this);
		// A tag that matches none of the three constants leaves the title unset.
		if (tag.equals(ApplyListActivity.JYSQ)) {
			setTitle(getResources().getText(R.string.zhanghu_jysqxq),R.color.white);
		}else if (tag.equals(ApplyListActivity.QRXX)) {
			setTitle(getResources().getText(R.string.zhanghu_suredetailed),R.color.white);
		}else if (tag.equals(ApplyListActivity.FHCX)) {
			setTitle(getResources().getText(R.string.zhanghu_fenhongdetailed),R.color.white);
		}
		title_left_msg.setText(getResources().getText(R.string.zhanghu_cxlb));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		// getDimension already returns pixels, so the size is applied in PX units to avoid scaling
		// it a second time.
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		// setCompoundDrawables draws nothing unless the drawable has bounds; here they are set to
		// its minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		// The left view is attached only when the base class provides a navigation bar; otherwise
		// the label is built but never shown.
		if (null != mNavigationBar) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Going back just closes this screen and returns to the list that started it.
				ApplyDetailedActivity.this.finish();
			}
		});
	}
	private void getdata() {
		// Both dictionary requests use the "P001" public parameters, differ only in dictname, and
		// pass through getParmsAndSignmsg before being sent.
		Map<String, String> map = GetMapParmsUtil.getPublicParms("P001");
		map.put("dictname", "交易确认标志");
		Map<String, String> parmsAndSignmsg = GetMapParmsUtil.getParmsAndSignmsg(map);
		// Its reply is matched under the tag "iDict_user_login" and resolves the confirmation flag
		// shown in tv17.
		loadData(parmsAndSignmsg, "iDict_user_login");
		Map<String, String> map2 = GetMapParmsUtil.getPublicParms("P001");
		map2.put("dictname", "分红方式");
		Map<String, String> parmsAndSignmsg2 = GetMapParmsUtil.getParmsAndSignmsg(map2);
		// Its reply resolves the dividend-method code shown in tv18, tv14 or tv11, depending on
		// the mode.
		loadData(parmsAndSignmsg2, "SHARETYPE");
	}
	@Override
	protected void setListener() {
	}
	private void setData() {
		// All three modes read their record from the same "date" extra, so its runtime class must
		// match the tag or the cast fails.
		tag = intent.getStringExtra("tag");
		if (tag.equals(ApplyListActivity.JYSQ)) {
			info = (ITradeappqueryInfo) getIntent().getSerializableExtra("date");
			setJysq();
		}else if (tag.equals(ApplyListActivity.QRXX)) {
			icfo = (IConfirmqueryInfo) getIntent().getSerializableExtra("date");
			setQrcx();
		}else if (tag.equals(ApplyListActivity.FHCX)) {
			ibfo = (IBonusqueryInfo) getIntent().getSerializableExtra("date");
			setFhcx();
		}
	}
	private void setFhcx() {
		// Dividend mode uses rows 1–11 only; rows 1–11 have no layout field, so they are always
		// visible.
		setText(lf_tv1, "确认单号:");
		setText(lf_tv2, "基金名称:");
		setText(lf_tv3, "基金账号:");
		setText(lf_tv4, "交易账号:");
		setText(lf_tv5, "确认金额(元):");
		setText(lf_tv6, "确认份额(份):");
		setText(lf_tv7, "净值:");
		setText(lf_tv8, "银行渠道:");
		setText(lf_tv9, "银行卡号:");
		setText(lf_tv10,"确认日期:");
		setText(lf_tv11,"分红方式:");
		// tv11 gets no value here; it stays empty until the SHARETYPE reply supplies the dividend
		// method.
		tv1.setText(ibfo.getTaconfirmserial());
		// Code and name are joined as "[code]name"; for example, code 000001 and name A give
		// "[000001]A".
		tv2.setText("["+ibfo.getFundcode()+"]"+ibfo.getFundname());
		tv3.setText(ibfo.getFundacco());
		tv4.setText(ibfo.getTradeacco());
		// 确认金额
		tv5.setText(StringUtils.inittwo(Float.parseFloat(ibfo.getBonustotalsum())));
		// 确认份额
		tv6.setText(StringUtils.inittwo(Float.parseFloat(ibfo.getBonusshare())));
		// 净值
		tv7.setText(StringUtils.init4(Float.parseFloat(ibfo.getNetvalue())));
		// 银行渠道
		tv8.setText(ibfo.bankname);
		// 银行卡号
		if (ibfo.getBankacco()==null||ibfo.getBankacco().equals("")) {
			// A null or empty bank account is shown as "---", the placeholder every mode uses for
			// missing values.
			tv9.setText("---");
		}else {
			tv9.setText(ibfo.getBankacco());
		}
		// 确认日期
		tv10.setText(ibfo.getConfirmdate());
		// Hides rows 12–22, which this mode does not fill.
		layout12.setVisibility(View.GONE);
		layout13.setVisibility(View.GONE);
		layout14.setVisibility(View.GONE);
		layout15.setVisibility(View.GONE);
		layout16.setVisibility(View.GONE);
		layout17.setVisibility(View.GONE);
		layout18.setVisibility(View.GONE);
		layout19.setVisibility(View.GONE);
		layout20.setVisibility(View.GONE);
		layout21.setVisibility(View.GONE);
		layout22.setVisibility(View.GONE);
	}

	private void setQrcx() {
		// Confirmation mode fills all 22 rows and hides none.
		setText(lf_tv1, "申请单号:");
		setText(lf_tv2, "确认单号:");
		setText(lf_tv3, "业务名称:");
		setText(lf_tv4, "基金名称:");
		setText(lf_tv5, "基金账号:");
		setText(lf_tv6, "交易账号:");
		setText(lf_tv7, "申请金额(元):");
		setText(lf_tv8, "确认金额(元)");
		setText(lf_tv9, "申请份额(份):");
		setText(lf_tv10,"确认份额(份):");
		setText(lf_tv11,"成交净值:");
		setText(lf_tv12,"手续费:");
		setText(lf_tv13,"银行渠道:");
		setText(lf_tv14,"银行卡号:");
		setText(lf_tv15,"申请日期:");
		setText(lf_tv16,"确认日期:");
		setText(lf_tv17,"确认状态");
		setText(lf_tv18,"分红方式");
		setText(lf_tv19,"协议号");
		setText(lf_tv20,"目标基金名称");
		setText(lf_tv21,"原申请单编号");
		setText(lf_tv22,"详细信息");
		tv1.setText(icfo.getApplyserial());
		tv2.setText(icfo.getTaconfirmserial());
		tv3.setText(icfo.getBusinflagStr());
		tv4.setText("["+icfo.getFundcode()+"]"+icfo.getFundname());
		tv5.setText(icfo.getFundacco());
		tv6.setText(icfo.getTradeacco());
		// Each numeric string goes through Float.parseFloat before formatting, so it must be a
		// valid number; null or non-numeric text throws.
		tv7.setText(StringUtils.inittwo(Float.parseFloat(icfo.getRequestbalance())));
		tv8.setText(StringUtils.inittwo(Float.parseFloat(icfo.getTradeconfirmsum())));
		tv9.setText(StringUtils.inittwo(Float.parseFloat(icfo.getRequestshares())));
		tv10.setText(StringUtils.inittwo(Float.parseFloat(icfo.getTradeconfirmshare())));
		tv11.setText(StringUtils.init4(Float.parseFloat(icfo.getNetvalue())));
		tv12.setText(StringUtils.inittwo(Float.parseFloat(icfo.getPoundage())));
		// 银行卡号
		if (icfo.getBankacco()==null||icfo.getBankacco().equals("")) {
			tv14.setText("---");
		}else {
			tv14.setText(icfo.getBankacco());
		}
		// 银行渠道
		if (icfo.bankname==null||icfo.bankname.equals("")) {
			tv13.setText("---");
		}else {
			tv13.setText(icfo.bankname);
		}
		tv15.setText(icfo.getApplydate());
		tv16.setText(icfo.getConfirmdate());
		// Shows the raw flag for now; the iDict_user_login reply replaces it with the dictionary
		// text when a key matches.
		tv17.setText(icfo.getConfirmflag());
		// Only calling codes "129" and "143" show the record's own dividend method; all others
		// show "---" unless the SHARETYPE reply overwrites the row.
		if (icfo.getCallingcode().equals("129")||icfo.getCallingcode().equals("143")) {
			tv18.setText(icfo.getMelonmethod());
		}else {
			tv18.setText("---");
		}
		// Row 19 is always "---" in this mode.
		tv19.setText("---");
		// The target fund shows only when both code and name are non-empty.
		if (icfo.getTargetfundcode().equals("")||icfo.getTargetfundname().equals("")) {
			tv20.setText("---");
		}else {
			tv20.setText("["+icfo.getTargetfundcode()+"]"+icfo.getTargetfundname());
		}
		if (icfo.getOriginalapplyserial()==null||icfo.getOriginalapplyserial().equals("")) {
			tv21.setText("---");
		}else {
			tv21.setText(icfo.getOriginalapplyserial());
		}
		tv22.setText(icfo.getErrorparticular());
	}
	private void setJysq() {
		// 交易状态, 申请状态
		Map<String, String> map = GetMapParmsUtil.getPublicParms("P001");
		// Only this mode requests the "申请校验" dictionary, whose reply resolves the payment status
		// in tv12.
		map.put("dictname", "申请校验");
		Map<String, String> parmsAndSignmsg = GetMapParmsUtil.getParmsAndSignmsg(map);
		loadData(parmsAndSignmsg, "FUNDSTATE");
		// Application mode uses rows 1–18 and hides 19–22.
		setText(lf_tv1, "申请单号:");
		setText(lf_tv2, "业务名称:");
		setText(lf_tv3, "基金名称:");
		setText(lf_tv4, "基金账号:");
		setText(lf_tv5, "交易账号:");
		setText(lf_tv6, "申请金额(元):");
		setText(lf_tv7, "申请份额(份):");
		setText(lf_tv8, "银行渠道:");
		setText(lf_tv9, "银行卡号:");
		setText(lf_tv10,"申请日期:");
		setText(lf_tv11,"下单时间:");
		setText(lf_tv12,"支付状态:");
		setText(lf_tv13,"确认状态:");
		setText(lf_tv14,"分红方式:");
		setText(lf_tv15,"协议号:");
		setText(lf_tv16,"目标基金名称:");
		setText(lf_tv17,"原申请单编号");
		setText(lf_tv18,"银行返回原因");
		tv1.setText(info.getApplyserial());
		tv2.setText(info.getBusinflagStr());
		// Fund code and name must both be non-empty; otherwise the row shows "---".
		if (info.getFundcode().equals("")||info.getFundname().equals("")) {
			tv3.setText("---");
		}else {
			tv3.setText("["+info.getFundcode()+"]"+info.getFundname());
		}
		tv4.setText(info.getFundacco());
		tv5.setText(info.getTradeacco());
		tv6.setText(StringUtils.inittwo(Float.parseFloat(info.getApplysum())));
		tv7.setText(StringUtils.inittwo(Float.parseFloat(info.getApplyshare())));
		//银行渠道 
		if (info.bankname!=null&&!info.bankname.equals("")) {
			tv8.setText(info.bankname);
		}else {
			tv8.setText("---");
		}
		// Unlike the other modes, the bank account is shown as is, with no "---" fallback.
		tv9.setText(info.getBankacco());
		tv10.setText(info.getApplydate());
		// Joins the original apply date and the accept time with three spaces, so D and T appear
		// as "D   T".
		tv11.setText(info.getOriapplydate()+"   "+info.getAccepttime());
		// The raw status (or "---") shows until the FUNDSTATE reply maps it to display text.
		if (info.getKkstat()==null||info.getKkstat().equals("")) {
			tv12.setText("---");
		}else {
			tv12.setText(info.getKkstat());
		}
		tv13.setText(info.getConfirmstat());
		if (info.getMelonmethod()==null||info.getMelonmethod().equals("")) {
			tv14.setText("---");
		}else {
			tv14.setText(info.getMelonmethod());
		}
		if (info.getXyh()==null||info.getXyh().equals("")) {
			tv15.setText("---");
		}else {
			tv15.setText(info.getXyh());
		}
		// Only the target code is checked; when it is present, the name is appended even if empty.
		if (info.getTargetfundcode()==null||info.getTargetfundcode().equals("")) {
			tv16.setText("---");
		}else {
			tv16.setText("["+info.getTargetfundcode()+"]"+info.getTargetfundname());
		}
		if (info.getOriginalapplyserial()==null||info.getOriginalapplyserial().equals("")) {
			tv17.setText("---");
		}else {
			tv17.setText(info.getOriginalapplyserial());
		}
		if (info.getCperrormsg()==null||info.getCperrormsg().equals("")) {
			tv18.setText("---");
		}else {
			tv18.setText(info.getCperrormsg());
		}
		// Rows 19–22 are not part of this mode.
		layout19.setVisibility(View.GONE);
		layout20.setVisibility(View.GONE);
		layout21.setVisibility(View.GONE);
		layout22.setVisibility(View.GONE);
	}
	@Override
	public void response(MessageBean bean) {
		// This local tag is the reply's tag and hides the mode field of the same name, so the mode
		// is read again from the intent.
		String tag = bean.getTag();
		if ("iDict_user_login".equals(tag)) {
			// The list is used only when the state equals "ETS-5BP0000"; any other state is
			// ignored without a log entry.
			if ("ETS-5BP0000".equals(bean.state)) {
				lists = (List<IDictInfo>) bean.obj;
				// A null or empty list is only logged, and the rows keep the values setData wrote.
				if (lists == null || lists.size() == 0) {
					Log.i("response", "请求数据失败");
					return;
				}
				if (intent.getStringExtra("tag").equals(ApplyListActivity.QRXX)) {
					for (int i = 0; i < lists.size(); i++) {
						// Returns at the first key equal to the confirmation flag, so later
						// duplicates are ignored.
						if (lists.get(i).getKey().equals(icfo.getConfirmflag())) {
							tv17.setText(lists.get(i).getValue());
							return;
						}
					}
				}else {
					if (intent.getStringExtra("tag").equals(ApplyListActivity.JYSQ)) {
						
					}
				}
			}
		}else if ("SHARETYPE".equals(tag)) {
			if ("ETS-5BP0000".equals(bean.state)) {
				lists = (List<IDictInfo>) bean.obj;
				if (lists == null || lists.size() == 0) {
					Log.i("response", "请求数据失败");
					return;
				}
				// These loops do not stop at a match, so if several entries share a key, the last
				// one wins.
				if (intent.getStringExtra("tag").equals(ApplyListActivity.QRXX)) {
					for (int i = 0; i < lists.size(); i++) {
						// In QRXX mode this writes to tv18 on a match, even when setQrcx showed
						// "---" for a non-dividend calling code.
						if (icfo.getMelonmethod().equals(lists.get(i).getKey())) {
							tv18.setText(lists.get(i).getValue());
						}
					}
				}else if (intent.getStringExtra("tag").equals(ApplyListActivity.JYSQ)) {
					for (int i = 0; i < lists.size(); i++) {
						if (info.getMelonmethod().equals(lists.get(i).getKey())) {
							tv14.setText(lists.get(i).getValue());
						}
					}
				}else{
					// Any tag other than QRXX or JYSQ falls through to the dividend record and its
					// row 11.
					for (int i = 0; i < lists.size(); i++) {
						if (ibfo.getMelonmethod().equals(lists.get(i).getKey())) {
							tv11.setText(lists.get(i).getValue());
						}
					}
				}
			}
		}else if ("FUNDSTATE".equals(tag)) {
			// This branch does not check the reply state; any non-empty list is searched.
			lists = (List<IDictInfo>) bean.obj;
			if (lists==null||lists.size()<=0) {
				return;
			}
			for (int i = 0; i < lists.size(); i++) {
				// Maps the raw payment status to its display text, stopping at the first match.
				if (lists.get(i).getKey().equals(info.getKkstat())) {
					tv12.setText(lists.get(i).getValue());
					return;
				}
			}
		}
	}
	@Override
	protected void loadData(Map<String, String> maps, String tag) {
		// Sends each request under the same tag string it was given, which response then matches;
		// any other tag sends nothing.
		if ("iDict_user_login".equals(tag)) {
			IDictRequest.iDictRequest(maps, "iDict_user_login",this);
		}else if ("SHARETYPE".equals(tag)) {
			IDictRequest.iDictRequest(maps, "SHARETYPE",this);
		}else if ("FUNDSTATE".equals(tag)) {
			IDictRequest.iDictRequest(maps, "FUNDSTATE", this);
		}
	}
	/**
	 * Value column: tvN shows the value for row N.
	 */
	TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,tv14,tv15,tv16,tv17,tv18,tv19,tv20,tv21,tv22;
	/**
	 * Row containers for rows 12–22, which modes hide with GONE; rows 1–11 have no container
	 * field.
	 */
	LinearLayout layout12,layout13,layout14,layout15,layout16,layout17,layout18,layout19,layout20,layout21,layout22;
	/**
	 * Label column: lf_tvN shows the label for row N.
	 */
	TextView lf_tv1,lf_tv2,lf_tv3,lf_tv4,lf_tv5,lf_tv6,lf_tv7,lf_tv8,lf_tv9,lf_tv10,lf_tv11,lf_tv12,lf_tv13,lf_tv14,lf_tv15,lf_tv16,lf_tv17,lf_tv18,lf_tv19,lf_tv20,lf_tv21,lf_tv22;
	
	private void findView() {
		// Must run before setData, whose setters assume every view here is already bound.
		tv1 = $(R.id.zhanghu_cxmx_applydt_tv1);
		tv2 = $(R.id.zhanghu_cxmx_applydt_tv2);
		tv3 = $(R.id.zhanghu_cxmx_applydt_tv3);
		tv4 = $(R.id.zhanghu_cxmx_applydt_tv4);
		tv5 = $(R.id.zhanghu_cxmx_applydt_tv5);
		tv6 = $(R.id.zhanghu_cxmx_applydt_tv6);
		tv7 = $(R.id.zhanghu_cxmx_applydt_tv7);
		tv8 = $(R.id.zhanghu_cxmx_applydt_tv8);
		tv9 = $(R.id.zhanghu_cxmx_applydt_tv9);
		tv10= $(R.id.zhanghu_cxmx_applydt_tv10);
		tv11= $(R.id.zhanghu_cxmx_applydt_tv11);
		tv12= $(R.id.zhanghu_cxmx_applydt_tv12);
		tv13= $(R.id.zhanghu_cxmx_applydt_tv13);
		tv14= $(R.id.zhanghu_cxmx_applydt_tv14);
		tv15= $(R.id.zhanghu_cxmx_applydt_tv15);
		tv16= $(R.id.zhanghu_cxmx_applydt_tv16);
		tv17= $(R.id.zhanghu_cxmx_applydt_tv17);
		tv18= $(R.id.zhanghu_cxmx_applydt_tv18);
		tv19= $(R.id.zhanghu_cxmx_applydt_tv19);
		tv20= $(R.id.zhanghu_cxmx_applydt_tv20);
		tv21= $(R.id.zhanghu_cxmx_applydt_tv21);
		tv22= $(R.id.zhanghu_cxmx_applydt_tv22);
		lf_tv1  = $(R.id.zhanghu_cxmx_applydt_left_tv1);
		lf_tv2  = $(R.id.zhanghu_cxmx_applydt_left_tv2);
		lf_tv3  = $(R.id.zhanghu_cxmx_applydt_left_tv3);
		lf_tv4  = $(R.id.zhanghu_cxmx_applydt_left_tv4);
		lf_tv5  = $(R.id.zhanghu_cxmx_applydt_left_tv5);
		lf_tv6  = $(R.id.zhanghu_cxmx_applydt_left_tv6);
		lf_tv7  = $(R.id.zhanghu_cxmx_applydt_left_tv7);
		lf_tv8  = $(R.id.zhanghu_cxmx_applydt_left_tv8);
		lf_tv9  = $(R.id.zhanghu_cxmx_applydt_left_tv9);
		lf_tv10 = $(R.id.zhanghu_cxmx_applydt_left_tv10);
		lf_tv11 = $(R.id.zhanghu_cxmx_applydt_left_tv11);
		lf_tv12 = $(R.id.zhanghu_cxmx_applydt_left_tv12);
		lf_tv13 = $(R.id.zhanghu_cxmx_applydt_left_tv13);
		lf_tv14 = $(R.id.zhanghu_cxmx_applydt_left_tv14);
		lf_tv15 = $(R.id.zhanghu_cxmx_applydt_left_tv15);
		lf_tv16 = $(R.id.zhanghu_cxmx_applydt_left_tv16);
		lf_tv17 = $(R.id.zhanghu_cxmx_applydt_left_tv17);
		lf_tv18 = $(R.id.zhanghu_cxmx_applydt_left_tv18);
		lf_tv19 = $(R.id.zhanghu_cxmx_applydt_left_tv19);
		lf_tv20 = $(R.id.zhanghu_cxmx_applydt_left_tv20);
		lf_tv21 = $(R.id.zhanghu_cxmx_applydt_left_tv21);
		lf_tv22 = $(R.id.zhanghu_cxmx_applydt_left_tv22);
		layout12 = $(R.id.zhanghu_cxmx_applydt_layout_tv12);
		layout13 = $(R.id.zhanghu_cxmx_applydt_layout_tv13);
		layout14 = $(R.id.zhanghu_cxmx_applydt_layout_tv14);
		layout15 = $(R.id.zhanghu_cxmx_applydt_layout_tv15);
		layout16 = $(R.id.zhanghu_cxmx_applydt_layout_tv16);
		layout17 = $(R.id.zhanghu_cxmx_applydt_layout_tv17);
		layout18 = $(R.id.zhanghu_cxmx_applydt_layout_tv18);
		layout19 = $(R.id.zhanghu_cxmx_applydt_layout_tv19);
		layout20 = $(R.id.zhanghu_cxmx_applydt_layout_tv20);
		layout21 = $(R.id.zhanghu_cxmx_applydt_layout_tv21);
		layout22 = $(R.id.zhanghu_cxmx_applydt_layout_tv22);
	}
	private void setText(TextView tv,String content) {
		// Forwards the label text to the given left-column view.
		tv.setText(content);
	}
	private <T extends View> T $(int resId) {
		// The return type comes from the assignment target, so an id bound to a different view
		// class fails with a ClassCastException at that assignment.
		return super.findViewById(resId);
	}
}
