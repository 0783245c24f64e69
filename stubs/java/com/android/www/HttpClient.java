/*
 * Stand-in for com.android.www.HttpClient, an outside library that no package registry serves.
 * Written from the app's own calls (http/base/RequestController.init): set the cache size and
 * cache directory name, then build the Volley request queue over the given HurlStack.
 */
package com.android.www;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class HttpClient {

	/** 磁盘缓存大小(字节) */
	private static int cacheSize;

	/** 缓存目录名, 位于应用缓存目录之下 */
	private static String cacheDir;

	public static void setCacheSize(int size) {
		cacheSize = size;
	}

	public static void setCacheDir(String dir) {
		cacheDir = dir;
	}

	/**
	 * 创建并启动请求队列
	 */
	public static RequestQueue newRequestQueue(Context context, HurlStack stack) {
		File dir = new File(context.getCacheDir(), cacheDir);
		RequestQueue queue = new RequestQueue(new DiskBasedCache(dir, cacheSize), new BasicNetwork(stack));
		queue.start();
		return queue;
	}
}
