/*
 * Asks firstvaludayquery for a date value and passes it to icall. On ETS-5BP0000, obj gets jyrq;
 * otherwise state keeps the server code. In both cases msg gets scjyrq. There is no Context and no
 * session-expired handling.
 */
package com.teldatro.huashang.http.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.Map;

public class II020FirstValueDayQueryRequest extends BaseRequest {
    public static final String URL = "/restful/valuavgr/firstvaludayquery"; //接口地址


    public static void request(Map<String,String> paraments, final String tag) {
        final MessageBean msgInfo = new MessageBean();
        msgInfo.tag = tag;
        executeString(URL, paraments, tag, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("response", "I020--" + response);
                String result = JsonUtils.getJsonStr(response, "results");
                String code = JsonUtils.getJsonStr(result, "code");

                if("ETS-5BP0000".equals(code)) {
                    msgInfo.state = "ETS-5BP0000";
                    msgInfo.obj = JsonUtils.getJsonStr(result, "jyrq");

                }else{
                    msgInfo.state = code;
                }
                // This runs for failures too, so msg never carries a server message on this
                // endpoint; it holds whatever scjyrq is, possibly nothing.
                msgInfo.msg = JsonUtils.getJsonStr(result, "scjyrq");
                icall.response(msgInfo);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On transport errors msg and obj stay unset and state is the session-expired
                // code.
                msgInfo.state = "ETS-5BP9951";
                icall.response(msgInfo);
            }
        });

    }

}
