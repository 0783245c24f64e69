/*
 * Fetches data-dictionary entries and returns them as IDictInfo key/value beans. Entries come from
 * results.items. On success the bean's obj always holds a list, even when parsing stops partway.
 * Other codes pass through with the server message, and the session-missing code also clears the
 * session and opens the login screen. A network error reports the fixed failure code.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据字典获取
 */
public class IDictRequest extends BaseRequest {

	public static final String URL = "/restful/system/dict";

	/**
	 * Unlike the sibling requests, this entry point is named iDictRequest rather than request, so
	 * callers must use that name.
	 */
	public static void iDictRequest(Map<String, String> parameters, String tag,
			final Context context) {

		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;
		executeString(URL, parameters, tag, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("response", "Dict--" + response);
				String data = JsonUtils.getJsonStr(response, "results");
				String code = JsonUtils.getJsonStr(data, "code");
				if ("ETS-5BP0000".equals(code)) {
					msgInfo.state = "ETS-5BP0000";
					JSONObject obj;
					// Created outside the try so the list reaches obj even if parsing throws.
					List<IDictInfo> lists = new ArrayList<IDictInfo>();
					try {
						// The results string is parsed again as an object, so items is read with
						// getJSONArray and throws if absent or not an array.
						obj = new JSONObject(data);
						JSONArray jsonArray = obj.getJSONArray("items");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject dictobj = jsonArray.getJSONObject(i);
							IDictInfo macc = new IDictInfo();
							// optString yields an empty string for a missing key instead of
							// throwing, so incomplete entries are kept with blank fields.
							macc.setKey(dictobj.optString("key"));
							macc.setValue(dictobj.optString("value"));
							lists.add(macc);
						}

					} catch (JSONException e) {
						// An exception leaves the list holding entries parsed before it; with
						// three items whose third is not an object, the caller gets two entries
						// and success state.
						e.printStackTrace();

					}

					// Always assigned on success, so callers can cast obj to a list without a null
					// check, though it may be empty or partial.
					msgInfo.obj = lists;

				} else {
					msgInfo.state = code;
					msgInfo.msg = JsonUtils.getJsonStr(data, "message");
					if ("ETS-5BP9951".equals(code)) {
						// 缺少了session，做提示并跳转登录页
						Toast.makeText(context, msgInfo.msg, Toast.LENGTH_SHORT)
								.show();
						AppGlobal state = AppGlobal.getInstance();
						state.setState("");// 清空session状态
						state.getUserInfo().setSessionkey("");// 清空用户的session
						Intent intent = new Intent(context,
								UserLoginActivity.class);
						context.startActivity(intent);
					}
				}
				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				msgInfo.state = "ETS-5BP9951";
				icall.response(msgInfo);
			}
		});
	}
}
