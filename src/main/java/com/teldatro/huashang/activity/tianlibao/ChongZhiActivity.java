/*
 * Runs the top-up form for one fixed fund code. Once listeners are set, getData sends two signed
 * requests: a share query tagged "fundshare" and a trade-limit query tagged
 * "DEAL_MAX_MIN_VALUE_S022". The share response then triggers the card-list request
 * "iprepareorder", whose bank names fill the selection dialog. The limit response stores the
 * minimum and maximum amounts. Choosing a card shows its usable share, matched by bank name in the
 * share list. Submitting checks the amount against the limits and passes the chosen card's order
 * fields to ConfrimChongzhiActivity.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IPrepareorderInfo;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.bean.ITradeLimitQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.ChongZhiCardListRequest;
import com.teldatro.huashang.http.request.IS022TradeLimitRequest;
import com.teldatro.huashang.http.request.QueryFundShareRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.StringUtils;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChongZhiActivity extends BaseActivity implements OnClickListener {
	/**
	 * Shows the usable share for the chosen bank; its text is also forwarded as the
	 * "usableremainshare" extra.
	 */
	private TextView keyong;
	private Button tianlibao_chongzhi_button_id;
	private TextView name;
	private EditText chongzhijine;
	private TextView selectbank;
	/**
	 * An empty string means no card is chosen, and the submit button refuses to continue.
	 */
	private String bankname = "";
	/**
	 * Bank names in the same order as infos, so a dialog position indexes infos directly. It is
	 * null until the card list arrives and empty when there are no cards.
	 */
	private String[] args;
	private ArrayList<IPrepareorderInfo> infos;

	/**
	 * Share rows from the "fundshare" response; a row is tied to a card only by equal bank name.
	 */
	private ArrayList<IShareQueryInfo> list;
	/**
	 * Becomes true once the limits arrive; onResume clears the form only after that.
	 */
	private boolean isfirst = false;
	private String sessionkey;
	/**
	 * Limits are kept as strings and parsed as floats on submit; both stay null until the limit
	 * response.
	 */
	private String minValue;
	private String maxValue;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_tianlibao_chongzhi,
				getParentContentLayout(), true);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// When the user returns, for example from the confirm screen, the chosen card, the balance
		// and the amount are cleared, and the minimum-amount hint is shown again.
		if (isfirst) {
			selectbank.setText("**请选择银行卡**");
			bankname = "";
			keyong.setText("");
			keyong.setHint("请选择银行");
			chongzhijine.setHint("充值起点金额为"+minValue+"元");
			chongzhijine.setText("");
		}
	}


	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		// An empty login state opens the login screen with tag 2, but this screen keeps building
		// underneath it.
		if(AppGlobal.getInstance().getState().equals("")){
			startActivity(new Intent(ChongZhiActivity.this,UserLoginActivity.class).putExtra("tag", 2));
		}
		setTitleInfo();
		selectbank = (TextView) findViewById(R.id.tianlibao_chongzhi_selectbank);// 选择银行
		tianlibao_chongzhi_button_id = (Button) findViewById(R.id.tianlibao_chongzhi_button_id);
		chongzhijine = (EditText) findViewById(R.id.tianlibao_chongzhi_chongzhijine);// 充值金额
		keyong = (TextView) findViewById(R.id.tianlibao_chongzhi_keyongyue);// 可用余额
		name = (TextView) findViewById(R.id.tianlibao_chongzhi_name);
	}

	@Override
	protected void setListener() {
		selectbank.setOnClickListener(this);
		tianlibao_chongzhi_button_id.setOnClickListener(this);
		// Data loading starts here, after the listeners are set.
		getData();
	}

	private void setTitleInfo() {
		setTitle("充值", R.color.white);

		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.tianli));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable leftDraw = getResources().getDrawable(R.drawable.left);
		leftDraw.setBounds(0, 0, leftDraw.getMinimumWidth(), leftDraw.getMinimumHeight());
		title_left_msg.setCompoundDrawables(leftDraw, null, null, null);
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

	private void getData() {
		Map<String, String> map = GetMapParmsUtil.getPublicParms("S001");
		// The session key is kept in a field because the chained card-list request in response
		// reuses it.
		sessionkey = AppGlobal.getInstance().getUserInfo().getSessionkey();
		map.put("sessionkey", sessionkey);
		map.put("querytype", "2");
		map.put("fundcode", "630012");
		// getParmsAndSignmsg returns the map that is actually sent, so the result replaces the
		// unsigned map.
		map = GetMapParmsUtil.getParmsAndSignmsg(map);
		loadData(map, "fundshare");
		Map<String, String> S022Params = GetMapParmsUtil.getPublicParms("S022");
		sessionkey = AppGlobal.getInstance().getUserInfo().getSessionkey();
		S022Params.put("sessionkey", sessionkey);
		S022Params.put("businflag", "022");
		S022Params.put("fundcode", "630012");
		S022Params = GetMapParmsUtil.getParmsAndSignmsg(S022Params);
		// Both requests go out without waiting for each other; response tells them apart by tag.
		loadData(S022Params, "DEAL_MAX_MIN_VALUE_S022");
	}

	@Override
	public void response(MessageBean bean) {
		String tag = bean.tag;
		if ("fundshare".equals(tag)) {
			// The share result chains the card-list request. The loading dialog opened in loadData
			// for "fundshare" closes only when that card list returns.
			list = (ArrayList<IShareQueryInfo>) bean.obj;
			Map<String, String> map = GetMapParmsUtil.getPublicParms("T002");
			map.put("businflag", "022");
			map.put("fundcode", "630012");
			map.put("sharetype", "A");
			map.put("sessionkey", sessionkey);
			map = GetMapParmsUtil.getParmsAndSignmsg(map);
			loadData(map, "iprepareorder");
		} else if ("iprepareorder".equals(tag)) {
			DialogUtil.dismissLoadDialog();
			infos = (ArrayList<IPrepareorderInfo>) bean.obj;
			if(infos!=null){
			// args[i] holds the bank name of infos[i]. If infos is null, args stays null and the
			// select button keeps showing the loading toast.
			args = new String[infos.size()];
			for (int i = 0; i < infos.size(); i++) {
				IPrepareorderInfo infos1 = infos.get(i);
				String bankname = infos1.getBankname();
				args[i] = bankname;
			}
			}
			
		}else if("DEAL_MAX_MIN_VALUE_S022".equals(tag)){
			List<ITradeLimitQueryInfo> list  =(List<ITradeLimitQueryInfo>) bean.obj;
			if(list!=null){
				isfirst = true;
				// Only the first limit row is read.
				ITradeLimitQueryInfo Itinfo = list.get(0);
				minValue = Itinfo.getMinValue();
				maxValue = Itinfo.getMaxValue();
				chongzhijine.setHint("充值起点金额为"+minValue+"元");
			}
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tianlibao_chongzhi_selectbank:
			if (args == null) {
				Toast.makeText(this, "正在获取数据...", Toast.LENGTH_SHORT).show();
				return;
			}
			if (args.length == 0) {
				Toast.makeText(this, "您当前没有支持充值的银行卡", Toast.LENGTH_SHORT).show();
				return;
			}
			DialogUtil.showSelecListtDialog(this, "银行卡类型", args, R.color.black,
					new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// The bank name comes from the clicked row's tag, and the card at the
							// same position supplies the account number, formatted by
							// StringUtils.initbackcoo.
							bankname = view.getTag().toString();
							IPrepareorderInfo iPrepareorderInfo = infos.get(position);
							String bankacco = iPrepareorderInfo.getBankacco();
							String initbackcoo = StringUtils.initbackcoo(bankacco);
							selectbank
									.setText(view.getTag().toString() + "[" +initbackcoo + "]");
							// A return of -2 means no share row has this bank name, or the share
							// list has not loaded, so the balance shows 0.
							int getindex = getindex(bankname);
							if(getindex==-2){
								keyong.setText("0");
							}else{
							keyong.setText(StringUtils.inittwo((list.get(getindex)
									.getUsableremainshare())));
						}}
					});
			break;
		case R.id.tianlibao_chongzhi_button_id:
			// Checks run in order: card chosen, amount entered, limits loaded, then the range.
			// Example: with minValue "10" and input "5", 5 < 10, so the minimum toast appears and
			// nothing is started.
			if (bankname.equals("")) {
				Toast.makeText(this, "请选择银行卡!", Toast.LENGTH_SHORT).show();
				return;
			}
			if(chongzhijine.getText().toString().equals("")){
				Toast.makeText(this, "请输入充值金额!", Toast.LENGTH_SHORT).show();
				return;
			}
			if(minValue==null||maxValue==null){
				Toast.makeText(this, "正在获取数据...", Toast.LENGTH_SHORT).show();
				return;
			}
			if(Float.parseFloat(chongzhijine.getText().toString())<Float.parseFloat(minValue)){
				Toast.makeText(this, "充值金额不能小于"+minValue+"元", Toast.LENGTH_SHORT).show();
				return;
			}
			if(Float.parseFloat(chongzhijine.getText().toString())>Float.parseFloat(maxValue)){
				Toast.makeText(this, "充值金额不能大于"+maxValue+"元", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(this, ConfrimChongzhiActivity.class);
			// The card is found again by name, so when two cards share a bank name the first one
			// wins.
			int index = getIndex();
			IPrepareorderInfo IPrepareorder = infos.get(index);
			intent.putExtra("applysum", chongzhijine.getText().toString());
			intent.putExtra("fundcode", "630012");
			intent.putExtra("fundname", "华商现金增利A");
			intent.putExtra("sharetype", "A");
			intent.putExtra("tradeacco", IPrepareorder.getTradeacco());
			intent.putExtra("bankname", IPrepareorder.getBankname());
			intent.putExtra("banknacoo", IPrepareorder.getBankacco());
			intent.putExtra("usableremainshare", keyong.getText().toString());
			startActivity(intent);

			break;
		default:
			break;
		}
	}

	/**
	 * Returns the position of the first card whose bank name equals the chosen bankname, or -2 if
	 * none matches.
	 */
	private int getIndex() {
		for (int i = 0; i < infos.size(); i++) {
			IPrepareorderInfo iprepareorderInfo = infos.get(i);
			String name = iprepareorderInfo.getBankname();
			if (name.equals(bankname)) {
				return i;
			}
		}
		return -2;
	}

	/**
	 * Searches the share list, not the cards; the parameter hides the field of the same name.
	 */
	private int getindex(String bankname) {
		if(list!=null){
		for (int i = 0; i < list.size(); i++) {
			if (bankname.equals(list.get(i).getBankname())) {
				return i;
			}
		}
		return -2;
		}
		return -2;
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if ("fundshare".equals(tag)) {
			DialogUtil.showLoadDialog(this);
			QueryFundShareRequest.QueryFunShare(params, "fundshare", this);
		} else if ("iprepareorder".equals(tag)) {
			ChongZhiCardListRequest.request(params, "iprepareorder", this);
		}else if("DEAL_MAX_MIN_VALUE_S022".equals(tag)){
			IS022TradeLimitRequest.request(params, tag, this);
		}
	}

}
