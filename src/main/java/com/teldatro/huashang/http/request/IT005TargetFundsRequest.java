/*
 * Looks up target funds and returns them as a list of ITargetFundsInfo through the inherited icall
 * callback. The success code ETS-5BP0000 triggers parsing of the items array, taking the business
 * flag, name, code and share type from each item. Other codes become state together with the
 * server message. ETS-5BP9951 also resets the global login state and session key and opens the
 * login screen, and transport errors report that code without the redirect.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.ITargetFundsInfo;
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
 * T005 目标基金查询请求,并解析为基金列表信息
 */
public class IT005TargetFundsRequest extends BaseRequest {
	public static final String URL = "/restful/tradereq/targetfunds";
	

	/**
	 * tag is not final here, which still compiles because it is used only outside the listeners;
	 * msgInfo carries it to the receiver.
	 */
	public static void iTargetFundsRequest(Map<String, String> params, String tag,final  Context context) {
		final MessageBean msgInfo=new MessageBean();
		msgInfo.tag=tag;
		
		executeString(URL, params, tag, new Response.Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				Log.i("response", "T005--"+response);
				String results = JsonUtils.getJsonStr(response, "results");
				
				String code=JsonUtils.getJsonStr(results, "code");
				if("ETS-5BP0000".equals(code)){
					msgInfo.state="ETS-5BP0000";
					
					//定义集合，存储每个基金的信息
					List<ITargetFundsInfo> list=new ArrayList<ITargetFundsInfo>();
					try {
						// results comes back as text, so it is parsed into a JSONObject to reach
						// items; a missing items array throws and leaves the list empty under a
						// success state.
						JSONObject jsonObject = new JSONObject(results);
						JSONArray items = jsonObject.getJSONArray("items");
						for (int i = 0; i < items.length(); i++) {
							JSONObject obj = items.getJSONObject(i);
							
							ITargetFundsInfo iTargetFundsInfo=new ITargetFundsInfo();
							
							// optString returns an empty string for missing keys, so incomplete
							// items still yield entries.
							iTargetFundsInfo.setBusinflag(obj.optString("businflag"));
							iTargetFundsInfo.setFundname(obj.optString("fundname"));
							iTargetFundsInfo.setFundcode(obj.optString("fundcode"));
							iTargetFundsInfo.setSharetype(obj.optString("sharetype"));
							
							list.add(iTargetFundsInfo);
						}
						
						
						
					} catch (JSONException e) {
						// Items parsed before a failure stay in the list; for example, a malformed
						// fourth item leaves three entries.
						e.printStackTrace();
					}
					
					// A List is always attached on success, though it may be empty.
					msgInfo.obj=list;
				}else{
					//定义失败标志
					msgInfo.state=code;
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
				// On a transport error the state is ETS-5BP9951, with no msg, toast or redirect.
				msgInfo.state="ETS-5BP9951";
				icall.response(msgInfo);
			}
		});
		

	}

}
