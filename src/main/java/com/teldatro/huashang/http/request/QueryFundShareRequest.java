/*
 * Sends the S001 fund share query and turns the reply into a MessageBean that is handed to the
 * shared icall listener. QueryFunShare posts the caller's parameters to the relative URL suffix
 * through executeString. On code ETS-5BP0000 the success listener builds one IShareQueryInfo for
 * each returnlist entry and stores the list in obj. Any other code is copied into state along with
 * the server message, and ETS-5BP9951 also blanks the stored session and opens the login screen
 * through the given context. Transport errors report ETS-5BP9951 too, but with no message and no
 * redirect.
 */
package com.teldatro.huashang.http.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.bean.IShareQueryInfo;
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
 * 接口 交易信息 【S001】 基金持有份额查询
 */
public class QueryFundShareRequest extends BaseRequest {
    /**
     * 请求后缀
     */
    public static final String URL = "/restful/query/sharequery";

    /**
     * 接口【S001】：基金持有份额查询
     *
     * @param params    journalno流水号;identityflag身份标识;sessionkey:登陆返回的数据
     * @param context  上下文对象
     * @param tag  请求标识
     */
    public static void QueryFunShare(Map<String, String> params, final String tag,
                                     final Context context) {
        // One MessageBean is created per call and captured by both listeners, so whichever
        // listener runs fills in and delivers the same object. The tag lets the receiver tell this
        // reply apart from others arriving on icall.
        final MessageBean msgInfo = new MessageBean();
        msgInfo.tag = tag;

        executeString(URL, params, tag, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("response", "S001--" + response);
                // The reply is read at two levels: the outer body holds a results JSON string, and
                // code, totalcapital, returnlist and message are all taken from inside it.
                String results = JsonUtils.getJsonStr(response, "results");
                String code = JsonUtils.getJsonStr(results, "code");
                String totalcapital=JsonUtils.getJsonStr(results,"totalcapital");
                if ("ETS-5BP0000".equals(code)) {
                    msgInfo.state = "ETS-5BP0000";

                    String returnlist = JsonUtils.getJsonStr(results, "returnlist");

                    try {
                        // If returnlist is not a JSON array, this constructor throws JSONException
                        // and the catch below swallows it. obj then stays unset even though state
                        // already says ETS-5BP0000.
                        JSONArray JArrayreturnlist = new JSONArray(returnlist);

                        List<IShareQueryInfo> PListssharequery = new ArrayList<>();
                        for (int i = 0; i < JArrayreturnlist.length(); i++) {

                            JSONObject JObjectssharequery = JArrayreturnlist.getJSONObject(i);
                            //将数组里的每个Json对象添加到一个List集合里面，然后赋值到对象那里

                            IShareQueryInfo ishareQueryInfo=new IShareQueryInfo();
                            // totalcapital is read from results, not from the entry, so every item
                            // carries the same total. Like the numeric fields below, it must be a
                            // decimal string. A parse failure is caught below with the JSON errors.
                            ishareQueryInfo.setTotalcapital(Float.parseFloat(totalcapital));
                            // getString throws JSONException when a key is absent, so each entry
                            // must carry all of these fields. One incomplete entry abandons the
                            // whole list.
                            ishareQueryInfo.setFundacco(JObjectssharequery.getString("fundacco"));
                            ishareQueryInfo.setFundcode(JObjectssharequery.getString("fundcode"));
                            ishareQueryInfo.setFundname(JObjectssharequery.getString("fundname"));
                            ishareQueryInfo.setSharetype(JObjectssharequery.getString("sharetype"));
                            ishareQueryInfo.setTradeacco(JObjectssharequery.getString("tradeacco"));
                            ishareQueryInfo.setBankname(JObjectssharequery.getString("bankname"));
                            ishareQueryInfo.setBankacco(JObjectssharequery.getString("bankacco"));
                            ishareQueryInfo.setBankserial(JObjectssharequery.getString("bankserial"));
                            // Amounts are held as float, which keeps about seven significant
                            // digits. For example, "1234567.89" is stored as 1234567.875.
                            ishareQueryInfo.setCurrentremainshare(Float.parseFloat(JObjectssharequery.getString("currentremainshare")));
                            ishareQueryInfo.setMarketvalue(Float.parseFloat(JObjectssharequery.getString("marketvalue")));
                            ishareQueryInfo.setPernetvalue(Float.parseFloat(JObjectssharequery.getString("pernetvalue")));
                            ishareQueryInfo.setUnpaidincome(Float.parseFloat(JObjectssharequery.getString("unpaidincome")));
                            ishareQueryInfo.setNavdate(JObjectssharequery.getString("navdate"));
                            ishareQueryInfo.setCapitalmode(JObjectssharequery.getString("capitalmode"));
                            ishareQueryInfo.floating = JObjectssharequery.getString("floating");
                                ishareQueryInfo.setUsableremainshare(Float.parseFloat(JObjectssharequery.getString("usableremainshare")));
                                PListssharequery.add(ishareQueryInfo);
                            }
                            // The list is published only after the loop finishes. An exception on
                            // any entry skips this line, so the caller gets either the full list
                            // or no obj at all.
                            msgInfo.obj = PListssharequery;
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    msgInfo.state = code;
                    msgInfo.msg = JsonUtils.getJsonStr(results, "message");

                    // 会话失效：清除登录状态并跳转登录页
                    if ("ETS-5BP9951".equals(code)) {
                        Toast.makeText(context, msgInfo.msg, Toast.LENGTH_SHORT).show();

                        // getUserInfo() must return a user object here, because its result is used
                        // directly to blank the session key.
                        AppGlobal appGlobal = AppGlobal.getInstance();
                        appGlobal.setState("");
                        appGlobal.getUserInfo().setSessionkey("");

                        Intent intent = new Intent(context, UserLoginActivity.class);
                        context.startActivity(intent);
                    }
                }
                icall.response(msgInfo);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP failure reports the same state as an expired session, so state
                // alone cannot tell the two apart.
                msgInfo.state = "ETS-5BP9951";
                icall.response(msgInfo);
            }
        });
    }
}
