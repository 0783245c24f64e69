/*
 * Queries trade applications and maps the success reply's "returnlist" through JsonUtils.fromJson
 * into ITradeappqueryInfo items. Each item gets the reply's "totalrecords" string. Other codes set
 * the state and the server message. Code "ETS-5BP9951" also clears login data, shows a toast and
 * opens the login screen. Network errors only set the state.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.ITradeappqueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.List;
import java.util.Map;

public class IS003ITradeappquerRequest extends BaseRequest {

	public static final String URL = "/restful/query/tradeappquery";

	/**
	 * /restful/query/tradeappquery
	 */
	public static void request(Map<String, String> params, final String tag,
			final Context c) {
		// A fresh bean is made on each call. The callbacks read this call's own bean when they run.
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;

		executeString(URL, params, tag, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("response", "S003--" + response);
				String pesult = JsonUtils.getJsonStr(response, "results");
				// This runs before the code check, so every reply prints its totalrecords to
				// standard output, even a failed one.
				System.out.println(JsonUtils.getJsonStr(pesult, "totalrecords")
						+ "totalrecords");
				String code = JsonUtils.getJsonStr(pesult, "code");
				if ("ETS-5BP0000".equals(code)) {
					msgInfo.state = "ETS-5BP0000";
					List<ITradeappqueryInfo> list = JsonUtils.fromJson(pesult,
							ITradeappqueryInfo.class, "returnlist");

					// The same totalrecords value is looked up again on each pass and stored on
					// every item. Example: three items with totalrecords "25" each hold "25", a
					// count from the reply that need not match list.size().
					for (int i = 0; i < list.size(); i++) {
						ITradeappqueryInfo item = list.get(i);
						String totalrecords = JsonUtils.getJsonStr(pesult,
								"totalrecords");
						item.setTotalrecords(totalrecords);
					}
					msgInfo.obj = list;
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
						c.startActivity(intent);					}
				}
				// This is reached on both branches, after any login screen has been started.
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
