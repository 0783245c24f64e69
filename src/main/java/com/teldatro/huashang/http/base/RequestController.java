package com.teldatro.huashang.http.base;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.www.HttpClient;
import com.teldatro.huashang.staticdata.CommonConfig;

/**
 * 请求管理类
 */
public class RequestController {

	/**
	 * 请求队列 HTTP请求对象
	 */
	private static RequestQueue requestQueue;

	/**
	 * 只允许当前静态类的方法访问本私有类
	 */
	private RequestController() {
	}

	/**
	 * 请求管理类初始化
	 * @param context
	 */
	public static void init(Context context) {
		// Disk cache of 50 * 1024 * 1024 = 52,428,800 bytes, set together with the directory
		// before the queue is created. The image memory cache gets an eighth of the memory class:
		// 128 MB gives 16,777,216 bytes.
		HttpClient.setCacheSize(CommonConfig.CACHE_SIZE);
		HttpClient.setCacheDir(CommonConfig.CACHE_DIR);
		// 创建一个HTTP请求队列
		requestQueue = HttpClient.newRequestQueue(context, new MyHurlStack());
		
		// 此App可用的最大内存(字节)
		int maxMemory = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024;
		// 图片内存缓存取可用内存的八分之一
		int maxSize = maxMemory / 8;
		// 创建一个图片下载类, BitmapLruCache为实现ImageLoader.ImageCache接口的子类
		imageLoader = new ImageLoader(requestQueue, new BitmapLruCache(maxSize));
	}

	/**
	 * 获得HTTP请求对象
	 * @return 请求队列 HTTP请求对象
	 */
	public static RequestQueue getRequestQueue() {
		// 判断是否已经初始化， 若未初始化则抛出异常
		if (requestQueue == null) {
			throw new IllegalStateException("RequestQueue not initialized");
		}
		return requestQueue;
	}
	/**
	 * 添加一个请求
	 * @param req 请求
	 * @param tag 请求的标签； 用以为请求添加一个标签，方便统一处理请求。 当Activity结束时，统一取消掉所有请求
	 */
	public static void addRequest(Request<?> req, Object tag) {
		// A request added without a tag can never be reached by cancelAll(tag).
		if (tag != null) {
			req.setTag(tag);
		}
		// Replaces any earlier policy. With the default multiplier of 1, the 30 s timeout doubles
		// on each of up to 5 retries: 30, 60, 120, 240, 480, 960 s, up to 1890 s in all.
		// Only GET requests are retried; other methods are sent once.
		int maxRetries = req.getMethod() == Request.Method.GET ? 5 : 0;
		req.setRetryPolicy(new DefaultRetryPolicy(30000, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Uses the field directly, so calling before init fails with NullPointerException, not the
		// IllegalStateException of getRequestQueue.
		requestQueue.add(req);
	}
	/**
	 * 取消所有具有给定标签的请求
	 * @param tag 请求的标签
	 */
	public static void cancelAll(Object tag) {
		// Volley rejects a null tag here with IllegalArgumentException and matches tags by
		// reference.
		requestQueue.cancelAll(tag);
	}

	
	
	private static ImageLoader imageLoader;
	
	/**
	 * 获得图片加载器
	 * @return 图片下载器
	 */
	public static ImageLoader getImageLoader() {
		// 判断是否已经初始化，若未初始化则抛出异常
		if (imageLoader == null) {
			throw new IllegalStateException("ImageLoader not initialized");
		}
		return imageLoader;
	}
}
