/*
 * Posts to the sale endpoint and reports the result through the inherited icall callback,
 * returning the serial as a plain String instead of a bean. On code ETS-5BP0000, obj is the
 * applyserial string and requestdate is copied. Other codes become state together with the server
 * message, and ETS-5BP9951 also logs the user out and opens the login screen.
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

public class IT006ResultRequest extends BaseRequest {
	/**
	 * This is the same path as ISaleRequest, so both classes hit one endpoint but hand receivers
	 * different obj types: a String here and an ISaleInfo there.
	 */
	public static final String URL = "/restful/tradereq/sale";
	

	public static void request(Map<String, String> params, final String tag,final  Context context) {
		final MessageBean msgInfo=new MessageBean();
		msgInfo.tag=tag;
		
		executeString(URL, params, tag, new Response.Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				Log.i("response", "T006--"+response);
				String results = JsonUtils.getJsonStr(response, "results");
				
				String code=JsonUtils.getJsonStr(results, "code");
				if("ETS-5BP0000".equals(code)){
					msgInfo.state="ETS-5BP0000";
					msgInfo.obj=JsonUtils.getJsonStr(results, "applyserial");//obj是赎回交易申请单号
					//存请求日期，一起传过去
					msgInfo.requestdate=JsonUtils.getJsonStr(results, "requestdate");
				}else{
					//定义失败标志
					msgInfo.state=code;
					// msg is set before the code check because the toast below displays it.
					msgInfo.msg=JsonUtils.getJsonStr(results, "message");
					
					if("ETS-5BP9951".equals(code)){
						Toast.makeText(context, msgInfo.msg, Toast.LENGTH_SHORT).show();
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
				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// Transport errors share the expired-session state but leave msg and obj unset and
				// skip the redirect.
				msgInfo.state="ETS-5BP9951";
				icall.response(msgInfo);
			}
		});
		

	}

}
