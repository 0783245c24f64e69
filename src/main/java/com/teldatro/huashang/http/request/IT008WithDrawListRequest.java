/*
 * Requests the list of applications that can be redeemed. request posts params to URL through
 * executeString. The success listener unwraps the "results" object, checks its code, and then
 * either builds IWithDrawListInfo entries from "items" or copies back the server's code and
 * message. Both listeners fill the one MessageBean created per call, tagged with requestCode, and
 * pass it to the shared icall callback, so callers tell replies apart by tag. A code of
 * ETS-5BP9951 also clears AppGlobal's state and session key and opens UserLoginActivity.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.IWithDrawListInfo;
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
 * 赎回 
 */
public class IT008WithDrawListRequest extends BaseRequest {
	public static final String URL ="/restful/tradereq/withdrawlist";

	/**
	 * 可申请赎回列表
	 * @param params
	 * @param requestCode
	 * @param context
	 */
	public static void request(Map<String, String> params, final String requestCode,final Context context) {
		// One MessageBean per call, declared final so that both anonymous listeners write to the
		// same instance.
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = requestCode;

		executeString(URL,params, requestCode, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("response", "T008--" + response);
				// The payload is nested: code, message and items are all read from the "results"
				// string, not from the top level of the response.
				String responses = JsonUtils.getJsonStr(response, "results");
				String code = JsonUtils.getJsonStr(responses, "code");
				if ("ETS-5BP0000".equals(code)) {
					msgInfo.state = "ETS-5BP0000";
					List<IWithDrawListInfo> withdrawList=new ArrayList<IWithDrawListInfo>();
					try {
						JSONObject object=new JSONObject(responses);
						JSONArray array=object.getJSONArray("items");
						for(int i=0;i<array.length();i++){
							JSONObject object2=array.getJSONObject(i); 
							// optString yields a value even when a key is absent, so every field
							// is set for each item whether or not the server sent it.
							IWithDrawListInfo	wd=new IWithDrawListInfo();
							wd.setApplyserial(object2.optString("applyserial"));//申请序号
							wd.setFundacco(object2.optString("fundacco"));//基金账号
							
							wd.setFundname(object2.optString("fundname"));//基金名称
							wd.setFundcode(object2.optString("fundcode"));//基金代码
							wd.setCapitalmode(object2.optString("capitalmode"));//资金方式(分红方式)
							
							wd.setTradeacco(object2.optString("tradeacco"));//交易账号
							wd.setSharetype(object2.optString("sharetype"));//收费模式
							wd.setMelonmethod(object2.optString("melonmethod"));//赎回模式
							wd.setTargetfundcode(object2.optString("targetfundcode"));//转换的目标基金代码
							wd.setTargetfundname(object2.optString("targetfundname"));//目标基金名称
							wd.setBusinflag(object2.optString("businflag"));//业务代码
							wd.setBusinflagStr(object2.optString("businflagStr"));//业务显示
							wd.setApplydate(object2.optString("applydate"));//申请日期
							wd.setApplyamount(object2.optString("applyamount"));//申请金额
							wd.setApplyshare(object2.optString("applyshare"));//申请份额
							withdrawList.add(wd);
						}
					} catch (JSONException e) {
						// The exception is only printed: state stays ETS-5BP0000 and obj receives
						// the entries added before the failure, e.g. 2 entries if the third of
						// five items is not an object.
						e.printStackTrace();
					}
					
					msgInfo.obj=withdrawList;
				} else {
					// On any other code the server's own code becomes the state and its message
					// goes to msg, while obj is left unset.
					msgInfo.state = code;
					String msg=JsonUtils.getJsonStr(responses, "message");
					msgInfo.msg =msg ;
					//session过期
					if("ETS-5BP9951".equals(code)){
						Toast.makeText(context, msgInfo.msg, Toast.LENGTH_SHORT).show();
						// The global login state and session key are cleared before the login
						// screen is started, so that screen opens with no session held in
						// AppGlobal.
						AppGlobal global= AppGlobal.getInstance();
						global.setState("");
						global.getUserInfo().setSessionkey("");
						Intent intent=new Intent(context,UserLoginActivity.class);
						context.startActivity(intent);
					}
				}
				// Runs for every server reply, success or not, after state has been set.
				icall.response(msgInfo);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A transport failure reports the same state as a server-side ETS-5BP9951, but
				// without msg, the toast or the login redirect.
				msgInfo.state = "ETS-5BP9951";
				icall.response(msgInfo);
			}
		});

	}
}
