/*
 * Loads candidate target funds for a purchase. request posts params to URL, reads "results", and
 * on ETS-5BP0000 parses "items" into MaiJiJinLvInfo entries holding businflag, fundcode, fundname
 * and sharetype. Unlike the other list requests here, every field is read with getString, so a
 * single missing key aborts the whole parse. Other codes return the server message, and
 * ETS-5BP9951 also clears AppGlobal's session data and opens UserLoginActivity. All outcomes go to
 * icall in the MessageBean tagged with requestCode.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.MaiJiJinLvInfo;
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
 *买基金 基金列表 
 */
public class MaiJijinListRequest extends BaseRequest {
	public static final String URL ="/restful/tradereq/targetfunds";

	public static void request(Map<String, String> params,final String requestCode,final Context context) {
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = requestCode;
		
		executeString(URL,params, requestCode, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("response", "T005--" + response);
				String responses = JsonUtils.getJsonStr(response, "results");
				String code = JsonUtils.getJsonStr(responses, "code");
			
				if ("ETS-5BP0000".equals(code)) {
					// "items" is extracted as a string and then reparsed as a JSONArray, so a
					// value that is not an array throws in the constructor.
					String items =JsonUtils.getJsonStr(responses, "items");
					List<MaiJiJinLvInfo> mList=new ArrayList<MaiJiJinLvInfo>();
					try {
						JSONArray array=new JSONArray(items);
						for(int i=0;i<array.length();i++){
							JSONObject object=array.getJSONObject(i);
							MaiJiJinLvInfo iBuyListInfo=new MaiJiJinLvInfo();
							// getString throws on a missing key. For example, one item without
							// sharetype discards every entry, including those already parsed.
							iBuyListInfo.setBusinflag(object.getString("businflag"));
							iBuyListInfo.setFundcode(object.getString("fundcode"));
							iBuyListInfo.setFundname(object.getString("fundname"));
							iBuyListInfo.setSharetype(object.getString("sharetype"));
							mList.add(iBuyListInfo);
						}
						// Assigned, with the success state, only after every entry parses. On a
						// parse failure neither the success state nor obj is set.
						msgInfo.obj=mList;
						msgInfo.state = "ETS-5BP0000";
					} catch (JSONException e) {
						// After that failure the callback below still fires, with a state that is
						// neither ETS-5BP0000 nor a server code, and with no message.
						e.printStackTrace();
					}
				} else {
					msgInfo.state = code;
					msgInfo.msg =JsonUtils.getJsonStr(responses, "message") ;
					//session过期
					if("ETS-5BP9951".equals(code)){
						Toast.makeText(context, msgInfo.msg, Toast.LENGTH_SHORT).show();
						AppGlobal global= AppGlobal.getInstance();
						global.setState("");
						global.getUserInfo().setSessionkey("");
						Intent intent=new Intent(context,UserLoginActivity.class);
						context.startActivity(intent);
					}
				}
				
				icall.response(msgInfo);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Network errors are reported as ETS-5BP9951 without msg or the login redirect.
				msgInfo.state = "ETS-5BP9951";
				icall.response(msgInfo);
			}
		});

	}
}
