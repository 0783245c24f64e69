/*
 * Shows the fund, bank and dividend mode handed over by the previous screen and, on confirm, sends
 * a signed T007 request to change that fund's dividend mode. onViewCreated reads an IBonusListInfo
 * under the extra "bonusmode" plus the "banktype" and "style" strings. onClick builds the request
 * from that record and the displayed mode text, and loadData passes it to IT007BonusRequest with
 * this activity as callback. response then opens a success or failure result screen; the confirm
 * button is disabled on each tap and re-enabled in onResume.
 */
package com.teldatro.huashang.activity.jiaoyi.bonusmode;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.DealResultNoActivity;
import com.teldatro.huashang.activity.jiaoyi.DealResultYesActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IBonusListInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IT007BonusRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;

import java.util.Map;

/**
 * 确认修改分红方式
 * 
 */
public class BonusModeConfirmActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * bonusmode's text is read back in onClick, so what is shown here decides the melonmethod
	 * value that is sent.
	 */
	private TextView fundname,bankname,bonusmode;
	private Button bysure;
	private Bundle bundle;
	private Intent intent;
	
	/**
	 * Supplies the fund code, share type and trade account for the request, so it must be set
	 * before the button can be tapped.
	 */
	private IBonusListInfo iInfo;
	
	
	@Override
	protected View onCreateView(LayoutInflater mInflater, Bundle savedInstanceState) {
		return mInflater.inflate(R.layout.activity_deal_bonus_confirm, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		fundname = (TextView) findViewById(R.id.deal_bonus_confirm_fundname);
		bankname = (TextView) findViewById(R.id.deal_bonus_confirm_bankname);
		bonusmode = (TextView) findViewById(R.id.deal_bonus_confirm_bonusmode);
		bysure = (Button) findViewById(R.id.deal_bonus_confirm_sure);
		
		bundle = this.getIntent().getExtras();
		// iInfo is dereferenced on the next line, so the extras must hold a serializable
		// IBonusListInfo under "bonusmode".
		iInfo = (IBonusListInfo) bundle.getSerializable("bonusmode");
		// Example: fund code 000001 with name ABC is shown as "[000001]ABC".
		String fund = "["+iInfo.getFundcode()+"]"+iInfo.getFundname();
		fundname.setText(fund);
		bankname.setText(bundle.getString("banktype"));
		bonusmode.setText(bundle.getString("style"));
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        
        // Undoes the disable done in onClick, so the button works again after returning from a
        // result screen.
        bysure.setEnabled(true);
    }

	private void setTitleMsg() {
		setTitle("修改分红方式确认", R.color.white);
		
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.deal_bonusmode_confirm));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
        title_left_msg.setTextSize(16);
        title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
        //边框图标
        Drawable drawable = getResources().getDrawable(R.drawable.left);
        // 必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title_left_msg.setCompoundDrawables(drawable, null,null,null);
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BonusModeConfirmActivity.this.finish();
			}
		});
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if ("fund_bonus_confirm".equals(tag)) {
			IT007BonusRequest.setIcall(this);
			IT007BonusRequest.iBonusRequest(params, tag, this);
		}
	}

	@Override
	public void response(MessageBean msgBean) {
		if ("fund_bonus_confirm".equals(msgBean.getTag())) {
			intent = new Intent();
			intent.putExtra("tag", "BONUSMODE");
			// Only state ETS-5BP0000 leads to the success screen, and every other state goes to
			// the failure screen with the server's msg; both screens receive the tag BONUSMODE.
			if (!"ETS-5BP0000".equals(msgBean.getState())) {
				intent.putExtra("message", msgBean.msg);
				intent.setClass(this, DealResultNoActivity.class);
				startActivity(intent);
			} else {
				// getObj must be non-null on success, because its string form is passed on as the
				// application serial.
				intent.putExtra("applyserial", msgBean.getObj().toString());
				intent.putExtra("requestdate", msgBean.requestdate);
				intent.setClass(this, DealResultYesActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void setListener() {
		bysure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.deal_bonus_confirm_sure:
			// Disabled before sending so repeated taps cannot submit the change twice while the
			// request is pending.
			bysure .setEnabled(false);
			// 要将签名信息存入map
			Map<String, String> paramsMap;
			paramsMap = GetMapParmsUtil.getPublicParms("T007");
			paramsMap.put("fundcode", iInfo.getFundcode());
			// Derived from the displayed text rather than a code: "现金红利" sends "1" and any other
			// mode text sends "0".
			paramsMap.put("melonmethod", "现金红利".equals(bonusmode.getText().toString()) ? "1" : "0");
			paramsMap.put("sharetype", iInfo.getSharetype());
			paramsMap.put("tradeacco", iInfo.getTradeacco());
			paramsMap.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
			// Signing runs after every field is in the map, and the map it returns is the one that
			// is sent.
			paramsMap = GetMapParmsUtil.getParmsAndSignmsg(paramsMap); 
			
			loadData(paramsMap,"fund_bonus_confirm");
			break;
		}
		
	}
}
