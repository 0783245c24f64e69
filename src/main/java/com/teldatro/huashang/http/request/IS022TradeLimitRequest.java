/*
 * Queries trade limits and builds ITradeLimitQueryInfo items from the success reply's "limits"
 * array, keeping minValue, maxValue and otherFundCode as strings. A parse failure changes the
 * state to "ETS-5BP9951". Other server codes pass through with the server message. "ETS-5BP9951"
 * from the server also clears login data, shows a toast and opens UserLoginActivity. The error
 * listener sets that code alone.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.ITradeLimitQueryInfo;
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

public class IS022TradeLimitRequest extends BaseRequest {

	public static final String URL = "/restful/query/tradelimitquery";

	/**
	 * /restful/query/tradelimitquery
	 */
	public static void request(Map<String, String> params, final String tag,
			final Context c) {
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;

		executeString(URL, params, tag, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("response", "S022--" + response);
				String pesult = JsonUtils.getJsonStr(response, "results");
				String code = JsonUtils.getJsonStr(pesult, "code");
				if ("ETS-5BP0000".equals(code)) {
					msgInfo.state = "ETS-5BP0000";

					// Unlike the other queries in this package, the items sit under "limits", not
					// "returnlist". The array text is re-parsed just below.
					String array = JsonUtils.getJsonStr(pesult, "limits");
					try {
						JSONArray jsonArray = new JSONArray(array);
						List<ITradeLimitQueryInfo> list = new ArrayList<ITradeLimitQueryInfo>();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonobject = jsonArray.getJSONObject(i);
							ITradeLimitQueryInfo dataItem = new ITradeLimitQueryInfo();
							// getString throws on any missing key, so every item needs all three
							// fields for the list to be set. The values stay as strings, and the
							// caller must convert them to numbers.
							dataItem.setMinValue(jsonobject.getString("minValue"));
							dataItem.setMaxValue(jsonobject.getString("maxValue"));
							dataItem.setOtherFundCode(jsonobject.getString("otherFundCode"));

							list.add(dataItem);
						}
						// obj is set only when every item parsed. After a JSONException the state
						// reads failure, and obj stays as the new bean left it.
						msgInfo.obj = list;
					} catch (JSONException e) {
						e.printStackTrace();
						// This reuses the session-expired code inside the success branch, so a
						// malformed "limits" shows neither the toast nor the login screen.
						msgInfo.state = "ETS-5BP9951";
					}

				} else {
					msgInfo.state = code;// 返回状态
					msgInfo.msg = JsonUtils.getJsonStr(pesult, "message");
					if ("ETS-5BP9951".equals(code)) {
						Toast.makeText(c, msgInfo.msg, Toast.LENGTH_SHORT)
								.show();
						AppGlobal.getInstance().setState("");
						AppGlobal.getInstance().getUserInfo()
								.setSessionkey("");
						Intent intent = new Intent(c, UserLoginActivity.class);
						c.startActivity(intent);
					}
				}
				// The callback runs last on both branches, so it sees the state already changed by
				// a parse failure.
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
