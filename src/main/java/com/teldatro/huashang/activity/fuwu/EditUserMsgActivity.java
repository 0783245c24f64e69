/*
 * Lets the logged-in user view their profile and change the email and phone number. Requests run
 * in a chain keyed by tag: getLoadData asks for the profile, and a successful reply fills the
 * views, keeps the profile in userinfo, and then asks for the ID-type dictionary. The dictionary
 * reply turns the stored ID-type key into a display label. The commit button sends a modify
 * request, and a successful modify is followed by a second upload of the values on screen.
 * loadData sends each tag to its request class, and response dispatches replies by
 * messageBean.tag, treating state "ETS-5BP0000" as success.
 */
package com.teldatro.huashang.activity.fuwu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.bean.IGetuserinfoInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IDictRequest;
import com.teldatro.huashang.http.request.ServiceRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName EditUserMsgActivity.java
 * @Description //个人信息编辑
 */
public class EditUserMsgActivity extends BaseActivity implements OnClickListener {

	private TextView tv_username, tv_identity_type, tv_identity_num,tv_account_address, tv_zip_code;
	private EditText et_user_email, et_user_phone;
	private Button bt_commit;
	/**
	 * Set by the profile reply and read by the dictionary reply; the dictionary is requested only
	 * after this is set, so the lookup there has a profile to compare against.
	 */
	private IGetuserinfoInfo userinfo;
	OnClickListener lister = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	@Override
	protected View onCreateView(
			LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_service_edituser_msg, null);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		//设置头标题
		setTitleMsg();
		
		tv_username = (TextView) findViewById(R.id.service_userinfo_tv_username);
		tv_identity_type= (TextView) findViewById(R.id.service_userinfo_tv_identity_type);
		tv_identity_num = (TextView) findViewById(R.id.service_userinfo_tv_identity_num);
		tv_account_address = (TextView) findViewById(R.id.service_userinfo_tv_account_address);
		tv_zip_code = (TextView) findViewById(R.id.service_userinfo_tv_zip_code);
		et_user_email = (EditText) findViewById(R.id.service_userinfo_et_user_email);
		et_user_phone = (EditText) findViewById(R.id.service_userinfo_et_user_phone);
		
		bt_commit = (Button) findViewById(R.id.service_userinfo_bt_commit);
		
		//进入页面后的第一次请求
		getLoadData();
	}

	private void setTitleMsg() {
		setTitle("个人信息修改",R.color.white);
		TextView title_left_msg = new TextView(EditUserMsgActivity.this);
		title_left_msg.setText(getResources().getText(R.string.kefu_fuwu));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
		// to its minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());  
        title_left_msg.setCompoundDrawables(drawable, null, null, null);
		if(null != mNavigationBar){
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
		bt_commit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_userinfo_bt_commit://确定按钮的监听事件
			
			// Only an empty field is rejected; text made only of spaces passes and is sent.
			if("".equals(et_user_email.getText().toString())){
				Toast.makeText(getApplicationContext(), "请您填写新的邮箱", Toast.LENGTH_SHORT).show();
			}else if("".equals(et_user_phone.getText().toString())){
				Toast.makeText(getApplicationContext(), "请您填写新的手机号码", Toast.LENGTH_SHORT).show();
			}else{
				
				// Public parameters for code C011 get the session key and the two new values, then
				// getParmsAndSignmsg produces the signed map that is sent.
				Map<String,String> parms = GetMapParmsUtil.getPublicParms("C011");
				// Needs a logged-in user, because the session key is read from the global user
				// info.
				parms.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
				parms.put("email",et_user_email.getText().toString());
				parms.put("handset", et_user_phone.getText().toString());
				Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(parms);
				loadData(params, "SERVICE_USER_INFO_MODIFY");
			}
			
			break;

		default:
			break;
		}
		
	}
	@Override
	public void response(MessageBean messageBean){
		String tag = messageBean.tag;
		if("SERVICE_USER_INFO_OBTAIN".equals(tag)){//用户信息查询
			// Any other state shows the server's message, and the dictionary request is skipped.
			if("ETS-5BP0000".equals(messageBean.state)){
				userinfo = (IGetuserinfoInfo) messageBean.obj;
				tv_username.setText(userinfo.getCustomerappellation());
				tv_identity_num.setText(userinfo.getIdno());
				tv_account_address.setText(userinfo.getCommunicationaddr());
				tv_zip_code.setText(userinfo.getZipcode());
				
				et_user_email.setText(userinfo.getEmail());
				et_user_phone.setText(userinfo.getHandset());
				
				
				// Sent only after the profile arrives, because the reply handler compares against
				// userinfo's ID type.
				Map<String, String> parmsAll = GetMapParmsUtil.getPublicParms("P001");
				parmsAll.put("dictname", "网上交易个人证件类型");
				Map<String, String> parms = GetMapParmsUtil.getParmsAndSignmsg(parmsAll);
				loadData(parms, "iDict_user_login");
				
			}else{
				Toast.makeText(getApplicationContext(), messageBean.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}else if("iDict_user_login".equals(tag)){
			if("ETS-5BP0000".equals(messageBean.state)){
				Log.i("response","请求数据成功"+messageBean.getObj());
				List<IDictInfo> dictList = (List<IDictInfo>) messageBean.obj;
				// An empty or null list leaves the ID-type label unchanged.
				if(dictList!=null&&dictList.size()!=0){
					for(int i=0;i<dictList.size();i++){
						IDictInfo bean = dictList.get(i);
						// The loop does not stop at a match, so if two entries share the key, the
						// later entry's value is the one shown.
						if(userinfo.getIdtype().equals(bean.getKey())){
							tv_identity_type.setText(bean.getValue());
							
						}
					}
				}
				
				
			}
		}else if("SERVICE_USER_INFO_MODIFY".equals(tag)){//用户信息修改
			// The server message is shown for both success and failure; 0 is the value of
			// Toast.LENGTH_SHORT.
			Toast.makeText(this, messageBean.getMsg(), 0).show();
			if("ETS-5BP0000".equals(messageBean.state)){
				
				// The follow-up upload uses a plain map built from the screen, with its own key
				// names and no signing step.
				Map<String,String> map = new HashMap<String,String>();
				map.put("nickname", tv_username.getText().toString());
				map.put("number", tv_identity_num.getText().toString());
				map.put("email", et_user_email.getText().toString());
				map.put("phone", et_user_phone.getText().toString());
				loadData(map, "SERVICE_UPLOAD_SECOND");
			}
		}
	}
	
	/**
	 * 获取当前登录用户的信息。
	 */
	private void getLoadData() {
		Map<String, String> parms = GetMapParmsUtil.getPublicParms("C010");
		parms.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		parms.put("datasource", "DS");
		Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(parms);
		loadData(params, "SERVICE_USER_INFO_OBTAIN");
	}

	@Override
	protected void loadData(Map<String, String> parms, String tag) {
		// Each branch registers this activity with setIcall and then sends the request for that
		// tag; a tag that matches no branch sends nothing.
		if("SERVICE_USER_INFO_OBTAIN".equals(tag)){
			ServiceRequest.setIcall(this);
			ServiceRequest.getUserInfoRequest(parms,tag);
		}else if("SERVICE_USER_INFO_MODIFY".equals(tag)){
			ServiceRequest.setIcall(this);
			ServiceRequest.modifyUserInfoRequest(parms,tag);
		}else if("iDict_user_login".equals(tag)){
			IDictRequest.setIcall(this);
			IDictRequest.iDictRequest(parms,tag,EditUserMsgActivity.this);
		}else if("SERVICE_UPLOAD_SECOND".equals(tag)){
			ServiceRequest.upLoadServiceuserInfo(parms,tag);
		}
	}
}
