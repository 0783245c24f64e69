/*
 * Queries fund net-value data from an external web API. Each method fills a proc name into one of
 * the URL templates, plus the fund code jjdm for the per-fund calls, and sends it with
 * executeString2 without a params map. A reply whose "po_flag" is "1" is mapped by
 * JsonUtils.fromJson from its "po_cursor" data into a list of the matching bean type, returned in
 * obj with state "1". Every reply, success or not, puts po_flag into msg, while transport errors
 * set state "0". All results reach icall in a MessageBean tagged with requestCode.
 */
package com.teldatro.huashang.http.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.bean.NetAssetsBean;
import com.teldatro.huashang.bean.NetFundManagerBean;
import com.teldatro.huashang.bean.NetFundRateBean;
import com.teldatro.huashang.bean.NetFundRunChartBean;
import com.teldatro.huashang.bean.NetFundSurveyBean;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.List;

/**
 * 净值
 */
public class NetAssetsRequest extends BaseRequest {
	/**
	 * The %s slots are filled in order: LIST_URL takes only proc, INFO_URL takes proc then jjdm,
	 * and RUNCHAER_URL takes proc, jjdm, startdate and enddate.
	 */
	public static final String LIST_URL ="https://fundtrade.example/web/index.php?r=mobileapi/user/jingapi&proc=%s";
	public static final String INFO_URL ="https://fundtrade.example/web/index.php?r=mobileapi/user/jingapi&proc=%s&jjdm=%s";
	public static final String RUNCHAER_URL ="https://fundtrade.example/web/index.php?r=mobileapi/user/jingapi&proc=%s&jjdm=%s&startdate=%s&enddate=%s";

	/**
	 * 基金净值--列表
	 * @param requestCode
	 */
	public static void listRequest(final String requestCode) {
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = requestCode;
		 // proc selects which query the API runs, and it is the only variable part of the list
		 // URL.
		 String FUND_QUERY="FUND_QUERY";
		executeString2(String.format(LIST_URL,FUND_QUERY),requestCode, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				String po_flag = JsonUtils.getJsonStr(response, "po_flag");
				// For any po_flag other than "1", state and obj are left unset and only msg
				// carries the flag, so callers can tell an API refusal (state unset) from a
				// transport error (state "0").
				if ("1".equals(po_flag)) {
					msgInfo.state = "1";
					List<NetAssetsBean> netAssetsList=JsonUtils.fromJson(response, NetAssetsBean.class, "po_cursor");
					msgInfo.obj=netAssetsList;
				} 
				msgInfo.msg = po_flag;
				icall.response(msgInfo);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A transport error is marked "0", which differs from the success value "1" and
				// leaves msg unset.
				msgInfo.state = "0";
				icall.response(msgInfo);
			}
		});

	}
	
	/**
	 * 基金净值--走势
	 * @param requestCode
	 */
	public static void netFundRunChartRequest(String jjdm,String startdate,String enddate,final String requestCode) {
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = requestCode;
		 String FUND_JJHQ_QUERY="FUND_JJHQ_QUERY";//基金行情
		// The four arguments are inserted into the query string as given, in template order, so
		// startdate and enddate reach the API in whatever format the caller passes.
		executeString2(String.format(RUNCHAER_URL,FUND_JJHQ_QUERY,jjdm,startdate,enddate),requestCode, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("response", "净值--runchart" + response);
				String po_flag = JsonUtils.getJsonStr(response, "po_flag");
				if ("1".equals(po_flag)) {
					msgInfo.state = "1";
					// fromJson reads the "po_cursor" key of the reply and yields one
					// NetFundRunChartBean per record.
					List<NetFundRunChartBean> rundchartList=JsonUtils.fromJson(response, NetFundRunChartBean.class, "po_cursor");
					msgInfo.obj=rundchartList;
				} 
				msgInfo.msg = po_flag;
				icall.response(msgInfo);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				msgInfo.state = "0";
				icall.response(msgInfo);
			}
		});

	}
	/**
	 * 基金净值--基本信息
	 * @param requestCode
	 */
	public static void netFundSurveyRequest(String jjdm,final String requestCode) {
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = requestCode;
		 String FUND_BASIC_QUERY="FUND_BASIC_QUERY";//基金基本信息
		// netFundSurveyRequest, netFundManagerRequest and netFundRateRequest share INFO_URL, and
		// only the proc value differs between them.
		executeString2(String.format(INFO_URL,FUND_BASIC_QUERY,jjdm),requestCode, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				String po_flag = JsonUtils.getJsonStr(response, "po_flag");
				if ("1".equals(po_flag)) {
					msgInfo.state = "1";
					List<NetFundSurveyBean> infolList=JsonUtils.fromJson(response, NetFundSurveyBean.class, "po_cursor");
					msgInfo.obj=infolList;
				}
				msgInfo.msg = po_flag;
				icall.response(msgInfo);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				msgInfo.state = "0";
				icall.response(msgInfo);
			}
		});

	}
	/**
	 * 基金净值--基金经理信息
	 * @param requestCode
	 */
	public static void netFundManagerRequest(String jjdm,final String requestCode) {
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = requestCode;
		 String FUND_MANAGER_QUERY="FUND_MANAGER_QUERY";//基金经理
		// Same template and flow as the basic-info query; the proc value alone selects manager
		// data.
		executeString2(String.format(INFO_URL,FUND_MANAGER_QUERY,jjdm),requestCode, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				String po_flag = JsonUtils.getJsonStr(response, "po_flag");
				if ("1".equals(po_flag)) {
					msgInfo.state = "1";
					List<NetFundManagerBean> managerList=JsonUtils.fromJson(response, NetFundManagerBean.class, "po_cursor");
					msgInfo.obj=managerList;
				} 
				msgInfo.msg = po_flag;
				icall.response(msgInfo);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				msgInfo.state = "0";
				icall.response(msgInfo);
			}
		});

	}
	/**
	 *基金净值---基金费率信息
	 * @param requestCode
	 */
	public static void netFundRateRequest(String jjdm,final String requestCode) {
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = requestCode;
		 String FUND_RATE_QUERY="FUND_RATE_QUERY";//费率
		// Same template again; the proc value selects rate data, which maps to NetFundRateBean.
		executeString2(String.format(INFO_URL, FUND_RATE_QUERY,jjdm),requestCode, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				String po_flag = JsonUtils.getJsonStr(response, "po_flag");
				if ("1".equals(po_flag)) {
					msgInfo.state = "1";
					List<NetFundRateBean> rateList=JsonUtils.fromJson(response, NetFundRateBean.class, "po_cursor");
					msgInfo.obj=rateList;
				} 
				msgInfo.msg = po_flag;
				icall.response(msgInfo);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				msgInfo.state = "0";
				icall.response(msgInfo);
			}
		});

	}
	
}
