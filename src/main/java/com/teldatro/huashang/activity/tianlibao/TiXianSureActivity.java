/*
 * Shows a withdrawal confirmation screen built from intent extras and, on the button tap, sends a
 * signed T006 request through ISaleRequest under the fund_sellout tag. onViewCreated reads the kai
 * preference, then getData fills the fields from the intent before setData and setTitleInfo use
 * them, so that order must hold. onClick builds the parameter map, and loadData shows the loading
 * dialog and sends it. response dismisses the dialog and opens ResultActivity with extras chosen
 * by the returned state. The date extra drives the title, the arrival text, saleway and the iv
 * extra: 0 takes one path and any other number the other.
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
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IQuerytradeaccoInfo;
import com.teldatro.huashang.bean.ISaleInfo;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.ISaleRequest;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;
import com.teldatro.huashang.utils.ClickUtil;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.StringUtils;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.Map;

public class TiXianSureActivity extends BaseActivity implements View.OnClickListener {
	private TextView daozhangriqi, jue, shoukuangzhanghu, tianxian, zhifuqudao;
	private Button bt;
	private IShareQueryInfo isfo;
	private IQuerytradeaccoInfo iqfo;
	private String fene, biaoji, iskai, date;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.activity_tianlibao_tixiansure, getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {

		bt = (Button) findViewById(R.id.tianlibao_tixiansure_button);
		daozhangriqi = (TextView) findViewById(R.id.tianlibao_tixiansure_daozhangriqi);
		jue = (TextView) findViewById(R.id.tianlibao_tixiansure_jue);
		shoukuangzhanghu = (TextView) findViewById(R.id.tianlibao_tixiansure_shoukuangzhanghu);
		tianxian = (TextView) findViewById(R.id.tianlibao_tixiansure_tixianfene);
		zhifuqudao = (TextView) findViewById(R.id.tianlibao_tixiansure_zhifuqudao);

		// Defaults to "0" when the preference is absent; onClick uses it to decide how the target
		// bank fields are sent.
		iskai = SharedPreferencesUtils.getString(this, "kai", "0");
		getData();
		setData();
		setTitleInfo();
	}

	private void setData() {
		// date must be an integer string or parseInt throws; 0 shows the next-working-day text
		// with the plain title, any other value the real-time text with the quick title.
		if (Integer.parseInt(date) == 0) {

			daozhangriqi.setText("下一个工作日");
			setTitle("提现确认", R.color.white);

		} else {

			daozhangriqi.setText("实时到帐");
			setTitle("快速提现确认", R.color.white);
		}
		jue.setText(biaoji);
		// When the helper returns null or empty, only the bank name is shown; otherwise the name
		// is followed by the result in brackets, e.g. name N and result 1234 give N[1234]. The
		// same rule is applied to isfo below.
		String initbackcoo = StringUtils.initbackcoo(iqfo.getBankacco());
		if (initbackcoo == null || initbackcoo.equals("")) {

			shoukuangzhanghu.setText(iqfo.getBankname());
		} else {

			shoukuangzhanghu.setText(iqfo.getBankname() + "[" + initbackcoo + "]");
		}
		tianxian.setText(fene);
		String initbackcoo1 = StringUtils.initbackcoo(isfo.getBankacco());
		if (initbackcoo1 == null || initbackcoo1.equals("")) {

			zhifuqudao.setText(isfo.getBankname());
		} else {

			zhifuqudao.setText(isfo.getBankname() + "[" + initbackcoo1 + "]");
		}

	}

	private void setTitleInfo() {
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText("提现申请");
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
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

	private void getData() {
		Intent intent = getIntent();
		isfo = (IShareQueryInfo) intent.getSerializableExtra("IS");
		iqfo = (IQuerytradeaccoInfo) intent.getSerializableExtra("IQ");
		fene = intent.getStringExtra("fene");
		biaoji = intent.getStringExtra("biaoji");
		date = intent.getStringExtra("date");
		// For a nonzero date and one of the four listed capital modes this only shows a toast; the
		// screen stays open and the button still sends the request.
		if (Integer.parseInt(date) != 0) {
			if (iqfo.getCapitalmode().equals("1") || iqfo.getCapitalmode().equals("6") || iqfo.getCapitalmode().equals("W") || iqfo.getCapitalmode().equals("E")) {
				Toast.makeText(this, "当前收款账户不支持快速提现", Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	protected void setListener() {
		bt.setOnClickListener(this);
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if ("fund_sellout".equals(tag)) {
			// Only the fund_sellout tag sends anything; the loading dialog shown here is dismissed
			// at the start of response.
			DialogUtil.showLoadDialog(this);
			// 赎回请求
			ISaleRequest.request(params, tag, this);
		}
	}

	@Override
	public void onClick(View v) {
		if (ClickUtil.isClickAllowed()) {
			Map<String, String> publicParms = GetMapParmsUtil.getPublicParms("T006");
			publicParms.put("applysum", fene);
			// mintredeem is 0 only when biaoji is exactly 取消, otherwise 1.
			if ("取消".equals(biaoji)) {
				publicParms.put("mintredeem", "0");
			} else {
				publicParms.put("mintredeem", "1");

			}

			publicParms.put("fundacco", isfo.getFundacco());
			publicParms.put("fundcode", isfo.getFundcode());
			publicParms.put("sharetype", "A");
			publicParms.put("tradeacco", isfo.getTradeacco());
			// redeemuseflag gets the raw date extra read again from the intent, while saleway
			// below is 0 for date 0 and 3 for any other number.
			publicParms.put("redeemuseflag", getIntent().getStringExtra("date"));
			if (Integer.parseInt(date) == 0) {

				publicParms.put("saleway", "0");
			} else {

				publicParms.put("saleway", "3");
			}
			publicParms.put("busintype", "01");
			// With iskai 0, the target bank fields are sent only when the two bank accounts
			// differ; otherwise they are sent unless the capital mode is one of the four listed
			// values, whose branch adds nothing.
			if (iskai.equals("0")) {
				if (!isfo.getBankacco().equals(iqfo.getBankacco())) {
					publicParms.put("targetbankacco", iqfo.getBankacco());
					publicParms.put("targetbankserial", iqfo.getBankserial());

				}

			} else {
				if (iqfo.getCapitalmode().equals("1") || iqfo.getCapitalmode().equals("6") || iqfo.getCapitalmode().equals("W") || iqfo.getCapitalmode().equals("E")) {
				} else {

					publicParms.put("targetbankacco", iqfo.getBankacco());
					publicParms.put("targetbankserial", iqfo.getBankserial());
				}
			}
			// sessionkey is put in before signing, so the signing helper receives it with the rest
			// of the map.
			publicParms.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
			Map<String, String> parmsAndSignmsg = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
			loadData(parmsAndSignmsg, "fund_sellout");
		}
	}

	@Override
	public void response(MessageBean mBean) {
		DialogUtil.dismissLoadDialog();
		Intent intent = new Intent(this, ResultActivity.class);
		// mBean.obj is cast to ISaleInfo before the state is checked, for every state.
		ISaleInfo ssinfo = (ISaleInfo) mBean.obj;
		if (mBean.state.equals("ETS-5BP0000")) {
			String applyserial = ssinfo.getApplyserial();
			String requestdate = ssinfo.getRequestdate();
			if (Integer.parseInt(date) == 0) {
				// iv is stored as an int in this branch but as a String in the next one, so
				// ResultActivity has to read each with the matching type.
				intent.putExtra("iv", 0);
			} else {
				intent.putExtra("iv", 1);
			}
			// Inserts dashes into the eight-digit requestdate: 12345678 becomes 1234-5678 after
			// the first insert and 1234-56-78 after the second, because the first insert shifts
			// later positions by one.
			StringBuffer sb = new StringBuffer(requestdate);
			sb.insert(4, "-");
			sb.insert(7, "-");
			String string = sb.toString();
			intent.putExtra("applyserial", applyserial);
			intent.putExtra("requestdate", string);
			intent.putExtra("msg", "ETS-5BP0000");
		} else if (mBean.state.equals("ETS-5BP9951")) {
			String message = ssinfo.getMessage();
			intent.putExtra("message", message);
			if (Integer.parseInt(date) == 0) {
				intent.putExtra("iv", "0");
			} else {
				intent.putExtra("iv", "1");
			}
			intent.putExtra("msg", "ETS-5BP9951");
		}
		// For any state other than the two handled codes the result screen still opens, carrying
		// only this tag.
		intent.putExtra("tag", ResultActivity.TAG_TIXIAN);
		startActivity(intent);
	}
}
