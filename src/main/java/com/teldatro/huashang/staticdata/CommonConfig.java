/*
 * Gathers app-wide settings held in static fields: a global Context, the network timeout, the
 * cache directory and sizes, and a crop-picture path built from them. It also holds the server
 * address and the field names and code values used in server replies.
 */
package com.teldatro.huashang.staticdata;

import android.content.Context;

import java.io.File;

/**
 * 常用配置
 */
public class CommonConfig {

	/**
	 * Stays null until some code assigns it, so any use before then throws NullPointerException.
	 */
	public static Context CONTEXT;
	
	/**
	 * 连接超时时长
	 */
	public static final int TIMEOUT = 30;
	
	/**
	 * 缓存目录
	 */
	public static String CACHE_DIR = "com.huashang.cache";

	/**
	 * 磁盘缓存大小
	 */
	public static final int CACHE_SIZE = 50 * 1024 * 1024;

	/**
	 * 最大缓存容量
	 */
	public static final int CACHE_MAX_SIZE = 60 * 1024 * 1024;
	
	/**
	 * 截图
	 */
	public static String CROP_PICS = "crop_pics";
	
	/**
	 * 图片保存路径
	 */
	public static String ABSOLUTE_CROP_PICS_PATH = CACHE_DIR + File.separator + CROP_PICS;
	
	/**
	 * cursor 键值
	 */
	public static final String PO_CURSOR = "po_cursor";

	/**
	 * flag 键值 手机 注销使用
	 */
	public static final String PO_FLAG = "po_flag";

	/**
	 * The two values stored under the PO_FLAG key, kept as strings.
	 */
	public static final String PO_FLAG_0 = "0";
	
	public static final String PO_FLAG_1 = "1";

	/**回调函数TAG*/
	public static final String RESULTS = "results";
	
	//请求服务地址
	public static final String SERVER_URL = "https://wxtrade.service.example/web/index.php?r=mobileapi/user/api"; 
	
	/**
	 * TAG_MSG, TAG_CODE and SERVICE_STATUS name fields in a server reply, and the constants below
	 * are values for those fields.
	 */
	public static final String TAG_MSG = "datas"; // 服务器返回集合
	
	public static final String TAG_CODE = "code";// 服务器返回的字段

	public static final String SERVICE_STATUS = "status";// 服务器返回的字段
	
	public static final String SERVICE_SUCCESS ="1001";

	public static final String SERVICE_ERROR = "1002";
			
	public static final String MSG_SUCCESS = "ETS-5BP0000";//成功的字段
	
	public static final String MSG_ERROR = "ETS-5BP9951";
	
	/**
	 * The expected digit count of a phone number.
	 */
	public static final int PHONE_LENGTH =11;
}
