/*
 * Posts a conversion to the conver endpoint and delivers one MessageBean to icall for each
 * outcome. Success is recognised only by code ETS-5BP0000 inside results, and it fills obj with
 * the application serial and requestdate with the trade date. Other codes set state and msg, and
 * ETS-5BP9951 first drops the session in AppGlobal and opens UserLoginActivity.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.Map;

public class II008ConverRequest extends BaseRequest {
    public static final String URL = "/restful/valuavgr/conver"; //接口地址


    /**
     * Sends a conversion and reports through icall. Each call has its own bean, which both
     * callbacks fill. context must be an Activity, since the login intent has no NEW_TASK flag.
     */
    public static void request(Map<String,String> paraments, final String tag,final Context context) {
        final MessageBean msgInfo = new MessageBean();
        msgInfo.tag = tag;
        executeString(URL, paraments, tag, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("response", "I008--" + response);
                String result = JsonUtils.getJsonStr(response, "results");
                String code = JsonUtils.getJsonStr(result, "code");

                if("ETS-5BP0000".equals(code)) {
                    msgInfo.state = "ETS-5BP0000";

                    // obj holds a plain String on this path, not a bean.
                    msgInfo.obj = JsonUtils.getJsonStr(result, "applyserial");// 申请编号（唯一）
                    msgInfo.requestdate = JsonUtils.getJsonStr(result, "tradedate");

                }else{
                    msgInfo.state = code;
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

                // Delivered after any redirect has started; icall is static in BaseRequest, so the
                // bean's tag is what ties it back to this request.
                icall.response(msgInfo);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error is reported under the session-expired code, but without
                // clearing the session or opening the login screen.
                msgInfo.state = "ETS-5BP9951";
                icall.response(msgInfo);
            }
        });

    }

}
