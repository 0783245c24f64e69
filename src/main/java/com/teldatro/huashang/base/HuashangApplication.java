/*
 * Sets up process-wide state when the app starts: the static context, the request queue, and the
 * global ImageLoader. The ImageLoader's downloader rewrites each image URL through
 * MyHurlStack.address before connecting. NetFundManagerAdapter and NewNativeAdapter call
 * ImageLoader.getInstance(), so they depend on this init having run first.
 */
package com.teldatro.huashang.base;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.teldatro.huashang.http.base.MyHurlStack;
import com.teldatro.huashang.http.base.RequestController;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 应用入口：初始化请求队列和图片加载器
 */
public class HuashangApplication extends Application {

	/**
	 * 全局上下文
	 */
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		// 创建HTTP请求队列
		RequestController.init(this);
		// 初始化图片加载器，图片地址与请求一样经过 MyHurlStack.address
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).imageDownloader(new BaseImageDownloader(this) {
			@Override
			protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
				return super.createConnection(MyHurlStack.address(url), extra);
			}
		}).build());
	}
}
