/*
 * Collects the app's service-side calls: user profile fetch and update, bill customisation,
 * high-end product booking, the activity, discount, interview and ranking lists, feedback, and the
 * redemption switch. Most methods create one MessageBean tagged with the caller's tag, start a
 * request through a BaseRequest helper, and let the listeners fill state, msg and obj before
 * passing the bean to the shared icall listener. The two user-info methods send relative paths
 * through executeString and treat ETS-5BP0000 as success. Most other methods target the absolute
 * index.php routes, succeed on status 1001 or po_flag 1, and set 1002 or 0 when the transport
 * fails.
 */
package com.teldatro.huashang.http.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldatro.huashang.bean.IGetuserinfoInfo;
import com.teldatro.huashang.bean.NetAssetsBean;
import com.teldatro.huashang.bean.ServiceCustomMadeBean;
import com.teldatro.huashang.bean.ServiceManagerEssayBean;
import com.teldatro.huashang.bean.ServiceNewestActivityBean;
import com.teldatro.huashang.bean.ServiceRateFavorableBean;
import com.teldatro.huashang.bean.ServiceRegularRankingListBean;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.JsonUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRequest extends BaseRequest {


	public final static String URL = "https://service.example/web/index.php?r=%s";
	public static final String FEEDBACK = "https://service.example/web/index.php?r=/mobileapi/user/feedback";
	public final static String UPLOAD_SECOND_SERVICE_URL = "https://service.example/web/index.php?r=/mobileapi/user/user_sex";
	/**
	 * String.format fills the placeholders in order: proc, then jjzh, then csc for the set
	 * variant. Values are inserted verbatim, without URL encoding.
	 */
	public final static String CUSTOM_URL_QUERY = "https://service.example/web/index.php?r=mobileapi/user/jingapi&proc=%s&jjzh=%s";
	public final static String CUSTOM_URL_SET = "https://service.example/web/index.php?r=mobileapi/user/jingapi&proc=%s&jjzh=%s&csc=%s";

	/**
	 * 高端产品预约信息保存
	 */
	private static final String HIGH_PRODUCT_URL = "https://service.example/web/index.php?r=/mobileapi/user/booking_save&uid=1";

	 //获取用户信息
	public static final String USER_GET_URL = "/restful/account/getuserinfo";
	// 修改用户信息
	public static final String USER_MODIFY_URL = "/restful/account/modifyuserinfo";


	/**
	 * 获取用户个人信息
	 * @param tag  请求标识
	 */
	public static void getUserInfoRequest(Map<String, String> map, final String tag) {

		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;

		executeString(USER_GET_URL, map, tag, new Response.Listener<String>() {
			@Override
			public void onResponse(String result) {
				Log.i("response", "service--userinfo" + result);

				String results = JsonUtils.getJsonStr(result, "results");
				String code = JsonUtils.getJsonStr(results, "code");
				if ("ETS-5BP0000".equals(code)) {
					msgInfo.state = "ETS-5BP0000";

					// On success the whole results object is mapped onto IGetuserinfoInfo by
					// JsonUtils.fromJson and passed as obj.
					IGetuserinfoInfo data = JsonUtils.fromJson(results, IGetuserinfoInfo.class);
					msgInfo.obj = data;
				} else {
					msgInfo.state = code;
				}
				// message is copied for both outcomes, so a failed lookup still carries the
				// server's explanation in msg.
				msgInfo.msg = JsonUtils.getJsonStr(results, "message");
				icall.response(msgInfo);

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// The error path records the state and sends it to the listener on icall, as the
				// other error listeners in this class do, except the redemption switch's.
				msgInfo.state = "ETS-5BP9951";
				icall.response(msgInfo);
			}
		});
	}
	
	/**
	 * 修改用户个人信息
	 * @param map
	 * @param tag
	 */
	public static void modifyUserInfoRequest(Map<String, String> map, final String tag) {

		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;

		executeString(USER_MODIFY_URL, map, tag, new Response.Listener<String>() {
			@Override
			public void onResponse(String result) {
				Log.i("response", "service--modifyUserInfo" + result);

				String results = JsonUtils.getJsonStr(result, "results");
				String flag = JsonUtils.getJsonStr(results, "code");
				// Only success sets state. Any other code leaves state as MessageBean initialised
				// it, so callers can only test for the success value, while msg still carries the
				// server message.
				if ("ETS-5BP0000".equals(flag)){
					msgInfo.state = "ETS-5BP0000";
				}

				msgInfo.msg = JsonUtils.getJsonStr(results, "message");

				icall.response(msgInfo);
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				msgInfo.state = "ETS-5BP9951";
				icall.response(msgInfo);
			}
		});
	}

	/**
	 * 上传用户二级服务信息
	 * @param map
	 * @param tag
	 */
	public static void upLoadServiceuserInfo(Map<String, String> map, final String tag){
		// Both listeners are empty and no MessageBean is built, so icall is not notified of
		// success or failure for this upload.
		executeString3(UPLOAD_SECOND_SERVICE_URL, map, tag, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		});
	}

	/**
	 * 8、定制账单服务设置
	 * @param jjzh
	 * @param tag
	 */
	public static void modifyServiceCustomRequest(String jjzh,String csc,String tag){

		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;

		// Worked example: jjzh "A1" and csc "1" give
		// ...?r=mobileapi/user/jingapi&proc=CUSTOM_BILL_SET&jjzh=A1&csc=1. executeString2 receives
		// only the finished URL, so every parameter travels in the query string.
		String url = String.format(CUSTOM_URL_SET, "CUSTOM_BILL_SET", jjzh,csc);
		executeString2(url, tag, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("response", "service--modifyServiceCustomRequest" + response);

				String po_flag = JsonUtils.getJsonStr(response, "po_flag");

				// Here success is po_flag "1" rather than status 1001. msg receives the raw flag
				// on every reply, and the error listener uses "0".
				if ("1".equals(po_flag)){
					msgInfo.state = "1";
					List<NetAssetsBean> data = JsonUtils.fromJson(response, NetAssetsBean.class, "");
					msgInfo.obj = data;
				}
				msgInfo.msg = po_flag;

				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				msgInfo.state = "0";
				icall.response(msgInfo);
			}
		});
	}

	/**
	 * 9、定制账单服务查询
	 * @param jjzh
	 * @param tag
	 */
	public static void getServiceCustomRequest(String jjzh,String tag){

		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;

		String url = String.format(CUSTOM_URL_QUERY, "CUSTOM_BILL_QUERY", jjzh);
		executeString2(url, tag, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("response", "service--getServiceCustomRequest" + response);

				String po_flag = JsonUtils.getJsonStr(response, "po_flag");

				// On success the csc value of the first po_cursor row is copied into a
				// ServiceCustomMadeBean. If po_cursor is missing, the JSONException is swallowed
				// and a bean without csc is still sent as obj with state "1".
				if ("1".equals(po_flag)){
					msgInfo.state = "1";
					ServiceCustomMadeBean data = new ServiceCustomMadeBean();
					try {
						JSONObject jsonObject = new JSONObject(response);
						JSONArray array =jsonObject.getJSONArray("po_cursor");
						JSONObject object = array.optJSONObject(0);
						String newstr = object.optString("csc");
						data.setCsc(newstr);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					msgInfo.obj = data;
				}
				msgInfo.msg = po_flag;

				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				msgInfo.state = "0";
				icall.response(msgInfo);
			}
		});
	}

	/**
	 * 1、高端产品预约信息
	 * NET_EXCEPTION = "1002";  网络异常 自定义code
	 */
	public static void modifyHighProductRequest(Map<String, String> map, final String tag){
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;

		executeString3(HIGH_PRODUCT_URL, map, tag, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				String status = JsonUtils.getJsonStr(response, "status");
				// Only status 1001 sets state, while msg is filled from the reply's msg field on
				// every response. A rejected booking therefore reaches the caller with the server
				// text but no state.
				if ("1001".equals(status)){
					msgInfo.state = "1001";
				}
				msgInfo.msg = JsonUtils.getJsonStr(response, "msg");
				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				msgInfo.state = "1002";
				icall.response(msgInfo);
			}
		});
	}

	/**
	 * 1、高端产品预约信息查询
	 * NET_EXCEPTION = "1002";  网络异常 自定义code
	 */
	public static void getHighProductOrderRequest(String tag){
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;
		String url = String.format(URL, "/mobileapi/user/booking_xx");
		executeString2(url, tag, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("response", "service--" + response);

				String status = JsonUtils.getJsonStr(response, "status");
				// Only the status is forwarded; nothing from the booking query body is stored in
				// the bean.
				if ("1001".equals(status)){
					msgInfo.state = "1001";
				}
				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				msgInfo.state = "1002";
				icall.response(msgInfo);
			}
		});
	}

	/**
	 * 2、 最新活动
	 * NET_EXCEPTION = "1002";  网络异常 自定义code
	 */
	public static void getNewestActivityRequest(String tag){
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;
		String url = String.format(URL, "/mobileapi/user/activity_lst");
		executeString2(url, tag, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				Log.e("response", "newActivity--" + response);

				String status = JsonUtils.getJsonStr(response, "status");
				if ("1001".equals(status)){
					msgInfo.state = "1001";
					// On 1001 the reply's list array is mapped to ServiceNewestActivityBean items.
					// The discount, essay and ranking requests below follow the same
					// status-then-list pattern, each with its own bean type.
					List<ServiceNewestActivityBean>  data = JsonUtils.fromJson(response, ServiceNewestActivityBean.class,"list");
					msgInfo.obj = data;
				}
				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				msgInfo.state = "1002";
				icall.response(msgInfo);
			}
		});
	}

	/**
	 * 3、 费率优惠
	 * NET_EXCEPTION = "1002";  网络异常 自定义code
	 */
	public static void getRateFavorableRequest(String tag){
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;
		String url = String.format(URL, "/mobileapi/user/discount_lst");
		executeString2(url, tag, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("response", "service--getRateFavorableRequest" + response);

				String status = JsonUtils.getJsonStr(response, "status");
				if ("1001".equals(status)){
					msgInfo.state = "1001";

					List<ServiceRateFavorableBean> data = JsonUtils.fromJson(response, ServiceRateFavorableBean.class,"list");
					msgInfo.obj = data;
				}
				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				msgInfo.state = "1002";
				icall.response(msgInfo);
			}
		});
	}

	/**
	 * 4、 基金经理专访
	 * NET_EXCEPTION = "1002";  网络异常 自定义code
	 */
	public static void getFundManagerEssayRequest(String tag){
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;
		String url = String.format(URL, "/mobileapi/user/essay_lst");
		executeString2(url, tag, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("response", "service--" + response);

				String status = JsonUtils.getJsonStr(response, "status");
				if ("1001".equals(status)){
					msgInfo.state = "1001";
					List<ServiceManagerEssayBean> data = JsonUtils.fromJson(response, ServiceManagerEssayBean.class,"list");
					msgInfo.obj = data;
				}
				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				msgInfo.state = "1002";
				icall.response(msgInfo);
			}
		});
	}


	/**
	 * 5、 定期产品排行榜
	 * NET_EXCEPTION = "1002";  网络异常 自定义code
	 */
	public static void getRegularRankingListRequest(String tag){
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;
		// The ranking list is fetched from the discount route, while the fee discount request
		// above uses discount_lst.
		String url = String.format(URL, "/mobileapi/user/discount");
		executeString2(url, tag, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("response", "service--rankinglist" + response);

				String status = JsonUtils.getJsonStr(response, "status");
				if ("1001".equals(status)){
					msgInfo.state = "1001";
					List<ServiceRegularRankingListBean> data = JsonUtils.fromJson(response,ServiceRegularRankingListBean.class,"list");
					msgInfo.obj = data;
				}

				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				msgInfo.state = "1002";
				icall.response(msgInfo);
			}
		});
	}

	/**
	 * 6、 意见反馈
	 * tag   请求标识
	 * NET_EXCEPTION = "1002";  网络异常 自定义code
	 */
	public static void getFeedBackRequest(Map<String, String> map,final String tag){
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;

		executeString3(FEEDBACK, map, tag, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("response", "service--feedback" + response);

				// Unlike the other 1001 calls, any other status is mapped to 1002 here. A rejected
				// submission and a network failure therefore reach the caller with the same state.
				String status = JsonUtils.getJsonStr(response, "status");
				if ("1001".equals(status)){
					msgInfo.state = "1001";
				} else {
					msgInfo.state = "1002";
				}
				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				msgInfo.state = "1002";
				icall.response(msgInfo);
			}
		});
	}

	/**
	 * 7、赎回查询开关
	 */
	public static void getRedemptionSwitchRequest(final String tag){
		final MessageBean msgInfo = new MessageBean();
		msgInfo.tag = tag;
		String url = String.format(URL, "/mobileapi/user/kai");

		executeString2(url, tag, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("response", "service--redemption" + response);

				String status = JsonUtils.getJsonStr(response, "status");
				// list is a nested JSON object string, read before the status check but used only
				// when status is 1001. From it, kai goes to obj, dai to requestdate and img to
				// img.
				String list = JsonUtils.getJsonStr(response, "list");
				if ("1001".equals(status)){
					msgInfo.state = "1001";
					String kai = JsonUtils.getJsonStr(list, "kai");
					String dai = JsonUtils.getJsonStr(list, "dai");
					msgInfo.requestdate=dai;
					msgInfo.obj = kai;
					msgInfo.img = JsonUtils.getJsonStr(list, "img");
				}

				icall.response(msgInfo);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// No callback: TianlibaoFragment reads requestdate without a null check.
				msgInfo.state = "1002";
			}
		});
	}
}
