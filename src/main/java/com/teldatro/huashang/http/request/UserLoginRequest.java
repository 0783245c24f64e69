/*
 * Sends the L001 login request and reports the outcome to the shared icall listener. On code
 * ETS-5BP0000 it copies the session key, role value, password-change flag, original string and
 * money-fund flag from results into a new UserInfo stored in obj. Any other code goes into state
 * and the server message string into obj, so the type of obj depends on state. Transport failures
 * report ETS-5BP9951.
 */
package com.teldatro.huashang.http.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.bean.UserInfo;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口【L001】：用户登录
 */
public class UserLoginRequest extends BaseRequest {

    /**
     * 请求后缀
     */
    public static final String URL= "/restful/integrate/login";

    /**
     * 接口【L001】：用户登录
     *
     * @param map  各种请求参数
     * @param tag  请求标识
     */
    public static void loginRequest(Map<String, String> map, final String tag) {

		 final MessageBean msgInfo = new MessageBean();
		 msgInfo.tag = tag;

        executeString(URL, map, tag, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
				 // Only a fixed marker is logged; the response body, which includes the session
				 // key, is not written to the log.
				 Log.i("response", "Login--response received");

                String results = JsonUtils.getJsonStr(response, "results");
                String code = JsonUtils.getJsonStr(results, "code");
                if ("ETS-5BP0000".equals(code)) {
                    msgInfo.state = "ETS-5BP0000";
					UserInfo data = new UserInfo();
					try {
						JSONObject jsonObject = new JSONObject(results);
						// optString returns an empty string for an absent key, so missing fields
						// give blank values rather than an exception. The money-fund flag is read
						// from the key emoneyfundflagg exactly as spelled.
						data.setRoleValue(jsonObject.optString("roleValue"));
						data.setSessionkey(jsonObject.optString("sessionkey"));
						data.setModifyPassword(jsonObject.optString("modifyPassword"));
						data.setOriginalString(jsonObject.optString("originalstring"));
						data.setEmoneyfundflag(jsonObject.optString("emoneyfundflagg"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
                    msgInfo.obj = data;
                } else {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(results);
					} catch (JSONException e) {
						e.printStackTrace();
					}
                    msgInfo.state = code;
					// If results is not valid JSON, obj is null instead of the message text.
					msgInfo.obj = jsonObject != null ? jsonObject.optString("message") : null;
                }

				 icall.response(msgInfo);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                msgInfo.state = "ETS-5BP9951";
                 icall.response(msgInfo);
            }
        });
    }
}
