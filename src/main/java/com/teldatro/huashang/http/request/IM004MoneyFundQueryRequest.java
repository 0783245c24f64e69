package com.teldatro.huashang.http.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.bean.IMoneyFundQueryBean;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.List;
import java.util.Map;

public class IM004MoneyFundQueryRequest extends BaseRequest{

	public static final String URL = "/restful/query/moneyfundquery";

	/**
	 * 货币基金查询
	 */
	public static void request(Map<String, String> params, String tag) {
		// A fresh bean is made on each call. The callbacks keep this call's own bean,
		// so a later call does not replace the bean they fill in.
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;

		executeString(URL, params, tag, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("response", "M004--" + response);
				String pesult = JsonUtils.getJsonStr(response, "results");
				String code = JsonUtils.getJsonStr(pesult, "code");
				// Only this code fills obj, from the results' fundList array. Any other code is
				// passed on as state, and obj is left unset.
				if ("ETS-5BP0000".equals(code)) {
					msgInfo.state = "ETS-5BP0000";
						List<IMoneyFundQueryBean>  list = JsonUtils.fromJson(pesult, IMoneyFundQueryBean.class,"fundList");
						msgInfo.obj = list;
				} else {
					msgInfo.state = code;// 返回状态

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
