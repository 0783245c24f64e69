/*
 * Lets the user choose how notices are delivered: on paper, or electronically by email and/or SMS,
 * plus a separate jingzhou option. The choice is kept as the four-character string csc, holding
 * one 0/1 digit each for email, message, paper and jingzhou, in that order. initStartData asks for
 * the user profile, and the reply extracts the fund account and then requests the current settings
 * for it. That reply is decoded into the flag fields and widgets. Clicks keep the flags and
 * widgets in step, and commit rebuilds csc and sends the modify request unless no delivery method
 * is chosen.
 */
package com.teldatro.huashang.activity.fuwu;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IGetuserinfoInfo;
import com.teldatro.huashang.bean.ServiceCustomMadeBean;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.ServiceRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;

import java.util.Map;

/**
 * @Description 服务定制
 */
public class FuWuDingZhiActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Paper and electronic exclude each other only because onClick and the response code uncheck
	 * one when the other is set.
	 */
	private RadioButton rb_zhizhi,rb_dianzi;
	private CheckBox check_email,check_msg,check_jingzhou;
	private Button bt_commit;
	/**
	 * Both settings requests are keyed by this account, so they are sent only after a successful
	 * profile reply has filled it.
	 */
	private String fundacco;
	/**
	 * The four flags mirror the widgets as 0 or 1 and stay 0 until the settings reply or a click
	 * sets them.
	 */
	private int emailFlag;
	private int msgFlag;
	private int paperFlag;
	private int jingzhouFlag;
	private String csc;
	private ServiceCustomMadeBean servicecustom;

	@Override
	protected View onCreateView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_service_dingzhi, null);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		rb_zhizhi = (RadioButton) findViewById(R.id.service_custom_rb_zd_zhizhi);
		rb_dianzi = (RadioButton) findViewById(R.id.service_custom_rb_zd_dianzi);
		
		check_email = (CheckBox) findViewById(R.id.service_custom_check_email);
		check_msg = (CheckBox) findViewById(R.id.service_custom_check_msg);
		check_jingzhou = (CheckBox) findViewById(R.id.service_custom_check_jingzhou);
		
		bt_commit = (Button) findViewById(R.id.service_custom_bt_commit);
		//第一次进入请求数据
		initStartData();
		setTitleMsg();
	}

	private void initStartData() {
		Map<String, String> parms = GetMapParmsUtil.getPublicParms("C010");
		parms.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		parms.put("datasource", "DS");
		Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(parms);
		loadData(params, "SERVICE_USER_INFO_OBTAIN");
	}

	@Override
	protected void setListener() {
		rb_zhizhi.setOnClickListener(this);
		rb_dianzi.setOnClickListener(this);
		
		check_email.setOnClickListener(this);
		check_msg.setOnClickListener(this);
		check_jingzhou.setOnClickListener(this);
		
		bt_commit.setOnClickListener(this);
	}

	@Override
	public void response(MessageBean messageBean) {
		String tag = messageBean.tag;
		if("SERVICE_USER_INFO_OBTAIN".equals(tag)){
			if("ETS-5BP0000".equals(messageBean.state)){
				IGetuserinfoInfo userinfo = (IGetuserinfoInfo) messageBean.obj;
				fundacco = userinfo.getFundacco();
				// For a profile account of "A,B" only "A" is kept; a value without a comma is used
				// whole.
				if(fundacco.contains(",")){
					fundacco = fundacco.substring(0,fundacco.indexOf(","));
				}
			}else{
				Toast.makeText(getApplicationContext(), messageBean.msg, 0).show();
				// Returning here means the settings request is never sent without an account.
				return;
			}
			//请求第二个数据
			loadData(null, "SERVICE_CUSTOM_MADE_OBTAIN");
		}else if("SERVICE_CUSTOM_MADE_OBTAIN".equals(tag)){
			// The settings requests report success as state "1", unlike the profile request.
			if("1".equals(messageBean.state)){
				servicecustom = (ServiceCustomMadeBean) messageBean.obj;
				csc = servicecustom.getCsc();
				// The characters are read by position; for csc "1001", email is 1, message is 0,
				// paper is 0 and jingzhou is 1, which checks email, electronic and jingzhou and
				// leaves paper off. The fourth flag takes everything from index 3 to the end.
				emailFlag = Integer.parseInt(csc.substring(0, 1));
				msgFlag = Integer.parseInt(csc.substring(1, 2));
				paperFlag = Integer.parseInt(csc.substring(2, 3));
				jingzhouFlag = Integer.parseInt(csc.substring(3));
				if(emailFlag==1){
					check_email.setChecked(true);
					rb_dianzi.setChecked(true);
					rb_zhizhi.setChecked(false);
				}else if(emailFlag == 0){
					check_email.setChecked(false);
				}
				if(msgFlag==1){
					check_msg.setChecked(true);
					rb_dianzi.setChecked(true);
					rb_zhizhi.setChecked(false);
				}else if(msgFlag == 0){
					check_msg.setChecked(false);
				}
				// The paper branch runs after the email and message branches, so for "1010" the
				// screen ends with paper selected and email unchecked, while emailFlag keeps 1.
				if(paperFlag==1){
					rb_zhizhi.setChecked(true);
					rb_dianzi.setChecked(false);
					check_email.setChecked(false);
					check_msg.setChecked(false);
				}else if(paperFlag == 0){
					rb_zhizhi.setChecked(false);
				}
				if(jingzhouFlag==1){
					check_jingzhou.setChecked(true);
				}else if(jingzhouFlag == 0){
					check_jingzhou.setChecked(false);
				}
				if(emailFlag == 0 && msgFlag == 0&&paperFlag == 0){
					check_email.setChecked(false);
				}
			}else{
				Toast.makeText(getApplicationContext(), messageBean.msg, 0).show();
			}
		}else if("SERVICE_CUSTOM_MADE_MODIFY".equals(tag)){
			if("1".equals(messageBean.state)){
				Toast.makeText(getApplicationContext(), "服务定制修改成功", 0).show();
			}else{
				Toast.makeText(getApplicationContext(), messageBean.msg, 0).show();
			}
		}
	}

	@Override
	protected void loadData(Map<String, String> parms, String tag) {
		// The callback is registered before any branch, so every reply comes back to response.
		ServiceRequest.setIcall(this);
		
		if("SERVICE_USER_INFO_OBTAIN".equals(tag)){
			ServiceRequest.getUserInfoRequest(parms,tag);
		}else if("SERVICE_CUSTOM_MADE_OBTAIN".equals(tag)){
			ServiceRequest.getServiceCustomRequest(fundacco,tag);
		}else if("SERVICE_CUSTOM_MADE_MODIFY".equals(tag)){
			// Sends whatever csc holds, so the commit handler rebuilds it just before this is
			// called.
			ServiceRequest.modifyServiceCustomRequest(fundacco,csc,tag);
		}
	}

	private void setTitleMsg() {
		setTitle(getResources().getString(R.string.fuwu_dingzhi), R.color.white);
		TextView title_left_msg = new TextView(FuWuDingZhiActivity.this);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		title_left_msg.setText(getResources().getText(R.string.kefu_fuwu));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.im_title_left), null, null, null);
		title_left_msg.setTextSize(16);
		if (null != mNavigationBar) {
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_custom_rb_zd_zhizhi:
			// Choosing paper clears both electronic boxes and sets the flags to paper only.
			if(rb_zhizhi.isChecked()){
				rb_dianzi.setChecked(false);
				check_email.setChecked(false);
				check_msg.setChecked(false);
				emailFlag = 0;
				msgFlag = 0;
				paperFlag = 1;
			}
			
			break;
		case R.id.service_custom_rb_zd_dianzi:
			// Choosing electronic only drops paper; it sets neither email nor message, so commit
			// still needs one of those boxes checked.
			if(rb_zhizhi.isChecked()){
				rb_zhizhi.setChecked(false);
				paperFlag = 0;
			}
			break;
		case R.id.service_custom_check_email:
			// Checking email (and message below) forces the electronic choice and clears paper;
			// unchecking just clears that flag.
			if(check_email.isChecked()){
				rb_zhizhi.setChecked(false);
				rb_dianzi.setChecked(true);
				emailFlag = 1;
				paperFlag = 0;
			}else{
				emailFlag = 0;
			}
			break;
			
		case R.id.service_custom_check_msg:
			if(check_msg.isChecked()){
				rb_zhizhi.setChecked(false);
				rb_dianzi.setChecked(true);
				msgFlag = 1;
				paperFlag = 0;
			}else{
				msgFlag = 0;
			}
			break;
		case R.id.service_custom_check_jingzhou:
			if(check_jingzhou.isChecked()){
				jingzhouFlag = 1;
			}else{
				jingzhouFlag = 0;
			}
			break;
		case R.id.service_custom_bt_commit:
			// The flags are joined in order: email 1, message 0, paper 0 and jingzhou 1 give
			// "1001".
			csc = String.valueOf(emailFlag)+String.valueOf(msgFlag)+String.valueOf(paperFlag)+String.valueOf(jingzhouFlag);
			// The jingzhou option alone is not enough; at least one of email, message or paper
			// must be 1 before the modify request is sent.
			if(emailFlag == 0 && msgFlag == 0&&paperFlag == 0){
				Toast.makeText(getApplicationContext(), "请选择相应的电子通知方式", 0).show();
			}else{
				loadData(null, "SERVICE_CUSTOM_MADE_MODIFY");
			}
			break;

		default:
			break;
		}
	}
}
