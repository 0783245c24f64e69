/*
 * Queries the funds a user holds and turns "returnlist" into IShareQueryInfo items for icall. On
 * the success code each item is built field by field, with optString for text and optDouble for
 * share amounts. Other codes copy the server "message" into msg. Code "ETS-5BP9951" also clears
 * login data in AppGlobal, shows that message and opens UserLoginActivity with the caller's
 * Context. A network error sets the same state but skips the relogin steps, because they sit only
 * in onResponse.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.IShareQueryInfo;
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
 * 交易-持有份额查询
 * 
 */
public class IS001ShareQueryRequest extends BaseRequest {

	public static final String URL = "/restful/query/sharequery";

	/**
	 * 交易-持有份额查询
	 */
	public static void iShareQueryRequest(Map<String, String> params,
			final String tag, final Context c) {
		// A fresh bean is made on each call. The callbacks keep this call's own bean,
		// so a later call does not replace the bean they fill in.
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;

		executeString(URL, params, tag, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("response", "S001--" + response);
				String pesult = JsonUtils.getJsonStr(response, "results");
				String code = JsonUtils.getJsonStr(pesult, "code");
				if ("ETS-5BP0000".equals(code)) {
					msgInfo.state = "ETS-5BP0000";

					List<IShareQueryInfo> mList = new ArrayList<IShareQueryInfo>();
					JSONArray jsonItems;
					// The try wraps the whole loop, so a JSONException at item i keeps items 0 to
					// i-1 and still reports the success state. A missing "returnlist" yields an
					// empty list.
					try {
						jsonItems = new JSONObject(pesult)
								.getJSONArray("returnlist");
						for (int i = 0; i < jsonItems.length(); i++) {
							JSONObject jsonItem = jsonItems.getJSONObject(i);
							IShareQueryInfo dataItem = new IShareQueryInfo();
							dataItem.setFundacco(jsonItem
									.optString("fundacco"));
							dataItem.setFundname(jsonItem
									.optString("fundname"));
							dataItem.setFundcode(jsonItem
									.optString("fundcode"));
							// 可用份额
							dataItem.setUsableremainshare((float) jsonItem
									.optDouble("usableremainshare"));
							dataItem.setNavdate(jsonItem.optString("navdate"));
							dataItem.setCapitalmode(jsonItem
									.optString("capitalmode"));
							// 持有份额
							dataItem.setCurrentremainshare((float) jsonItem
									.optDouble("currentremainshare"));
							dataItem.setTradeacco(jsonItem
									.optString("tradeacco"));
							dataItem.setSharetype(jsonItem
									.optString("sharetype"));
							dataItem.setBankname(jsonItem.optString("bankname"));
							dataItem.setBankacco(jsonItem.optString("bankacco"));
							dataItem.setBankserial(jsonItem
									.optString("bankserial"));
							dataItem.setMelonmethod(jsonItem
									.optString("melonmethod"));
							mList.add(dataItem);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					msgInfo.obj = mList;

				} else {
					msgInfo.state = code;// 返回状态
					msgInfo.msg = JsonUtils.getJsonStr(pesult, "message");
					if ("ETS-5BP9951".equals(code)) {
						Toast.makeText(c, msgInfo.msg, Toast.LENGTH_SHORT)
								.show();
						// Login data is cleared before the login screen starts. getUserInfo() must
						// not return null here, or this line throws before the intent is sent.
						AppGlobal.getInstance().setState("");
						AppGlobal.getInstance().getUserInfo()
								.setSessionkey("");
						// No FLAG_ACTIVITY_NEW_TASK is added, so c is expected to be an Activity
						// context for startActivity to run.
						Intent intent = new Intent(c, UserLoginActivity.class);
						c.startActivity(intent);
					}
				}

				// The callback still runs after the login screen has been started, so the caller
				// also gets the failure bean with its code and message.
				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Only the state is set, so msg keeps whatever the new bean starts with and no
				// toast or login screen follows.
				msgInfo.state = "ETS-5BP9951";
				icall.response(msgInfo);
			}
		});
	}

}
