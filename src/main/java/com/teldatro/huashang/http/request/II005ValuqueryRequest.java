/*
 * Queries the user's fixed-investment plans. Each element of results.returnlist is copied into an
 * IValuqueryInfo bean, one optString call per field, and the list goes to icall.response. Missing
 * fields become empty strings, so a plan is never dropped for lacking a key. Non-success codes
 * carry the server code and message, with the session-missing code also clearing the session and
 * opening the login screen. Network errors report the fixed failure code.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.IValuqueryInfo;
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
 * 定投查询接口
 */
public class II005ValuqueryRequest extends BaseRequest {
	public static final String URL = "/restful/valuavgr/valuquery";
	public static void request(Map<String,String> parameters,String tag, final Context context){
		final MessageBean msgInfo=new MessageBean();
		msgInfo.tag=tag;
		executeString(URL, parameters, tag, new Response.Listener<String>(){
			@Override
			public void onResponse(String response) {
				Log.i("response", "I005--"+response);
				String data=JsonUtils.getJsonStr(response, "results");
				String code=JsonUtils.getJsonStr(data, "code");
				if("ETS-5BP0000".equals(code)){
					msgInfo.state="ETS-5BP0000";
					JSONObject obj;
                    // Declared before the try so the list is still delivered if parsing fails
                    // partway.
                    List<IValuqueryInfo> lists = new ArrayList<IValuqueryInfo>();			
					try {
						obj = new JSONObject(data);
						// getJSONArray throws when returnlist is absent, leaving the list empty
						// but the state still success.
						JSONArray jsonArray = obj.getJSONArray("returnlist");
						for (int i = 0; i < jsonArray.length(); i++) {
							// Each element must itself be a JSON object; a non-object element
							// throws and stops the loop, keeping only the plans parsed before it.
							JSONObject e=jsonArray.getJSONObject(i);
							IValuqueryInfo valu = new IValuqueryInfo();
							// optString returns an empty string for any absent key, so beans for
							// partial plans carry blanks rather than nulls.
							valu.setTradeacco(e.optString("tradeacco"));
							valu.setCycleunit(e.optString("cycleunit"));
							valu.setOtherfundcode(e.optString("otherfundcode"));
							valu.setOtherfundname(e.optString("otherfundname"));
							valu.setOthersharetype(e.optString("othersharetype"));
							valu.setApplyshare(e.optString("applyshare"));
							valu.setApplysum(e.optString("applysum"));
							valu.setFundacco(e.optString("fundacco"));
							valu.setFundcode(e.optString("fundcode"));
							valu.setFundname(e.optString("fundname"));
							valu.setSharetype(e.optString("sharetype"));
							valu.setCapitalmode(e.optString("capitalmode"));
							valu.setBankname(e.optString("bankname"));
							valu.setBankacco(e.optString("bankacco"));
							valu.setBusinname(e.optString("businname"));
							valu.setJyzq(e.optString("jyzq"));
							valu.setJyrq(e.optString("jyrq"));
							valu.setZzrq(e.optString("zzrq"));
							valu.setScjyy(e.optString("scjyy"));
							valu.setXyh(e.optString("xyh"));
							valu.setXybm(e.optString("xybm"));
							valu.setState(e.optString("state"));
							valu.setNextdate(e.optString("nextdate"));
							valu.setDiffscale(e.optString("diffscale"));
							// othertradeacco is set as a public field directly, not through a
							// setter like the others.
							valu.othertradeacco = e.optString("othertradeacco");
							lists.add(valu);
						}
						} catch (JSONException e) {
                         e.printStackTrace();
                         }
					
				
					// Set on every success path, so an empty returnlist yields an empty list
					// rather than null.
					msgInfo.obj=lists;

				}else{
					// The server code is passed through as-is, letting callers handle specific
					// non-success codes.
					msgInfo.state=code;
					msgInfo.msg=JsonUtils.getJsonStr(data, "message");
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
				icall.response(msgInfo);
			}}, new Response.ErrorListener(){
				@Override
				public void onErrorResponse(VolleyError error) {
					msgInfo.state="ETS-5BP9951";
					icall.response(msgInfo);
				}});
	}
}
