/*
 * Submits a redemption application. request posts params to URL and reads the code from the nested
 * "results" object. On ETS-5BP0000 it returns the application serial in obj and the request time
 * in requestdate; on any other code it returns the server's code and message. ETS-5BP9951 also
 * clears AppGlobal's state and session key and opens UserLoginActivity. Every outcome, transport
 * errors included, reaches the caller through icall in a MessageBean tagged with requestCode.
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
 * 赎回申请请求
 */
public class IT009WithDrawRequest extends BaseRequest {
	public static final String URL ="/restful/tradereq/withdraw";

	/**
	 * 赎回申请
	 * @param params
	 * @param requestCode
	 * @param context
	 */
	public static void request(Map<String, String> params, final String requestCode,final Context context) {
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = requestCode;

		executeString(URL,params, requestCode, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("response", "T009--" + response);
				String responses = JsonUtils.getJsonStr(response, "results");
				String code = JsonUtils.getJsonStr(responses, "code");
				if ("ETS-5BP0000".equals(code)) {
					msgInfo.state = "ETS-5BP0000";
					
					// Here obj holds a String rather than a list, so the caller has to cast it to
					// String.
					msgInfo.obj=JsonUtils.getJsonStr(responses,"applyserial");//流水号
					msgInfo.requestdate=JsonUtils.getJsonStr(responses,"requestdate");//请求时间
				} else {
					msgInfo.state = code;
					// msg is filled only on this branch, so a successful reply carries no message.
					msgInfo.msg = JsonUtils.getJsonStr(responses, "message");
					//session过期
					if("ETS-5BP9951".equals(code)){
						Toast.makeText(context, msgInfo.msg, Toast.LENGTH_SHORT).show();
						AppGlobal global= AppGlobal.getInstance();
						global.setState("");
						global.getUserInfo().setSessionkey("");
						Intent intent=new Intent(context,UserLoginActivity.class);
						context.startActivity(intent);
					}
				}
				icall.response(msgInfo);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Network errors reuse ETS-5BP9951 but skip the toast and login redirect and leave
				// msg unset.
				msgInfo.state = "ETS-5BP9951";
				icall.response(msgInfo);
			}
		});

	}
}
