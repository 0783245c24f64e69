/*
 * Sends a net-value query through the inherited executeString and turns the reply into a list of
 * INetvaluequeryInfo items for the shared icall callback. The reply's "results" object carries a
 * "code", and only "ETS-5BP0000" leads to parsing its "returnlist". Any other code becomes the
 * state with no list. A transport failure sets the state to "ETS-5BP9951". Both callbacks end by
 * passing the bean made for this call to icall.response.
 */
package com.teldatro.huashang.http.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.bean.INetvaluequeryInfo;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class INetvaluequeryRequest extends BaseRequest {

	public static final String URL = "/restful/query/netvaluequery";

	/**
	 * 净值查询
	 */
	public static void request(Map<String, String> params, String tag) {
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;

		executeString(URL, params, tag,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("response", response + "");
						String result = JsonUtils.getJsonStr(response,
								"results");
						String code = JsonUtils.getJsonStr(result, "code");
						// The constant is on the left, so a null code is simply not a match and
						// falls to the else branch, which then stores null as the state.
						if ("ETS-5BP0000".equals(code)) {
							msgInfo.state = "ETS-5BP0000";

							List<INetvaluequeryInfo> mList = new ArrayList<INetvaluequeryInfo>();
							JSONArray jsonItems;
							// On a parse error the items parsed before it are kept, and that
							// partial list is still sent with the success state.
							try {
								// A missing "returnlist" throws JSONException before the loop
								// runs, so the caller gets an empty list with the success state.
								jsonItems = new JSONObject(result)
										.getJSONArray("returnlist");
								for (int i = 0; i < jsonItems.length(); i++) {
									JSONObject jsonItem = jsonItems
											.getJSONObject(i);
									// incomeratio, hf_incomeratio and pernetvalue must be numeric
									// strings. For a missing key optString returns "", and
									// parseFloat rejects that.
									INetvaluequeryInfo dataItem = new INetvaluequeryInfo();
									dataItem.setFundname(jsonItem
											.optString("fundname"));
									dataItem.setFundcode(jsonItem
											.optString("fundcode"));

									// 当前日期
									dataItem.setNavdate(jsonItem
											.optString("navdate"));
									// An empty or missing fundstate makes charAt(0) throw
									// StringIndexOutOfBoundsException, which the third catch
									// takes. Example: in three items where the second has
									// fundstate "", mList ends with only the first.
									char s = jsonItem.optString("fundstate")
											.charAt(0);

									// 基金状态
									dataItem.setFundstate(s);

									// 七日年化
									dataItem.setIncomeratio(Float
											.parseFloat(jsonItem
													.optString("incomeratio")));

									//hf_incomeratio
									dataItem.setHf_incomeratio(Float
											.parseFloat(jsonItem
													.optString("hf_incomeratio")));

									// 当前日期
									dataItem.setNavdate(jsonItem
											.optString("navdate"));
									// 单位净值
									dataItem.setPernetvalue(Float
											.parseFloat(jsonItem
													.optString("pernetvalue")));

									mList.add(dataItem);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							} catch (NumberFormatException e) {
								e.printStackTrace();
							} catch (StringIndexOutOfBoundsException e) {
								e.printStackTrace();
							}
							// The list is always set here, even when empty, so on success a caller
							// can rely on obj being a List rather than null.
							msgInfo.obj = mList;

						} else {
							msgInfo.state = code;// 返回状态
						}
						icall.response(msgInfo);
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// This is the same value another request class in this package uses for an
						// expired session, so a caller cannot tell a network failure from that
						// server code by state alone.
						msgInfo.state = "ETS-5BP9951";
						icall.response(msgInfo);
					}
				});
	}

}
