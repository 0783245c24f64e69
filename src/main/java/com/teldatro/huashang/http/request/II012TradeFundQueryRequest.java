/*
 * Queries the investor's funds via tradefundquery and passes icall a bean whose obj is a list of
 * ITradeFundQuery rows on success. Each element of results.returnlist becomes one row, with its
 * bank, capital mode, fund, share, trade account, risk level, net value and bank serial fields
 * copied as strings. Unlike the order requests it takes no Context and does no session handling: a
 * failing code is only copied into state.
 */
package com.teldatro.huashang.http.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.bean.ITradeFundQuery;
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
 * 投资者基金查询
 */
public class II012TradeFundQueryRequest extends BaseRequest {
    public static final String URL = "/restful/valuavgr/tradefundquery"; //接口地址


    public static void request(Map<String,String> paraments, final String tag) {
        final MessageBean msgInfo = new MessageBean();
        msgInfo.tag = tag;
        executeString(URL, paraments, tag, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("response", "I012--" + response);
                String result = JsonUtils.getJsonStr(response, "results");
                String code = JsonUtils.getJsonStr(result, "code");

                if("ETS-5BP0000".equals(code)) {
                    msgInfo.state = "ETS-5BP0000";

                    List<ITradeFundQuery> lists = new ArrayList<ITradeFundQuery>();
                    try {
                        // getJsonStr hands back results as a String, so it is parsed again with
                        // org.json; a missing returnlist makes getJSONArray throw JSONException,
                        // which jumps to the catch.
                        JSONObject jObject=new JSONObject(result);
                        JSONArray jsonArray=jObject.getJSONArray("returnlist");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);

                            ITradeFundQuery rcInfo = new ITradeFundQuery();

                            // optString gives an empty string for an absent key, so a row with
                            // missing fields is still added rather than skipped.
                            rcInfo.setBankacco(json.optString("bankacco"));		//银行账号
                            rcInfo.setBankname(json.optString("bankname"));		//开户银行名称
                            rcInfo.setCapitalmode(json.optString("capitalmode"));
                            rcInfo.setDetailcapitalmode(json.optString("detailcapitalmode"));
                            rcInfo.setFundcode(json.optString("fundcode"));		//基金代码
                            rcInfo.setFundname(json.optString("fundname"));		//基金简称
                            rcInfo.setSharename(json.optString("sharename"));
                            rcInfo.setSharetype(json.optString("sharetype"));
                            rcInfo.setTradeacco(json.optString("tradeacco"));		//交易账号
                            rcInfo.setRisklevel(json.optString("risklevel"));		//风险等级
                            rcInfo.setRiskleveldesc(json.optString("riskleveldesc"));//当前评估风险等级描述
                            rcInfo.setNavdate(json.optString("navdate"));		//净值日期
                            rcInfo.setNetvalue(json.optString("netvalue"));		//净值
                            rcInfo.setBankserial(json.optString("bankserial"));	//银行序列号
                            lists.add(rcInfo);
                        }

                    } catch (JSONException e) {
                        // After an exception, the rows parsed so far, possibly none, are still
                        // reported with state ETS-5BP0000.
                        e.printStackTrace();
                    }
                    msgInfo.obj = lists;
                }else{
                    // Failures set no msg, so the caller has only the code to show.
                    msgInfo.state = code;
                }

                icall.response(msgInfo);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are reported under the session-expired code, with no list in obj.
                msgInfo.state = "ETS-5BP9951";
                icall.response(msgInfo);
            }
        });

    }

}
