/*
 * Queries the user's fund trading accounts. It reads results.tradeaccolist into a list of
 * IQuerytradeaccoInfo beans, one per entry with no filtering. The list goes to the caller through
 * icall.response. On a non-success code, the server's code and message are passed on as state and
 * msg. The session-missing code also clears the stored session and opens the login screen. A
 * network error reports the fixed failure code.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.IQuerytradeaccoInfo;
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
 * 基金交易帐号查询接口
 */
public class IC020QueryTradeaccoRequest extends BaseRequest {
	public static final String URL = "/restful/account/querytradeacco";
	public static void request(Map<String,String> parameters,String tag, final Context context){
		final MessageBean msgInfo=new MessageBean();
		msgInfo.tag=tag;
		executeString(URL, parameters, tag, new Response.Listener<String>(){
			@Override
			public void onResponse(String response) {
				Log.i("response", "C020--"+response);
				String data=JsonUtils.getJsonStr(response, "results");
				String code=JsonUtils.getJsonStr(data, "code");
				if("ETS-5BP0000".equals(code)){
					msgInfo.state="ETS-5BP0000";
					// The list arrives as a string and is parsed again into a JSONArray, which
					// throws if the key is absent or not an array.
					String returnlist =JsonUtils.getJsonStr(data,"tradeaccolist");
					try {
						JSONArray jsonarray = new JSONArray(returnlist);
						List<IQuerytradeaccoInfo> list = new ArrayList<IQuerytradeaccoInfo>();
						for(int i=0;i<jsonarray.length();i++){
							JSONObject jo = jsonarray.getJSONObject(i);
							IQuerytradeaccoInfo iQuerytradeaccoInfo = new IQuerytradeaccoInfo();
							// getString throws when any of these five keys is missing from an
							// entry, which aborts the whole list.
							iQuerytradeaccoInfo.setBankacco(jo.getString("bankacco"));
							iQuerytradeaccoInfo.setBankname(jo.getString("bankname"));
							iQuerytradeaccoInfo.setTradeacco(jo.getString("tradeacco"));
							iQuerytradeaccoInfo.setBankserial(jo.getString("bankserial"));
							iQuerytradeaccoInfo.setCapitalmode(jo.getString("capitalmode"));
	                        // Every entry is kept; unlike the top-up card list, no capital-mode
	                        // filter is applied here.
	                        list.add(iQuerytradeaccoInfo);
						}
						// Assigned only after the loop completes, so an empty tradeaccolist gives
						// an empty list.
						msgInfo.obj=list;
					} catch (JSONException e) {
						// State was already set to success, so a parse failure reaches the caller
						// as success with obj still null; callers need to check obj before casting
						// it to a list.
						e.printStackTrace();
					} 
					
				}else{
					// The raw server code becomes the state, so any non-success value the server
					// sends is visible to the caller.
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
