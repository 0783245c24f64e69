/*
 * Loads the logged-in user's account information. On a success code it maps the whole results
 * object into an IGetuserinfoInfo bean with JsonUtils.fromJson and hands it to icall.response.
 * Otherwise the server's own code and message are passed on. The session-missing code also clears
 * AppGlobal's session state and key and starts UserLoginActivity. Network errors are reported with
 * the fixed failure code.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.IGetuserinfoInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.Map;

/**
 * 获取用户信息接口
 */
public class IC010IGetuserinfoRequest extends BaseRequest {
	public static final String URL = "/restful/account/getuserinfo";
	public static void request(Map<String,String> parameters,String tag, final Context context){
		final MessageBean msgInfo=new MessageBean();
		msgInfo.tag=tag;
		executeString(URL, parameters, tag, new Response.Listener<String>(){
			@Override
			public void onResponse(String response) {
				Log.i("response", "C010--"+response);
				String data=JsonUtils.getJsonStr(response, "results");
				String code=JsonUtils.getJsonStr(data, "code");
				if("ETS-5BP0000".equals(code)){
					msgInfo.state="ETS-5BP0000";
					// The whole results object, code and message included, is handed to the bean
					// mapper, so the bean's fields must match the keys under results.
					IGetuserinfoInfo igetuserinfo  = JsonUtils.fromJson(data, IGetuserinfoInfo.class);
					msgInfo.obj=igetuserinfo;
                    
				}else{
					// The server's code is passed through unchanged rather than replaced by a
					// fixed failure value, so callers can tell error kinds apart; a missing code
					// leaves state as whatever getJsonStr returns.
					msgInfo.state=code;
					msgInfo.msg=JsonUtils.getJsonStr(data, "message");
					if("ETS-5BP9951".equals(code)){
						//缺少了session，做提示并跳转登录页
						Toast.makeText(context, msgInfo.msg, Toast.LENGTH_SHORT).show();
						AppGlobal state=AppGlobal.getInstance();
						state.setState("");//清空session状态
						state.getUserInfo().setSessionkey("");//清空用户的session
						Intent intent = new Intent(context, UserLoginActivity.class);
						context.startActivity(intent);
					}
				}
				icall.response(msgInfo);
			}}, new Response.ErrorListener(){
				@Override
				public void onErrorResponse(VolleyError error) {
					// A network error is reported with the session-missing code string but does
					// not clear the session or redirect.
					msgInfo.state="ETS-5BP9951";
					icall.response(msgInfo);
				}});
	}
}
