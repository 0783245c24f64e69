/*
 * Keeps login state and the user object, backed by SharedPreferences through
 * HuashangApplication.context. Both fields are static and shared by every caller; the single
 * instance from getInstance only gives access to them. setState stores the auth code and the login
 * flag, and getState reads them back.
 */
package com.teldatro.huashang.http.base;

import com.teldatro.huashang.base.HuashangApplication;
import com.teldatro.huashang.bean.UserInfo;
import com.teldatro.huashang.sharepreferences.SharePreferencesKey;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;

/**
 * 全局变量管理类
 *
 */
public class AppGlobal {
	private static AppGlobal instance;
	private AppGlobal() {
	}
	
	public static AppGlobal getInstance() {
		if(instance == null) {
			instance = new AppGlobal();
		}
		return instance;
	}
	
	public static boolean isLogin = false;
	
	/**
     * 保存和取得用户信息
     */
    public static UserInfo userInfo = null;
    public UserInfo getUserInfo() {
    	// Preferences are read only while the cached value is null, so a missing stored object is
    	// looked up again on every call.
    	if(null == userInfo) {
    		userInfo = (UserInfo) SharedPreferencesUtils.getObject(HuashangApplication.context, SharePreferencesKey.USERINFO);
    	}
    	
        return userInfo;
    }
    public void setUserInfo(UserInfo userinfo) {
        userInfo = userinfo;
        SharedPreferencesUtils.saveObject(HuashangApplication.context, SharePreferencesKey.USERINFO, userInfo);
    }
	
    
    public String getState() {
    	// The flag is reread on each call: after setState("abc") this returns "abc", and before
    	// any setState it returns "".
    	isLogin = SharedPreferencesUtils.getBoolean(HuashangApplication.context, SharePreferencesKey.IS_LOGIN, false);
    	if(isLogin) {
    		return SharedPreferencesUtils.getString(HuashangApplication.context, SharePreferencesKey.AUTHCODE, "");
    	}else {
    		return "";
    	}
    }
    
    public void setState(String authcode) {
    	SharedPreferencesUtils.saveString(HuashangApplication.context, SharePreferencesKey.AUTHCODE, authcode);
    	SharedPreferencesUtils.saveBoolean(HuashangApplication.context, SharePreferencesKey.IS_LOGIN, true);
    }
	
}
