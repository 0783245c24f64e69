/*
 * Posts the given parameters to a MobileApi class2 endpoint and reports only success or failure
 * through icall.response. Unlike the trade requests, it reads the code straight from the top level
 * of the response. It takes no Context, so it shows no toast and never redirects to login. Neither
 * msg nor obj is ever set.
 */
package com.teldatro.huashang.http.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.Map;

public class CleanListRequest extends BaseRequest {
	public static final String URL = "/xmkp/home/index.php?m=MobileApi&c=Pony&a=class2";
	private static JsonUtils gson;
	public static void request(Map<String,String> parameters,String tag){
		final MessageBean msgInfo=new MessageBean();
		msgInfo.tag=tag;
		executeString(URL, parameters, tag, new Response.Listener<String>(){
			@Override
			public void onResponse(String response) {
				System.out.println(response);
				gson =new JsonUtils();
				// This reads code directly from the response, not from a nested results object, so
				// a reply shaped like the trade endpoints would never match.
				String code=JsonUtils.getJsonStr(response, "code");
				if("ETS-5BP0000".equals(code)){
					msgInfo.state="ETS-5BP0000";
					JsonUtils.getJsonStr(response, "datas");
				}else{
					// Every other code, including a missing one, collapses to the same failure
					// state.
					msgInfo.state="ETS-5BP9951";
				}
				
				
				icall.response(msgInfo);
			}}, new Response.ErrorListener(){
				@Override
				public void onErrorResponse(VolleyError error) {
					msgInfo.state="ETS-5BP9951";
					icall.response(msgInfo);
				}});
	}
}
