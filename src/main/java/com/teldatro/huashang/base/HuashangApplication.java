package com.teldatro.huashang.base;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.teldatro.huashang.http.base.RequestController;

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
		// 初始化图片加载器
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
