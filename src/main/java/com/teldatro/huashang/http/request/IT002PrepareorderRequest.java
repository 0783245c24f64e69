/*
 * Requests the bank cards that can be used for an order and delivers them through the inherited
 * icall callback. On the success code the items array is read into IPrepareorderInfo objects
 * holding bank account, bank name and trade account. A card enters the result list only through a
 * detailcapitalmode entry keyed "01". Other codes pass through as state along with the server
 * message. ETS-5BP9951 also logs the user out and opens the login screen, while transport errors
 * set that state without the redirect.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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

public class IT002PrepareorderRequest extends BaseRequest {
	public static final String URL = "/restful/tradereq/prepareorder";
	

	public static void request(Map<String, String> params, final String tag,final  Context context) {
		final MessageBean msgInfo=new MessageBean();
		msgInfo.tag=tag;
				
		executeString(URL, params, tag, new Response.Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				Log.i("response", "T002--"+response);
				
				String results = JsonUtils.getJsonStr(response, "results");
				
				String code=JsonUtils.getJsonStr(results, "code");
				if("ETS-5BP0000".equals(code)){
					msgInfo.state="ETS-5BP0000";
					//定义集合，存储可提供的银行卡信息bankcard
					List<IPrepareorderInfo> list=new ArrayList<IPrepareorderInfo>();
					try {
						JSONObject objects=new JSONObject(results);
						JSONArray items = objects.getJSONArray("items");
						// Cards are filtered, not just mapped: the list holds only those with a
						// capital mode of "01".
						for (int i = 0; i < items.length(); i++) {
							JSONObject obj=items.getJSONObject(i);
							IPrepareorderInfo ipo=new IPrepareorderInfo();
							ipo.setBankacco(obj.optString("bankacco"));
							ipo.setBankname(obj.optString("bankname"));
							ipo.setTradeacco(obj.optString("tradeacco"));
							// getJSONArray and getString throw if detailcapitalmode or key is
							// absent, which ends parsing for this card and all later ones.
							JSONArray detailcapitalmodes = obj.getJSONArray("detailcapitalmode");
							for (int j = 0; j < detailcapitalmodes.length(); j++) {
								JSONObject dcmobj = detailcapitalmodes.getJSONObject(j);
								String key = dcmobj.getString("key");
								// The card object is added once per matching entry, so zero
								// matches leave it out and two "01" entries add the same object
								// twice; for example, modes [01, 02, 01] fill two list slots.
								if("01".equals(key)){
									list.add(ipo);
								}
							}
						}
					} catch (JSONException e) {
						// Cards added before the exception stay in the list and are still reported
						// as a success.
						e.printStackTrace();
					}
					
					msgInfo.obj=list;
				}else{
					//定义失败标志
					msgInfo.state=code;
					// On failure the server's own code is passed through as state, unlike
					// ISaleRequest, which uses a fixed failure state.
					msgInfo.msg=JsonUtils.getJsonStr(results, "message");
					
					if("ETS-5BP9951".equals(code)){
						Toast.makeText(context, msgInfo.msg, Toast.LENGTH_SHORT).show();
						//用户未登录,返回登录
						AppGlobal appGlobal = AppGlobal.getInstance();
						//修改全局登录状态
						appGlobal.setState("");
						//清除sessionkey
						appGlobal.getUserInfo().setSessionkey(""); 
						
						//返回登录页面
						Intent intent = new Intent(context, UserLoginActivity.class);
						context.startActivity(intent);
						
					}
				}
				
				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// Transport errors reuse the session-expired code but leave msg unset and skip the
				// toast and the redirect.
				msgInfo.state="ETS-5BP9951";
				icall.response(msgInfo);
			}
		});
		

	}

}
