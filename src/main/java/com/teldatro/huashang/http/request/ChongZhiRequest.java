/*
 * Submits a bank-card top-up (purchase) to the trade endpoint and reports the outcome through
 * icall.response. A success code fills an IPurchaseInfo with the apply serial, message and request
 * date from results. Any other code still sends a bean that carries the server message. The
 * session-missing code also clears the saved session and opens the login screen. Network errors
 * report failure with no payload.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.IPurchaseInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.Map;

/**
 * 银行卡充值接口
 */
public class ChongZhiRequest extends BaseRequest {
	public static final String URL = "/restful/tradereq/purchase";
	private static JsonUtils gson;
	public static void request(Map<String,String> parameters,String tag, final Context context){
		final MessageBean msgInfo=new MessageBean();
		msgInfo.tag=tag;
		executeString(URL, parameters, tag, new Response.Listener<String>(){
			@Override
			public void onResponse(String response) {
				System.out.println(response);
				String data=JsonUtils.getJsonStr(response, "results");
				String code=JsonUtils.getJsonStr(data, "code");
				if("ETS-5BP0000".equals(code)){
					msgInfo.state="ETS-5BP0000";
					// The bean copies the success code itself so callers that only see obj still
					// know the outcome.
					IPurchaseInfo iPurchaseInfo = new IPurchaseInfo();
					iPurchaseInfo.setApplyserial(JsonUtils.getJsonStr(data, "applyserial"));
					iPurchaseInfo.setCode(code);
					iPurchaseInfo.setMessage(JsonUtils.getJsonStr(data, "message"));
					// requestdate is assigned as a public field rather than through a setter.
					iPurchaseInfo.requestdate = JsonUtils.getJsonStr(data, "requestdate");
					msgInfo.obj=iPurchaseInfo;
					
				}else{
					msgInfo.state="ETS-5BP9951";
					// Unlike the other requests, a failure here also puts a bean in obj, so
					// callers can read the message from either obj or msg.
					IPurchaseInfo iPurchaseInfo = new IPurchaseInfo();
					iPurchaseInfo.setMessage(JsonUtils.getJsonStr(data, "message"));
					msgInfo.obj=iPurchaseInfo;
					msgInfo.msg=JsonUtils.getJsonStr(data, "message");
					// Only the session-missing code triggers the redirect; other failure codes
					// just reach the caller with their message.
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
