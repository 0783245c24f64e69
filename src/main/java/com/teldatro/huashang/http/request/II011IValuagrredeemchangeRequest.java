/*
 * Submits a redemption change to valuagrredeemchange and hands icall one MessageBean per call. The
 * reply's results.code picks the branch. ETS-5BP0000 fills an IValuagrredeemchangeInfo with the
 * application serial, code, message, next trading date, serial and trade date and puts it in obj;
 * any other code yields a bean holding just the message. Only ETS-5BP9951 also toasts, clears the
 * AppGlobal session and starts the login activity.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.IValuagrredeemchangeInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.Map;

public class II011IValuagrredeemchangeRequest extends BaseRequest {
    public static final String URL = "/restful/valuavgr/valuagrredeemchange"; //接口地址


    /**
     * Sends a redemption change and reports through icall. Each call has its own bean, which both
     * callbacks fill. context must be an Activity, since the login intent has no NEW_TASK flag.
     */
    public static void request(Map<String,String> paraments, final String tag,final Context context) {
        final MessageBean msgInfo = new MessageBean();
        msgInfo.tag = tag;
        executeString(URL, paraments, tag, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("response", "I011--" + response);
                String result = JsonUtils.getJsonStr(response, "results");
                String code = JsonUtils.getJsonStr(result, "code");

                if("ETS-5BP0000".equals(code)) {
                    msgInfo.state = "ETS-5BP0000";

                    IValuagrredeemchangeInfo rcInfo = new IValuagrredeemchangeInfo();

                    rcInfo.setApplyserial(JsonUtils.getJsonStr(result, "applyserial")); // 申请编号（唯一）
                    rcInfo.setCode(code); // 返回码
                    rcInfo.setMessage(JsonUtils.getJsonStr(result, "message")); // 返回信息
                    rcInfo.setNextdate(JsonUtils.getJsonStr(result, "nextdate")); // 下一交易日
                    rcInfo.setSerial(JsonUtils.getJsonStr(result, "serial")); // 流水号
                    rcInfo.tradedate = JsonUtils.getJsonStr(result, "tradedate"); // 交易日期
                    msgInfo.obj = rcInfo;

                }else{
                    IValuagrredeemchangeInfo rcInfo = new IValuagrredeemchangeInfo();
                    // state is ETS-5BP9951 for every failing code, so the server's own code is not
                    // kept in the bean; the redirect below still depends on the code itself.
                    msgInfo.state = "ETS-5BP9951";
                    rcInfo.setMessage(JsonUtils.getJsonStr(result, "message")); // 返回信息
                    msgInfo.obj = rcInfo;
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

                // Runs on both paths after any redirect; the shared static icall reads tag to know
                // which request finished.
                icall.response(msgInfo);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors from Volley set only state, to the session-expired code, and leave obj
                // unset and the session untouched.
                msgInfo.state = "ETS-5BP9951";
                icall.response(msgInfo);
            }
        });

    }

}
