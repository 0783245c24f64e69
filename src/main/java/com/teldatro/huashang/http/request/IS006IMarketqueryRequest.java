/*
 * Queries fund market data and builds IMarketqueryInfo items by hand from "returnlist", keeping
 * every field as a string. "totalrecords" is read once per reply and copied onto every item. A
 * parse failure turns the success state into "ETS-5BP9951". Other server codes set the state and
 * message, and "ETS-5BP9951" from the server also clears login data and opens the login screen.
 * Network errors set the state only.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.IMarketqueryInfo;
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

public class IS006IMarketqueryRequest extends BaseRequest {

	public static final String URL = "/restful/query/marketquery";

	/**
	 * /restful/query/marketquery
	 */
	public static void request(Map<String, String> params, final String tag,
			final Context c) {
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;

		executeString(URL, params, tag, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("response", "S006--" + response);
				String pesult = JsonUtils.getJsonStr(response, "results");
				String code = JsonUtils.getJsonStr(pesult, "code");
				// This is read before the code check but used only in the success branch. Example:
				// totalrecords "30" is stored on each item.
				String totalrecords = JsonUtils
						.getJsonStr(pesult, "totalrecords");
				if ("ETS-5BP0000".equals(code)) {
					msgInfo.state = "ETS-5BP0000";

					String array = JsonUtils.getJsonStr(pesult, "returnlist");
					try {
						// "returnlist" is taken out as text and parsed again as an array, so text
						// that is not a JSON array throws JSONException here.
						JSONArray jsonArray = new JSONArray(array);
						List<IMarketqueryInfo> list = new ArrayList<IMarketqueryInfo>();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonobject = jsonArray.getJSONObject(i);
							IMarketqueryInfo dataItem = new IMarketqueryInfo();
							dataItem.setTotalrecords(totalrecords);
							// getString throws JSONException when a key is missing, so a single
							// absent field in any item drops the whole list. Non-string values
							// such as numbers are coerced to their string form.
							dataItem.setFundcode(jsonobject.getString("fundcode"));
							dataItem.setFundname(jsonobject.getString("fundname"));
							dataItem.setSharetype(jsonobject.getString("sharetype"));
							dataItem.setFundstate(jsonobject.getString("fundstate"));
							// 万份收益(七日年化)
							dataItem.setHf_incomeratio(jsonobject
									.getString("hf_incomeratio"));
							// 基金收益(万份收益)
							dataItem.setIncome(jsonobject.getString("income"));
							// 收益率
							dataItem.setIncomeratio(jsonobject
									.getString("incomeratio"));
							dataItem.setNavdate(jsonobject.getString("navdate"));
							dataItem.setIncome(jsonobject.getString("income"));

							list.add(dataItem);
						}
						// obj is set only when every item parsed. After a JSONException the state
						// takes the code used for network errors, and obj stays as the new bean left it.
						msgInfo.obj = list;
					} catch (JSONException e) {
						e.printStackTrace();
						// A parse failure sets this code inside the success branch, so the relogin
						// steps in the else branch do not run for it.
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
