/*
 * Shows a confirmation screen built from values passed in the launching Intent, then sends one
 * request and forwards its outcome. onViewCreated first copies the Intent extras into fields
 * through getIntentData and then fills the text views from those fields. A tap on the button
 * builds a parameter map from the same fields and hands it to loadData, which shows a loading
 * dialog and calls ISaleRequest with the tag "fund_sellout". The reply arrives in response, which
 * closes that dialog and opens ResultActivity with the result details.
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
import com.teldatro.huashang.bean.ISaleInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.ISaleRequest;
import com.teldatro.huashang.utils.ClickUtil;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.StringUtils;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.Map;

public class MaiJiJinBySureActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 基金账户
	 */
	private String fundacco;
	/**
	 * 赎回份额
	 */
	private String gouwufene;
	/**
	 * 交易账户
	 */
	private String tradeacco;
	/**
	 * 申请份额类型
	 */
	private String sharetype;
	/**
	 * 银行账号
	 */
	private String bankacco;
	/**
	 * 银行名
	 */
	private String bankname;
	/**
	 * 转入基金名称
	 */
	private String targetfundname;
	/**
	 * 转出基金代码
	 */
	private String fundcode;
	/**
	 * 转入基金代码
	 */
	private String targetfundcode;
	/**
	 * 转入基金份额类型
	 */
	private String targetsharetype;

	/**
	 * 可用份额
	 */
	private String usableremainshare;

	private TextView goumaifene;

	private TextView keyongfene;

	private TextView mairujijin;

	private TextView zhifuqudao;

	private Button bt;
	private TextView name;

	/**
	 * Always starts ResultActivity with the maijijin tag, but only the two listed state codes add
	 * further extras; any other state sends the tag alone. b.obj is cast to ISaleInfo before the
	 * state is checked.
	 */
	@Override
	public void response(MessageBean b) {
		DialogUtil.dismissLoadDialog();
		Intent it = new Intent(this, ResultActivity.class);
		ISaleInfo i = (ISaleInfo) b.obj;
		if (b.state.equals("ETS-5BP0000")) {
			String applyserial = i.getApplyserial();
			String requestdate = i.getRequestdate();
			// Turns an eight-character requestdate such as "ABCDEFGH" into "ABCD-EFGH" and then
			// "ABCD-EF-GH"; the second index is 7 because the first insert has shifted the text by
			// one. Fewer than six characters makes insert throw.
			StringBuffer sf = new StringBuffer(requestdate);
			sf.insert(4, "-");
			sf.insert(7, "-");
			String r = sf.toString();
			it.putExtra("applyserial", applyserial);
			it.putExtra("requestdate", r);
			it.putExtra("msg", "ETS-5BP0000");
		} else if (b.state.equals("ETS-5BP9951")) {
			String msg = i.getMessage();
			it.putExtra("message", msg);
			it.putExtra("msg", "ETS-5BP9951");
		}

		it.putExtra("tag", ResultActivity.TAG_MAIJIJIN);
		startActivity(it);
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		// Inflates straight into the parent content layout with attachToRoot true, so the returned
		// view is that parent, not the layout's own root.
		View v = inflater.inflate(R.layout.activity_tianlibao_maijijin_bysure,
				getParentContentLayout(), true);
		return v;
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		bt = (Button) findViewById(R.id.tianlibao_maijijinbs_button_id);
		goumaifene = (TextView) findViewById(R.id.tianlibao_maijijinbs_goumaifene);
		keyongfene = (TextView) findViewById(R.id.tianlibao_maijijinbs_keyongfene);
		mairujijin = (TextView) findViewById(R.id.tianlibao_maijijinbs_mairujijin);
		zhifuqudao = (TextView) findViewById(R.id.tianlibao_maijijinbs_zhifuqudao);
		name = (TextView) findViewById(R.id.tianlibao_maijijinbs_jijinmingcheng);
		// Must run before the setText calls below, because every field stays null until the extras
		// are copied in.
		getIntentData();
		setTitleInfo();
		goumaifene.setText(gouwufene);
		// String concatenation turns a missing code or name into the text "null" rather than
		// failing.
		String fundname = "[" + targetfundcode + "]" + targetfundname;
		mairujijin.setText(fundname);
		// The account number is shown only after StringUtils.initbackcoo has processed it, wrapped
		// as bankname[result].
		String initbackcoo = StringUtils.initbackcoo(bankacco);

		zhifuqudao.setText(bankname + "[" + initbackcoo + "]");
		keyongfene.setText(usableremainshare);
		name.setText(getIntent().getStringExtra("name"));

	}

	/**
	 * getStringExtra returns null for any key the caller did not supply, so those fields stay null
	 * and are later put into the request map unchanged.
	 */
	private void getIntentData() {
		Intent it = getIntent();
		fundacco = it.getStringExtra("fundacco");
		targetfundname = it.getStringExtra("targetfundname");
		fundcode = it.getStringExtra("fundcode");
		targetfundcode = it.getStringExtra("targetfundcode");
		targetsharetype = it.getStringExtra("targetsharetype");
		tradeacco = it.getStringExtra("tradeacco");
		bankacco = it.getStringExtra("bankacco");
		bankname = it.getStringExtra("bankname");
		usableremainshare = it.getStringExtra("usableremainshare");
		gouwufene = it.getStringExtra("gouwufene");
		sharetype = it.getStringExtra("sharetype");
	}

	private void setTitleInfo() {

		setTitle(getResources().getString(R.string.maijijin_goumaiqueren), R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.maijijin_byapply));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		// The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a
		// second time.
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);

		Drawable drawable = getResources().getDrawable(R.drawable.left);
		// setCompoundDrawables draws only within the bounds set on the drawable, so without this
		// line the arrow would not appear.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		// The custom back view is attached only when the base class provides a navigation bar; its
		// click listener is still set either way.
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

	@Override
	protected void setListener() {
		bt.setOnClickListener(this);
	}

	@Override
	protected void loadData(Map<String, String> maps, String tag) {
		// Only the "fund_sellout" tag starts a request, and the dialog shown here is dismissed in
		// response.
		if ("fund_sellout".equals(tag)) {
			DialogUtil.showLoadDialog(this);
			ISaleRequest.request(maps, "fund_sellout", this);
		}

	}

	@Override
	public void onClick(View v) {
		// The request is built only when ClickUtil.isClickAllowed() returns true.
		if (ClickUtil.isClickAllowed()) {
			switch (v.getId()) {
			case R.id.tianlibao_maijijinbs_button_id:
				// 下一步
				String atp = "T006";
				// Starts from the public parameters for "T006" and adds the session key from the
				// global user info, which must already be logged in or getUserInfo may not supply
				// it.
				Map<String, String> basicPramas = GetMapParmsUtil
						.getPublicParms(atp);
				String sessionkey = AppGlobal.getInstance().getUserInfo()
						.getSessionkey();
				basicPramas.put("sessionkey", sessionkey);
				// applysum is sent as the share amount read from the "gouwufene" extra, exactly as
				// received with no checking.
				basicPramas.put("applysum", gouwufene);
				basicPramas.put("mintredeem", "1");
				// 基金信息
				basicPramas.put("busintype", "01");
				basicPramas.put("fundacco", fundacco);
				basicPramas.put("fundcode", fundcode);
				basicPramas.put("targetfundcode", targetfundcode);
				basicPramas.put("targetsharetype", targetsharetype);
				// 交易账户
				basicPramas.put("tradeacco", tradeacco);
				// 认购方式
				basicPramas.put("saleway", "2");
				// 份额类型
				basicPramas.put("sharetype", sharetype);
				// Every field is put before this call, and only the map it returns is sent, so any
				// new parameter must be added above this line.
				Map<String, String> parmsAndSignmsg = GetMapParmsUtil
						.getParmsAndSignmsg(basicPramas);
				loadData(parmsAndSignmsg, "fund_sellout");
				break;
			default:
				break;
			}
		}
	}
}
