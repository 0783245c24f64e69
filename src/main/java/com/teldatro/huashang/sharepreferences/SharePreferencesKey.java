/*
 * Holds the shared-preferences key strings for user info, auth code, login flag, fund type, bonus
 * mode and followed funds; the fields are not final, so they can be reassigned.
 */
package com.teldatro.huashang.sharepreferences;

/**
 * key类
 */
public class SharePreferencesKey {

	
	 /**
	  * 用户信息
	  */
	 public static String USERINFO="user_info";
	 /**
	  * 认证码
	  */
	 public static String AUTHCODE="auth_code";
	 /**
	  * 是否登录
	  */
	 public static String IS_LOGIN="is_login";
	 /**
	  * 基金类型
	  */
	 public static String FUNDTYPE="fund_type";
	 /**
	  * 分红方式
	  */
	 public static String BONUSMODE="bonus_mode";
	 /**
	  * 关注的基金
	  */
	 public static String ATTENTION="attention";
	 
	 public static String IS_ATTENTION="IS_ATTENTION";
	 
	 /**
	  * The stored key is "number", which does not match the field name.
	  */
	 public static String USERNUMBER="number";
	
}
