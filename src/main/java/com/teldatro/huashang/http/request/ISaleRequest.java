/*
 * Sends a sale request to the sale endpoint and turns the reply into a MessageBean, which it
 * delivers through the icall callback inherited from BaseRequest. On code ETS-5BP0000 the bean
 * carries an ISaleInfo holding the request date, serial, code and message. Any other code, and any
 * transport error, yields state ETS-5BP9951. The code ETS-5BP9951 itself also clears the global
 * login state and opens the login screen.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.ISaleInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.Map;

public class ISaleRequest extends BaseRequest {
	public static final String URL = "/restful/tradereq/sale";
	

	public static void request(Map<String, String> params, final String tag,final  Context context) {
		// One bean is created per call and captured by both listeners, so its tag tells the icall
		// receiver which caller's request finished.
		final MessageBean msgInfo=new MessageBean();
		msgInfo.tag=tag;
		
		executeString(URL, params, tag, new Response.Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				Log.i("response", "T006--"+response);
				// The payload sits under "results", so the code and every other field are read
				// from that nested string and not from the raw response.
				String results = JsonUtils.getJsonStr(response, "results");
				
				String code=JsonUtils.getJsonStr(results, "code");
				if("ETS-5BP0000".equals(code)){
					msgInfo.state="ETS-5BP0000";
					
					//存储赎回申请的结果信息
					ISaleInfo obj=new ISaleInfo();
					obj.setRequestdate(JsonUtils.getJsonStr(results, "requestdate"));
					obj.setApplyserial(JsonUtils.getJsonStr(results, "applyserial"));
					obj.setCode(code);
					obj.setMessage(JsonUtils.getJsonStr(results, "message"));

					msgInfo.obj=obj;
				}else{
					//定义失败标志
					msgInfo.state="ETS-5BP9951";
					
					// Here the failure state is always ETS-5BP9951, whatever code came back, so a
					// session expiry and any other rejection reach the receiver with the same
					// state and differ only in msg; the message is stored both in the ISaleInfo
					// and in msg.
					ISaleInfo obj=new ISaleInfo();
					obj.setMessage(JsonUtils.getJsonStr(results, "message"));
					
					msgInfo.obj=obj;
					msgInfo.msg=JsonUtils.getJsonStr(results, "message");
					
					// Only this code triggers logout: the toast shows the server message, the
					// global state and session key are blanked, and the login activity is started
					// from the supplied context.
					if("ETS-5BP9951".equals(code)){
						Toast.makeText(context, msgInfo.getMsg(), Toast.LENGTH_SHORT).show();
						//用户未登录,返回登录
						AppGlobal appGlobal = AppGlobal.getInstance();
						//修改全局登录状态
						appGlobal.setState("");
						//清除sessionkey
						appGlobal.getUserInfo().setSessionkey(""); 
						
						//返回登录页面
						Intent intent = new Intent(context, UserLoginActivity.class);
						context.startActivity(intent);
					}
				}
				// This is reached on every parsed reply, success or failure, after any login
				// redirect has been started.
				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// Network or server errors reuse the failure state but leave msg and obj unset and
				// do not redirect to login.
				msgInfo.state="ETS-5BP9951";
				icall.response(msgInfo);
			}
		});
		

	}

}
