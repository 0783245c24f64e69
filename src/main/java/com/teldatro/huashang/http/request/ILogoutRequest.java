/*
 * Sends a logout to the integrate endpoint and passes icall a bean whose state is the results code
 * and whose msg is the server message, for success and failure alike. It touches no AppGlobal
 * state.
 */
package com.teldatro.huashang.http.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.Map;

/**
 * 退出
 */
public class ILogoutRequest extends BaseRequest {
    public static final String URL = "/restful/integrate/logout"; //接口地址


    public static void logoutRequest(Map<String,String> paraments, final String tag) {
        final MessageBean msgInfo = new MessageBean();
        msgInfo.tag = tag;
        executeString(URL, paraments, tag, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("response", "Logout--" + response);
                String result = JsonUtils.getJsonStr(response, "results");
                String code = JsonUtils.getJsonStr(result, "code");

                if("ETS-5BP0000".equals(code)) {
                    msgInfo.state = "ETS-5BP0000";
                }else{
                    // An ETS-5BP9951 reply is passed through here with no toast or redirect.
                    msgInfo.state = code;
                }
                msgInfo.msg = JsonUtils.getJsonStr(result, "message"); // 返回信息
                icall.response(msgInfo);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is reported as the session-expired code with no msg, so callers
                // cannot tell it from an expired session by state.
                msgInfo.state = "ETS-5BP9951";
                icall.response(msgInfo);
            }
        });

    }

}
