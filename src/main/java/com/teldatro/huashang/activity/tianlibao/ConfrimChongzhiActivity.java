/*
 * Shows a top-up confirmation screen and submits the top-up. The amount, fund, account and bank
 * details come in as Intent extras and are shown on screen. A tap on the confirm button builds a
 * signed parameter map and passes it to loadData, which shows a loading dialog and sends the
 * request. response closes the dialog and then either opens the deal-result screen or shows a
 * toast, depending on the returned state code.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.DealResultYesSubscribeActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IPurchaseInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.ChongZhiRequest;
import com.teldatro.huashang.utils.ClickUtil;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.StringUtils;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.Map;

public class ConfrimChongzhiActivity extends BaseActivity implements OnClickListener {

	private TextView bank,chongzhijine,keyongjine;
	private Button bt;
	/**
	 * These are filled from the Intent in setdata and read again in onClick, so setdata must run
	 * before the button can send a request.
	 */
	private String applysum,fundcode,fundname,sharetype,tradeacco,bankname,banknacoo,usableremainshare;
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.activity_tianlibao_confirmactivity, null, true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		bank = (TextView) findViewById(R.id.tianlibao_chongzhi_confrim_bank);
		bt = (Button) findViewById(R.id.tianlibao_chongzhi_confrim_button_id);
		chongzhijine = (TextView) findViewById(R.id.tianlibao_chongzhi_confrim_chongzhijie);
		keyongjine = (TextView) findViewById(R.id.tianlibao_chongzhi_confrim_keyongyue);
		// setdata writes into the TextViews, so it has to run after the findViewById calls above.
		setdata();
		setTitleInfo();
	}
	private void setdata() {
		Intent it = getIntent();
		applysum = it.getStringExtra("applysum");
		fundcode = it.getStringExtra("fundcode");
		fundname = it.getStringExtra("fundname");
		sharetype = it.getStringExtra("sharetype");
		tradeacco = it.getStringExtra("tradeacco");
		bankname = it.getStringExtra("bankname");
		banknacoo = it.getStringExtra("banknacoo");
		// Only the masked account number is shown on screen; banknacoo itself is not put into the
		// request.
		String maskedBankAcco = StringUtils.initbackcoo(banknacoo);
		usableremainshare = it.getStringExtra("usableremainshare");
		// A missing bankname extra shows as the text "null" here, because string concatenation
		// turns a null String into "null".
		bank.setText(bankname+"["+maskedBankAcco+"]");
		keyongjine.setText(usableremainshare);
		chongzhijine.setText(applysum);
		
	}
	private void setTitleInfo() {
		setTitle("充值确认", R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText("充值");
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

		title_left_msg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void setListener() {
		bt.setOnClickListener(ConfrimChongzhiActivity.this);
		
	}

	@Override
	public void response(MessageBean message) {
		// The dialog is dismissed before the state is checked, so it also closes on any state
		// other than the two handled below; such states produce no navigation or message.
		DialogUtil.dismissLoadDialog();
		Intent it = new Intent(this, DealResultYesSubscribeActivity.class);
		// The cast runs before the state check, so message.obj must be an IPurchaseInfo (or null)
		// whatever the outcome.
		IPurchaseInfo Ipurchase = (IPurchaseInfo) message.obj;
		if (message.state.equals("ETS-5BP0000")) {
			String applyserial = Ipurchase.getApplyserial();
			String requestdate = Ipurchase.requestdate;
			it.putExtra("applyserial", applyserial);
			it.putExtra("requestdate", requestdate);
			it.putExtra("msg", "ETS-5BP0000");
			// The tag tells the shared result screen that this result comes from a top-up.
			it.putExtra("tag", ResultActivity.TAG_CHONGZHI);
			startActivity(it);
		}else if (message.state.equals("ETS-5BP9951")) {
			String msg = Ipurchase.getMessage();
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		// Only the "ipurchase" tag sends a request; any other tag does nothing and shows no
		// loading dialog.
		if ("ipurchase".equals(tag)) {
			DialogUtil.showLoadDialog(this);
			ChongZhiRequest.request(params, "ipurchase", this);
		}
		
	}

	@Override
	public void onClick(View v) {
		// The request is built only when ClickUtil.isClickAllowed() returns true. Taps it rejects are
		// dropped silently.
		if (ClickUtil.isClickAllowed()) {
			switch (v.getId()) {
			case R.id.tianlibao_chongzhi_confrim_button_id:
				System.out.println("111");
				// getPublicParms("T003") supplies the shared base parameters; the entries below
				// add this top-up's fields on top of them.
				Map<String, String> parms = GetMapParmsUtil
						.getPublicParms("T003");
				// 必填项
				String sessionkey = AppGlobal.getInstance().getUserInfo().getSessionkey();
				parms.put("sessionkey", sessionkey);
				parms.put("applysum", applysum);// 申请金额
				parms.put("businflag", "022");// 业务代码
				parms.put("busintype", "01");// 业务类型
				parms.put("fundcode", fundcode);// 基金代码
				parms.put("sharetype", sharetype);// 基金份额
				parms.put("tradeacco", tradeacco);//基金账号
				parms.put("detailcapitalmode", "01");//资金方式
				parms.put("busintype", "01");//业务类型初始为01
				// 签名内容
				Map<String,String> mapsign = GetMapParmsUtil.getParmsAndSignmsg(parms);
				loadData(mapsign, "ipurchase");
				
				break;

			default:
				break;
			}
		}		
	}
	
}
