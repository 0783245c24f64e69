/*
 * Submits a fixed-investment trade request. On success it returns the apply serial as a plain
 * String in obj and the trade date in msgInfo.requestdate. Other codes pass the server code and
 * message to the caller. The session-missing code also clears AppGlobal's session and opens the
 * login screen. Network errors report the fixed failure code without a message.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.Map;

/**
 * 定投交易请求接口
 */
public class II006TradeRequest extends BaseRequest {
	public static final String URL = "/restful/valuavgr/trade";
	public static void request(Map<String,String> parameters,String tag, final Context context){
		final MessageBean msgInfo=new MessageBean();
		msgInfo.tag=tag;
		executeString(URL, parameters, tag, new Response.Listener<String>(){
			@Override
			public void onResponse(String response) {
				Log.i("response", "I006--"+response);
				String data=JsonUtils.getJsonStr(response,"results");
				String code=JsonUtils.getJsonStr(data, "code");
				if("ETS-5BP0000".equals(code)){
					msgInfo.state="ETS-5BP0000";
					String applyserial=JsonUtils.getJsonStr(data, "applyserial");
					// Here obj is a String, not a bean or list, so callers must cast it
					// accordingly.
					msgInfo.obj=applyserial;
					String tradedate = JsonUtils.getJsonStr(data, "tradedate");
					// The response's tradedate is stored in the bean's requestdate field, so
					// callers read the trade date under that name.
					msgInfo.requestdate=tradedate;	
				}else{
					// Keeping the raw code lets callers distinguish specific rejection reasons
					// from the session-missing case.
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
					msgInfo.state="ETS-5BP9951";
					icall.response(msgInfo);
				}});
	}
}
