/*
 * Runs the trading login screen. On creation it asks the server for a dictionary of certificate
 * types, keeping each entry's display value in arrays for the identity picker. It also prefills
 * the last account number saved in shared preferences. The text chosen in userStyle is matched
 * back to a dictionary key when login() builds the login request. A successful login reply stores
 * the user info and session key in the AppGlobal singleton and saves the account number. It then
 * either opens MainActivity with the incoming tag or simply finishes. Both replies arrive in
 * response() and are told apart by their tag string.
 */
package com.teldatro.huashang.activity.jiaoyi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.bean.UserInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IDictRequest;
import com.teldatro.huashang.http.request.UserLoginRequest;
import com.teldatro.huashang.sharepreferences.SharePreferencesKey;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.NetWorkUtil;
import com.teldatro.huashang.utils.SoftInputUtils;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.List;
import java.util.Map;

public class UserLoginActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Shared singleton that receives the logged-in UserInfo and its session key once a login reply
	 * succeeds.
	 */
	private AppGlobal appGlobal = AppGlobal.getInstance();
	private TextView userStyle;
	private ImageView styleIv;
	private EditText userNo, userPwd;
	private Button loginBtn;
	/**
	 * Display values taken from lists, by index. It stays null until a dictionary reply succeeds
	 * with a non-empty list, and showLoginStyle refuses to open the picker while it is null or
	 * empty.
	 */
	private String[] arrays;
	private LinearLayout call;// 电话
	private LinearLayout computer;// 网上

	private ImageView delete;
	/**
	 * Dictionary entries from the last successful reply; login() searches them to turn the chosen
	 * display text back into its key.
	 */
	private List<IDictInfo> lists;

	@Override
	protected View onCreateView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_deal_userlogin, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		userStyle = (TextView) findViewById(R.id.login_user_style);
		styleIv = (ImageView) findViewById(R.id.login_user_style_iv);
		userNo = (EditText) findViewById(R.id.login_user_name);
		userPwd = (EditText) findViewById(R.id.login_user_password);
		loginBtn = (Button) findViewById(R.id.login_user_btn);
		call = (LinearLayout) findViewById(R.id.deal_login_call_phone);
		computer = (LinearLayout) findViewById(R.id.deal_login_computer_net);
		delete = (ImageView) findViewById(R.id.login_iv_delete_number);
		// Toggles the delete icon: a non-empty field always shows it, and an empty field shows or
		// hides it by the length of the sequence saved in beforeTextChanged.
		userNo.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if ("".equals(userNo.getText().toString())) {
					if (temp.length() > 0) {
						delete.setVisibility(View.VISIBLE);
					} else if (temp.length() == 0) {
						delete.setVisibility(View.GONE);
					}
				} else {
					delete.setVisibility(View.VISIBLE);
				}
			}

			// Set by beforeTextChanged, which TextWatcher calls before onTextChanged for the same
			// edit.
			private CharSequence temp;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				temp = s;
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// The tag "iDict_user_login" must match the strings checked in loadData and response, or
		// the reply is ignored.
		Map<String, String> parms = GetMapParmsUtil.getPublicParms("P001");

		parms.put("dictname", "网上交易个人证件类型");
		Map<String, String> maps = GetMapParmsUtil.getParmsAndSignmsg(parms);
		loadData(maps, "iDict_user_login");

		// Defaults to an empty string when nothing was saved. Because the watcher is already
		// attached, setting a saved number here also makes the delete icon visible.
		String userNumber = SharedPreferencesUtils.getString(this,
				SharePreferencesKey.USERNUMBER, "");
		userNo.setText(userNumber);
	}

	private void setTitleMsg() {
		setTitle("交易登录", R.color.white);
		// 导航左View
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(this.getResources().getText(R.string.goback));
		title_left_msg.setTextColor(this.getResources().getColor(R.color.white));
		title_left_msg.setTextSize(18);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources()
				.getDrawable(R.drawable.left);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		// The left view is only shown when a navigation bar exists, though its click listener is
		// set either way.
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserLoginActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public void response(MessageBean bean) {
		// Dismisses the loading dialog for every reply, including the dictionary reply, which did
		// not open one.
		DialogUtil.dismissLoadDialog();
		String tag = bean.getTag();
		if ("iDict_user_login".equals(tag)) {

			if ("ETS-5BP0000".equals(bean.state)) {
				lists = (List<IDictInfo>) bean.obj;
				
				
				// An empty or null list leaves arrays unchanged, so on the first load it stays
				// null and the picker shows the network toast.
				if (lists != null&&lists.size() !=0) {
					arrays = new String[lists.size()];
					for (int i = 0; i < lists.size(); i++) {
						arrays[i] = lists.get(i).getValue();
					}
				}
			} else {
				Toast.makeText(getApplicationContext(), bean.msg,
						Toast.LENGTH_SHORT).show();
			}
		} else if ("login".equals(tag)) {
			if ("ETS-5BP0000".equals(bean.state)) {
				UserInfo userInfo = (UserInfo) bean.obj;
				// Stores the number currently in the field at reply time, which onViewCreated
				// restores on the next visit.
				SharedPreferencesUtils.saveString(UserLoginActivity.this,
						SharePreferencesKey.USERNUMBER, userNo.getText()
								.toString());
				// Fills the returned UserInfo with the identity text and credentials from the
				// fields before publishing it through appGlobal.
				userInfo.setUser_style(userStyle.getText().toString());
				userInfo.setUser_number(userNo.getText().toString());
				userInfo.setUser_pwd(userPwd.getText().toString());
				appGlobal.setUserInfo(userInfo);
				appGlobal.setState(userInfo.getSessionkey());
				Toast.makeText(UserLoginActivity.this, "登录成功",
						Toast.LENGTH_SHORT).show();
				// The "tag" extra defaults to 0. Values 1 to 4 reopen MainActivity, passing the
				// same tag on; any other value just closes this screen and returns to whatever
				// started it.
				int tag2=getIntent().getIntExtra("tag",0);
				if(tag2==1||tag2==2||tag2==3||tag2==4){
					//跳到主页
				Intent intent = new Intent(UserLoginActivity.this,
						MainActivity.class);
				intent.putExtra("tag", tag2);
				startActivity(intent);
				finish();
				}else{
					finish();
				}
			} else {
				// For a failed login the message is read from bean.obj, whereas the dictionary
				// failure uses bean.msg.
				String msg = (String) bean.obj;
				Toast.makeText(UserLoginActivity.this, msg, Toast.LENGTH_SHORT)
						.show();

			}
		}
	}

	@Override
	protected void setListener() {
		userStyle.setOnClickListener(this);
		styleIv.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		call.setOnClickListener(this);
		computer.setOnClickListener(this);
		delete.setOnClickListener(this);
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		// Only the dictionary request goes through here; login() sends its request directly
		// through UserLoginRequest.
		if ("iDict_user_login".equals(tag)) {
			IDictRequest.setIcall(this);
			IDictRequest.iDictRequest(params, "iDict_user_login", this);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a finger-down, the keyboard is hidden and the event is dispatched normally. Other
		// actions go straight to the window's views and fall back to onTouchEvent when no view
		// consumes them.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			SoftInputUtils.hideSoftInputFromWindow(UserLoginActivity.this
					.getCurrentFocus(), ev, this);
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) is consumed, sending the user to
		// MainActivity; repeats from a held key fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
            Intent intent=new Intent(UserLoginActivity.this, MainActivity.class);
            startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_user_style: // 用户登录身份选择
		case R.id.login_user_style_iv:
			showLoginStyle();
			break;
		case R.id.login_iv_delete_number:
			// Clearing the fields also fires the text watcher; hiding the icon explicitly keeps
			// the final state hidden.
			userNo.setText("");
			userPwd.setText("");
			delete.setVisibility(View.GONE);
			break;
		case R.id.login_user_btn: // 交易用户登录按钮
			login();
			break;
		case R.id.deal_login_call_phone: // 电话
			// ACTION_CALL needs the call permission; when it is refused a SecurityException is
			// thrown and ACTION_DIAL opens the dialer with the number instead.
			try {
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ "4000000000")));
			} catch (SecurityException e) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ "4000000000")));
			}
			break;
		}
	}

	private void login() {
		// With no connection, nothing is sent and a toast is shown instead.
		if (NetWorkUtil.isNetworkConnected(this)) {
			Map<String, String> parms = GetMapParmsUtil.getPublicParms("P003");
			String string = userStyle.getText().toString();
			// Stays empty when the dictionary never loaded or the identity text matches no entry,
			// for example when no identity has been picked.
			String key = "";
			if (lists != null) {
				for (IDictInfo id : lists) {
					if (string.equals(id.getValue())) {
						key = id.getKey();
						break;
					}
				}
			}
			parms.put("certificatetype", key); // 证件类型
			parms.put("lognumber", userNo.getText().toString()); // 登陆帐号
			parms.put("password", userPwd.getText().toString()); // 密码
			parms.put("logtype", "2"); // 登陆类型
			Map<String, String> maps = GetMapParmsUtil
					.getParmsAndSignmsg(parms);
			// The callback is registered and the loading dialog shown before sending; response()
			// dismisses the dialog.
			UserLoginRequest.setIcall(this);
			DialogUtil.showLoadDialog(this);
			UserLoginRequest.loginRequest(maps, "login");
		} else {
			Toast.makeText(this, "网络请求数据失败，请检查网络", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 选择用户登录身份
	 */
	private void showLoginStyle() {
		if (arrays == null||arrays.length ==0) {
            Toast.makeText(this, "网络请求数据失败，请检查网络", Toast.LENGTH_SHORT).show();
             return;
		}
		 
		DialogUtil.showSelectDialog(this, "请选择登录身份", arrays,
				R.color.black, new View.OnClickListener() {
					public void onClick(View v) {
						// The picker puts the chosen string in the clicked view's tag; login()
						// later matches this text against the dictionary values.
						userStyle.setText(v.getTag().toString());
					}
				});
	}

}
