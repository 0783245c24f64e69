/*
 * Sends a login request and an SMS-code request through executeString and reports the results
 * through icall in a MessageBean tagged with requestCode. loginRequest reads "code" from the top
 * level of the response rather than from a "results" wrapper, and on ETS-5BP0000 builds a UserInfo
 * from the first element of "datas". Every non-success outcome, whether a server code, a parse
 * failure or a network error, is reported as state ETS-5BP9951, with no message and no login
 * redirect.
 */
package com.teldatro.huashang.http.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.bean.UserInfo;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆
 */
public class NetExample extends BaseRequest {
	public static final String URL ="/restful/integrate/login";
	private static JsonUtils gson;
	/**
	 * 登陆
	 * @param params
	 * @param requestCode
	 */
	public static void loginRequest(Map<String, String> params,final String requestCode) {
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = requestCode;

		executeString(URL,params, requestCode, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Unlike the trade requests, the code is read directly from the response, not from
				// a nested "results" object.
				String code = JsonUtils.getJsonStr(response, "code");
				if ("ETS-5BP0000".equals(code)) {
					msgInfo.state ="ETS-5BP0000";
					 JSONObject object = null;
					 UserInfo userInfo=new UserInfo();
					 
					 try {
					 object= new JSONObject(response);
					  JSONArray array=object.getJSONArray("datas");
					  // Only the first element of "datas" is used. An empty or missing array
					  // throws and the state is set to ETS-5BP9951.
					  JSONObject obj= array.getJSONObject(0);
					 // optString returns a value even for an absent key, so a record without id
					 // still produces a UserInfo.
					 userInfo.setId(obj.optString("id"));
					 userInfo.setMobile(obj.optString("mobile"));
					 userInfo.setCreate_time(obj.optString("create_time"));
					 
				} catch (JSONException e) {
					e.printStackTrace();
					msgInfo.state = "ETS-5BP9951";
				}
					// obj is assigned even after a parse failure, so a reply with state
					// ETS-5BP9951 can carry a partly filled UserInfo.
					msgInfo.obj =userInfo; 
				} else {
					msgInfo.state = "ETS-5BP9951";
				}
				icall.response(msgInfo);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				msgInfo.state ="ETS-5BP9951";
				icall.response(msgInfo);
			}
		});

	}
	
	/**
	 * 获取验证码
	 * @param params
	 * @param requestCode
	 */
	public static void sendSMSrequest(final HashMap<String, String> params, final String requestCode) {
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = requestCode;

		// This request uses a fixed path rather than a URL constant and returns only a state,
		// never data in obj.
		executeString("/xmkp/home/pony/userset.php", params, requestCode,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						
						// A response without the success code that contains "400" is treated as
						// failure.
						if (!"ETS-5BP0000".equals(JsonUtils.getJsonStr(response, "code"))
								&& response.contains("400")) {
				
							msgInfo.state = "ETS-5BP9951";
							
						} else {
							// Only an exact ETS-5BP0000 counts as success, and the state then
							// holds that code itself.
							String code = JsonUtils.getJsonStr(response, "code");
							if ("ETS-5BP0000".equals(code)) {
							//正确
								msgInfo.state = code;
						} else {
								msgInfo.state = "ETS-5BP9951";
						}
					}
				icall.response(msgInfo);
				}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A network failure gives the same ETS-5BP9951 state as a rejected
						// request.
						msgInfo.state = "ETS-5BP9951";
						icall.response(msgInfo);
					}
				});
	}
}
