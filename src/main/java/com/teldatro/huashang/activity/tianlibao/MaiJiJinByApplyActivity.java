/*
 * Builds the form for buying a target fund with shares of fund 630012. The intent supplies the
 * holdings list "IS" (one entry per payment bank) and the target fund's code, name and share type.
 * onViewCreated shows both fund names and sends the S022 limit query. response stores the minimum
 * and maximum and puts the minimum into the amount hint. Picking a payment channel sets shouIndex
 * and the available share. Confirm checks the amount against the limits and that share, then
 * passes the chosen holding and the target details to MaiJiJinBySureActivity.
 */
package com.teldatro.huashang.activity.tianlibao;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.bean.ITradeLimitQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IS022TradeLimitRequest;
import com.teldatro.huashang.utils.BASE64Coding;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.List;
import java.util.Map;

/**
 * @name 天利宝申请买基金
 * @todo 从服务端获取基金信息，跳转到买基金确认页面
 * 
 */
public class MaiJiJinByApplyActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText goumaifeie;
	private TextView mairujijin, keyongfene, zhifuqudao, name;
	private List<IShareQueryInfo> ishare;
	private Button queding;
	/**
	 * Integer.MAX_VALUE means no channel has been picked yet, and confirm tests for it; after a
	 * pick it holds the result of getShouIndex.
	 */
	private int shouIndex = Integer.MAX_VALUE;
	/**
	 * Both values stay null until the S022 reply arrives, and until then confirm answers with
	 * "请求数据中..".
	 */
	private String minValue, maxValue;

	@Override
	public void response(MessageBean bean) {
		// Only one request type is sent, so the tag is not checked; the limits come from the first
		// entry.
		if ("ETS-5BP0000".equals(bean.state)) {
			// 其他基金购买金额的最大值和最小值
			List<ITradeLimitQueryInfo> list = (List<ITradeLimitQueryInfo>) bean.obj;
			if (list != null) {
				ITradeLimitQueryInfo Itinfo = list.get(0);
				minValue = Itinfo.getMinValue();
				maxValue = Itinfo.getMaxValue();
				goumaifeie.setHint("购买起点金额为"+minValue+"元");
			}
		}
	}

	@Override
	protected View onCreateView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_tianlibao_maijijin_byapply,
				this.getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		goumaifeie = (EditText) findViewById(R.id.tianlibao_maijijin_goumaifene);
		keyongfene = (TextView) findViewById(R.id.tianlibao_maijijin_keyongfene);
		mairujijin = (TextView) findViewById(R.id.tianlibao_maijijin_mairujijin);
		zhifuqudao = (TextView) findViewById(R.id.tianlibao_maijijin_zhifuqidao);
		name = (TextView) findViewById(R.id.tianlibao_maijijin_name);
		queding = (Button) findViewById(R.id.tianlibao_maijijnapply_button_id);
		setTitleInfo();
		Intent intent = getIntent();
		// load() reads ishare.get(0), so the "IS" extra must be a non-empty list.
		ishare = (List<IShareQueryInfo>) intent.getSerializableExtra("IS");
		load(intent);
		getData(intent);
	}

	private void getData(Intent intent) {
		// 获取天利宝基金可申购最大最小值
		Map<String, String> parms = GetMapParmsUtil.getPublicParms("S022");
		String sessionkey = AppGlobal.getInstance().getUserInfo()
				.getSessionkey();
		parms.put("sessionkey", sessionkey);
		parms.put("businflag", "036");
		parms.put("fundcode", "630012");
		// otherfundcode is the target fund code passed in by the caller.
		parms.put("otherfundcode", intent.getStringExtra("targetfundcode"));
		Map<String, String> parmsAndSignmsg1 = GetMapParmsUtil
				.getParmsAndSignmsg(parms);
		BASE64Coding.encode("/restful/query/tradelimitquery");
		loadData(parmsAndSignmsg1, "DEAL_MAX_MIN_VALUE_S022");
	}

	/**
	 * @name 设置标题栏信息
	 */
	private void setTitleInfo() {
		setTitle(getResources().getString(R.string.maijijin_byapply),
				R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.maijijin));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
				R.dimen.title_left_font_size));
		title_left_msg.setGravity(android.view.Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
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

	@Override
	protected void setListener() {
		queding.setOnClickListener(this);
		zhifuqudao.setOnClickListener(this);
	}

	@Override
	protected void loadData(Map<String, String> parms, String tag) {
		if ("DEAL_MAX_MIN_VALUE_S022".equals(tag)) {
			IS022TradeLimitRequest.request(parms, tag, this);
		}
	}

	private void load(Intent intent) {
		mairujijin.setText("[" + intent.getStringExtra("targetfundcode") + "]"
				+ intent.getStringExtra("targetfundname"));
		name.setText("[" + ishare.get(0).getFundcode() + "]"
				+ ishare.get(0).getFundname());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tianlibao_maijijin_zhifuqidao:// 支付渠道
			if (ishare != null) {
				// There is one label per holding, in list order, and the clicked label is mapped
				// back by bank name.
				String[] zhifu = new String[ishare.size()];
				for (int i = 0; i < ishare.size(); i++) {
					zhifu[i] = ishare.get(i).getBankname();
				}

				View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The clicked view's tag is the bank name. For holdings [A, B], tag "B"
						// gives index 1, and that holding's usable share is shown.
						zhifuqudao.setText(v.getTag().toString());
						shouIndex = getShouIndex(v.getTag().toString());
						keyongfene
								.setText(String.valueOf(ishare.get(shouIndex)
										.getUsableremainshare()));
					}

				};
				DialogUtil.showSelectDialog(MaiJiJinByApplyActivity.this,
						"支付渠道", zhifu, R.color.black, listener);

			} else {
				Toast.makeText(MaiJiJinByApplyActivity.this, "请求数据中..",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tianlibao_maijijnapply_button_id:// 确定
			// Confirm checks in this order: a channel is picked, an amount is entered, the limits
			// are loaded, then the minimum, the maximum and the available share; the first failure
			// shows a toast and stops.
			if (shouIndex == (Integer.MAX_VALUE)) {
				Toast.makeText(MaiJiJinByApplyActivity.this, "支付渠道不能为空!!",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (!goumaifeie.getText().toString().equals("")) {
				if (minValue == null || maxValue == null) {
					Toast.makeText(MaiJiJinByApplyActivity.this, "请求数据中..",
							Toast.LENGTH_SHORT).show();
					break;
				}
				// The minimum is waived only when the amount equals the available share. With a
				// minimum of 1000 and 500 available, an amount of 500 passes but 400 is rejected.
				if (Float.parseFloat(keyongfene.getText().toString()) != Float
						.parseFloat(goumaifeie.getText().toString())//买进的基金可用份额不等于购买金额
						&& Float.parseFloat(goumaifeie.getText().toString()) < Float.parseFloat(minValue)) {
					Toast.makeText(MaiJiJinByApplyActivity.this, "购买金额不能小于"+minValue+"元",
							Toast.LENGTH_SHORT).show();
					break;
				}
				
				// With a maximum of 50000, an amount of 60000 is rejected here even when enough
				// share is available.
				if (Float.parseFloat(goumaifeie.getText().toString()) > Float.parseFloat(maxValue)) {
					Toast.makeText(MaiJiJinByApplyActivity.this, "购买金额不能大于"+maxValue+"元",
							Toast.LENGTH_SHORT).show();
					break;
				}
				// The amount is compared with the usable share shown for the chosen channel.
				if (Float.parseFloat(goumaifeie.getText().toString()) > Float
						.parseFloat(keyongfene.getText().toString())) {
					Toast.makeText(MaiJiJinByApplyActivity.this, "购买金额不能大于可用份额",
							Toast.LENGTH_SHORT).show();
					break;
				}
				/*提交数据，跳转到下一页面*/
				String goumaifene = goumaifeie.getText().toString();
				Intent intent = new Intent(MaiJiJinByApplyActivity.this,
						MaiJiJinBySureActivity.class);
				Intent mintent = getIntent();
				// The chosen holding supplies the account and bank fields, while the target fund
				// fields are copied from this screen's own intent.
				IShareQueryInfo info = ishare.get(shouIndex);
				
				
				intent.putExtra("fundacco",info.getFundacco());
				intent.putExtra("targetfundname",mintent.getStringExtra("targetfundname"));
				intent.putExtra("fundcode",info.getFundcode());
				intent.putExtra("targetfundcode",mintent.getStringExtra("targetfundcode"));
				intent.putExtra("targetsharetype",mintent.getStringExtra("targetsharetype"));
				intent.putExtra("tradeacco",info.getTradeacco());
				intent.putExtra("bankacco",info.getBankacco());
				intent.putExtra("bankname",info.getBankname());
				intent.putExtra("usableremainshare",String.valueOf(info.getUsableremainshare()));
				// The amount is passed on as typed text, under the key "gouwufene".
				intent.putExtra("gouwufene",goumaifene);
				intent.putExtra("sharetype",info.getSharetype());
				// name carries the displayed "[code]name" of the first holding, not of the chosen
				// channel.
				intent.putExtra("name",name.getText().toString());
				startActivity(intent);
			} else {
				Toast.makeText(MaiJiJinByApplyActivity.this, "请输入购买金额",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * Returns the index of the first holding whose bank name equals the given string, or -2 when
	 * there is no match.
	 */
	private int getShouIndex(String string) {
		for (int i = 0; i < ishare.size(); i++) {
			if (string.equals(ishare.get(i).getBankname())) {
				return i;
			}
		}
		return -2;
	}

}
