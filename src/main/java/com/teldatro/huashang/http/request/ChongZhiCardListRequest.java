/*
 * Fetches the user's bank cards for a top-up by posting the given parameters to the prepare-order
 * endpoint. On success it turns the returned items into card beans and keeps only cards whose
 * capital-mode details list key "01". Any other code marks the bean failed and copies
 * results.message. The session-missing code also clears the stored session in AppGlobal and opens
 * UserLoginActivity. Both listeners end by passing the same MessageBean to icall.response, and
 * callers tell replies apart by its tag.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.IPrepareorderInfo;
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
 * 银行卡信息查询接口
 */
public class ChongZhiCardListRequest extends BaseRequest {
	public static final String URL = "/restful/tradereq/prepareorder";
	/**
	 * Fetches cards for a top-up. Each call has its own bean that both callbacks fill in.
	 * The login intent sets no FLAG_ACTIVITY_NEW_TASK, so the context should be an Activity.
	 */
	public static void request(Map<String,String> parameters,String tag, final Context context){
		// The bean is final so both anonymous listeners can write into it; the tag set here is the
		// caller's only way to match the reply to its request.
		final MessageBean msgInfo=new MessageBean();
		msgInfo.tag=tag;
		executeString(URL, parameters, tag, new Response.Listener<String>(){
			@Override
			public void onResponse(String response) {
				// The payload is nested, so code, items and message are all read from the results
				// string rather than from the raw response.
				String results=JsonUtils.getJsonStr(response, "results");
				String code =JsonUtils.getJsonStr(results, "code");
				// Only this exact code counts as success; a missing results or code fails the
				// equals check and falls to the failure branch.
				if("ETS-5BP0000".equals(code)){
					msgInfo.state="ETS-5BP0000";
					System.out.println(response);
					String returnlist =JsonUtils.getJsonStr(results,"items");
					try {
						JSONArray jsonarray = new JSONArray(returnlist);
						List<IPrepareorderInfo> lists = new ArrayList<IPrepareorderInfo>();
							for(int i=0;i<jsonarray.length();i++){
								JSONObject jo = jsonarray.getJSONObject(i);
								IPrepareorderInfo iPrepareorderInfo = new IPrepareorderInfo();
								iPrepareorderInfo.setBankacco(jo.getString("bankacco"));
								iPrepareorderInfo.setBankname(jo.getString("bankname"));
								iPrepareorderInfo.setCapicalmode(jo.getString("capicalmode"));
								iPrepareorderInfo.setTradeacco(jo.getString("tradeacco"));
								iPrepareorderInfo.setBankserial(jo.getString("bankserial"));
								// getJSONArray throws if a card has no detailcapitalmode array,
								// which also ends in the catch below.
								JSONArray detailcapitalmode = jo.getJSONArray("detailcapitalmode");
								for(int j=0;j<detailcapitalmode.length();j++){
									JSONObject jo2 = detailcapitalmode.getJSONObject(j);
									String key = jo2.getString("key");
									// 代表可以支持充值
									if("01".equals(key)){
										// The card is added once for each matching entry. For
										// [{"key":"02"},{"key":"01"}] it is added once; if "01"
										// appeared twice, the same card would be in the list
										// twice.
										lists.add(iPrepareorderInfo);
									}
								}
							}
							// Set only after every card parsed, so an empty items array still
							// yields an empty list with success state.
							msgInfo.obj=lists;
					} catch (JSONException e) {
						// getString throws on any missing key, so one incomplete card drops the
						// whole list. obj is then not set and state reads failure.
						msgInfo.state="ETS-5BP9951";
						e.printStackTrace();
					} 
					
					
				}else{
					// Any non-success code, including one the server never documents, is reported
					// to the caller as this fixed failure code.
					msgInfo.state="ETS-5BP9951";
					msgInfo.msg=JsonUtils.getJsonStr(results, "message");
					if("ETS-5BP9951".equals(code)){
						//缺少了session，做提示并跳转登录页
						Toast.makeText(context, msgInfo.msg, Toast.LENGTH_SHORT).show();
						AppGlobal state=AppGlobal.getInstance();
						state.setState("");//清空session状态
						state.getUserInfo().setSessionkey("");//清空用户的session
						Intent intent = new Intent(context, UserLoginActivity.class);
						context.startActivity(intent);
					}
				}
				// Runs on every reply path, so the caller is notified even after the login
				// redirect has started.
				icall.response(msgInfo);
			}}, new Response.ErrorListener(){
				@Override
				public void onErrorResponse(VolleyError error) {
					// Network failures carry no msg or obj, only the failure state.
					msgInfo.state="ETS-5BP9951";
					icall.response(msgInfo);
				}});
	}
}
