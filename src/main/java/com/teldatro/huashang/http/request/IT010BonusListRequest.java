/*
 * Fetches bonus-setting entries. bonuslistRequest posts params to URL and unwraps "results". On
 * ETS-5BP0000 it turns each element of "items" into an IBonusListInfo holding account, bank, fund,
 * bonus type and canchange values. Other codes are passed back with the server message, and
 * ETS-5BP9951 also resets AppGlobal's state and session key and starts UserLoginActivity. Every
 * outcome is delivered through icall in one MessageBean per call, tagged with requestCode.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.IBonusListInfo;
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
 * 修改分红列表
 *
 */
public class IT010BonusListRequest extends BaseRequest {
	public static final String URL ="/restful/tradereq/bonuslist";

	/**
	 * context is used only for the toast and the login redirect on ETS-5BP9951.
	 */
	public static void bonuslistRequest(Map<String, String> params, final String requestCode,final Context context) {
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = requestCode;

		executeString(URL,params, requestCode, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("response", "T010--" + response);
				String responses = JsonUtils.getJsonStr(response, "results");
				String code = JsonUtils.getJsonStr(responses, "code");
				if ("ETS-5BP0000".equals(code)) {
					msgInfo.state = "ETS-5BP0000";
					List<IBonusListInfo> bonusList=new ArrayList<IBonusListInfo>();
					try {
						// "items" must be an array inside results. If it is absent, getJSONArray
						// throws, obj becomes an empty list and state still reads ETS-5BP0000.
						JSONObject object=new JSONObject(responses);
						JSONArray array=object.getJSONArray("items");
						for(int i=0;i<array.length();i++){
							JSONObject object2=array.getJSONObject(i);
							IBonusListInfo	bl=new IBonusListInfo();
							bl.setFundacco(object2.optString("fundacco"));//基金账号
							
							bl.setBankacco(object2.optString("bankacco"));//银行帐号
							bl.setBankname(object2.optString("bankname"));//银行名称
							
							bl.setBonustype(object2.optString("bonustype"));//分红方式
							bl.setFundcode(object2.optString("fundcode"));//基金代码
							bl.setFundname(object2.optString("fundname"));//基金名称
							
							bl.setCapitalmode(object2.optString("capitalmode"));//资金方式
							bl.setTradeacco(object2.optString("tradeacco"));//交易账号
							bl.setSharetype(object2.optString("sharetype"));//收费模式
							
							// canchange is stored as the raw string. No conversion to a boolean
							// happens here.
							bl.setCanchange(object2.optString("canchange"));//能否转换
							bonusList.add(bl);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					msgInfo.obj=bonusList;
				} else {
					msgInfo.state = code;
					// The server message is copied only when the code is not ETS-5BP0000.
					msgInfo.msg = JsonUtils.getJsonStr(responses, "message");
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
				// Transport errors report ETS-5BP9951 without a message, toast or redirect.
				msgInfo.state = "ETS-5BP9951";
				icall.response(msgInfo);
			}
		});

	}
}
