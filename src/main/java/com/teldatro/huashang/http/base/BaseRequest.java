/*
 * Builds Volley POST requests and hands them, with the caller's tag, to RequestController's queue.
 * execute and executeString post to one fixed address and pass the url argument with the
 * parameters to FormatParamsUtils.get; executeString2 posts to url with no body, and
 * executeString3 posts to url with parameters from FormatParamsUtils.gete. The three executeString
 * methods check connectivity first and, when offline, report an empty VolleyError and post a toast
 * instead of sending; execute sends without that check.
 */
package com.teldatro.huashang.http.base;

import android.os.Handler;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.teldatro.huashang.base.HuashangApplication;
import com.teldatro.huashang.utils.FormatParamsUtils;
import com.teldatro.huashang.utils.NetWorkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求基础类
 */
public class BaseRequest {

	/**
	 * One callback shared by all callers; each setIcall call replaces the previous one.
	 */
	protected static IHttpCall icall = null;

	public static void setIcall(IHttpCall call) {
		BaseRequest.icall = call;
	}

	/**
	 * 执行网络请求, Post方式
	 * 
	 * @param url 接口名
	 * @param tag 请求标签，为Request加标签
	 * @param listener 请求结果处理器
	 * @param errorListener 请求错误处理器
	 */
	public static void executeString(String url, String tag, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// Delegates with an empty parameter map, so the request still names the interface url.
		executeString(url, new HashMap<String, String>(), tag, listener, errorListener);
	}

	/**
	 * 执行网络请求 post方式 返回JSONObject
	 * 
	 * @param url
	 * @param tag
	 * @param listener
	 * @param errorListener
	 */
	public static void execute(String url, String tag, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// An empty map, not null, so the parameter branch runs and FormatParamsUtils.get still
		// receives url.
		execute(url, new HashMap<String, String>(), tag, listener, errorListener);
	}
	/**
	 * 执行网络请求 post方式 返回JSONObject
	 * 
	 * @param url
	 * @param hashMap 请求参数
	 * @param tag
	 * @param listener
	 * @param errorListener
	 */
	public static void execute(String url, Map<String, String> hashMap, String tag, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		JsonObjectRequest req = null;
		String addres = "https://api.example/web/index.php?r=mobileapi/user/api";
		// With a null map no parameters are sent and url goes unused.
		if(hashMap == null) {
			req = new JsonObjectRequest(Method.POST, addres,null, listener, errorListener);
		}else {
			final Map<String, String> map = FormatParamsUtils.get(hashMap, url);
			// JsonObjectRequest sends its JSON body, null here, from getBody and never reads
			// getParams, so getBody and getBodyContentType are overridden to send the map as a
			// form.
			req = new JsonObjectRequest(Method.POST, addres,null, listener, errorListener) {
				@Override
				protected Map<String, String> getParams() {
					return map;
				}

				@Override
				public String getBodyContentType() {
					return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
				}

				@Override
				public byte[] getBody() {
					return encodeParams(map, getParamsEncoding());
				}
			};
		}
		
		req.setShouldCache(true);
		// Every request here is POST, so addRequest gives it a 30 s timeout with no retries.
		RequestController.addRequest(req, tag);
	}

	public static void executeString(String url, Map<String, String> hashMap, String tag, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		//判断网络是否连接
		if (!NetWorkUtil.isNetworkConnected(HuashangApplication.context)) {
			// This runs on the caller's thread before the method returns; the toast appears later
			// on the handler's thread.
			errorListener.onErrorResponse(new VolleyError());
			
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(HuashangApplication.context, "网络不给力!", Toast.LENGTH_SHORT).show();
				}
			});
			
		} else {
			StringRequest req = null;
			String addres = "https://api.example/web/index.php?r=mobileapi/user/api";
			if(hashMap == null) {
				req = new StringRequest(Method.POST, addres, listener, errorListener);
			}else {
				final Map<String, String> map = FormatParamsUtils.get(hashMap,url);
				req = new StringRequest(Method.POST, addres, listener, errorListener) {
					@Override
					protected Map<String, String> getParams() {
						return map;
					}
				};
			}
			
			req.setShouldCache(true);
			RequestController.addRequest(req, tag);
		}

	}
	
	public static void executeString2(String url, String tag, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		//判断网络是否连接
		if (!NetWorkUtil.isNetworkConnected(HuashangApplication.context)) {
			errorListener.onErrorResponse(new VolleyError());
			
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(HuashangApplication.context, "网络不给力!", Toast.LENGTH_SHORT).show();
				}
			});
			
		} else {
			StringRequest req = null;
			// url is the whole address here, and the body carries no parameters.
			String addres = url;
			req = new StringRequest(Method.POST, addres, listener, errorListener);
			req.setShouldCache(true);
			RequestController.addRequest(req, tag);
		}
		
	}
	
	public static void executeString3(String url, Map<String, String> hashMap, String tag, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		//判断网络是否连接
		if (!NetWorkUtil.isNetworkConnected(HuashangApplication.context)) {
			errorListener.onErrorResponse(new VolleyError());
			
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(HuashangApplication.context, "网络不给力!", Toast.LENGTH_SHORT).show();
				}
			});
			
		} else {
			StringRequest req = null;
			if(hashMap == null) {
				req = new StringRequest(Method.POST, url, listener, errorListener);
			}else {
				final Map<String, String> map = FormatParamsUtils.gete(hashMap);
				req = new StringRequest(Method.POST, url, listener, errorListener) {
					@Override
					protected Map<String, String> getParams() {
						return map;
					}
				};
			}
			
			req.setShouldCache(true);
			RequestController.addRequest(req, tag);
		}
	}
	
	/**
	 * Created during class initialization and bound to the Looper of the thread that first loads
	 * BaseRequest; loading the class on a thread without a Looper throws, so first use must come
	 * from a thread that has one, such as the main thread.
	 */
	private static Handler handler = new Handler();

	/**
	 * Joins key=value pairs with '&' in map iteration order, so {"a":"1 2","b":"x&y"} becomes
	 * "a=1+2&b=x%26y". An empty map gives zero bytes, and a null key or value makes URLEncoder
	 * throw.
	 */
	private static byte[] encodeParams(Map<String, String> params, String encoding) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), encoding)).append('=').append(URLEncoder.encode(e.getValue(), encoding));
			}
			return sb.toString().getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			// getBody cannot throw this checked exception, so it is rethrown unchecked.
			throw new RuntimeException("Encoding not supported: " + encoding, e);
		}
	}

}
