/*
 * Queries bank accounts via valubankquery and reports through icall. On code ETS-5BP0000 every
 * element of results.returnlist becomes an IValuBankQueryInfo holding the trade and fund account,
 * capital mode, bank name and account, state and detailed capital mode, and the list goes into
 * obj. Other codes set state and msg. ETS-5BP9951 also toasts, clears the AppGlobal session and
 * opens the login screen before the callback.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.IValuBankQueryInfo;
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
 * 银行账户查询
 */
public class II016ValuBankQueryRequest extends BaseRequest {
    public static final String URL = "/restful/valuavgr/valubankquery"; //接口地址


    /**
     * Queries bank accounts and reports through icall. Each call has its own bean, which both
     * callbacks fill. context must be an Activity, since the login intent has no NEW_TASK flag.
     */
    public static void request(Map<String,String> paraments, final String tag,final Context context) {
        final MessageBean msgInfo = new MessageBean();
        msgInfo.tag = tag;
        executeString(URL, paraments, tag, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("response", "I016--" + response);
                String result = JsonUtils.getJsonStr(response, "results");
                String code = JsonUtils.getJsonStr(result, "code");

                if("ETS-5BP0000".equals(code)) {
                    msgInfo.state = "ETS-5BP0000";

                    List<IValuBankQueryInfo> lists = new ArrayList<IValuBankQueryInfo>();
                    try {
                        // getJsonStr yields results as text, so it is parsed again here to reach
                        // the returnlist array; if that key is missing, getJSONArray throws and
                        // the catch below takes over.
                        JSONObject jObject=new JSONObject(result);
                        JSONArray jsonArray=jObject.getJSONArray("returnlist");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);

                            IValuBankQueryInfo rcInfo = new IValuBankQueryInfo();

                            rcInfo.setTradeacco(json.optString("tradeacco"));//交易账号
                            rcInfo.setFundacco(json.optString("fundacco"));//基金账号
                            rcInfo.setCapitalmode(json.optString("capitalmode"));
                            rcInfo.setBankname(json.optString("bankname"));//银行名称
                            rcInfo.setBankacco(json.optString("bankacco"));//银行账号
                            // This is the account row's own state, copied per row, not the
                            // MessageBean state that callers branch on.
                            rcInfo.setState(json.optString("state"));
                            rcInfo.setDetailcapitalmode(json.optString("detailcapitalmode"));

                            lists.add(rcInfo);
                        }



                    } catch (JSONException e) {
                        // The list built up to the failing element is still reported with success
                        // state, so obj may be empty or short.
                        e.printStackTrace();
                    }
                    msgInfo.obj = lists;
                }else{
                    msgInfo.state = code;
                    // Failures leave obj unset; the server message is the only detail the caller
                    // gets besides the code.
                    msgInfo.msg = JsonUtils.getJsonStr(result, "message"); // 返回信息

                    // 会话失效：清除登录状态并跳转登录页
                    if("ETS-5BP9951".equals(code)) {
                        Toast.makeText(context, msgInfo.msg, Toast.LENGTH_SHORT).show();
                        AppGlobal appGlobal = AppGlobal.getInstance();
                        appGlobal.setState("");
                        appGlobal.getUserInfo().setSessionkey("");
                        Intent loginIntent = new Intent(context, UserLoginActivity.class);
                        context.startActivity(loginIntent);
                    }
                }

                // icall is a static field of BaseRequest reached from this static method, so the
                // shared listener routes the bean by tag.
                icall.response(msgInfo);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors map to the session-expired code but trigger neither toast nor
                // redirect, and leave msg and obj unset.
                msgInfo.state = "ETS-5BP9951";
                icall.response(msgInfo);
            }
        });

    }

}
