/*
 * Serializable holder for the logged-in user's role, session key, account, password and related
 * flags, all kept as strings and persisted as one object through
 * SharedPreferencesUtils.saveObject. Only the session key has a getter; the other fields are set
 * through setters and come back only by deserializing the whole object.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

/**
 * 登录用户信息，通过SharedPreferencesUtils.saveObject保存
 */
public class UserInfo implements Serializable {
	/**
	 * A fixed version id lets saved objects deserialize after the class is recompiled; changing it
	 * makes getObject fail on older saved data and return null.
	 */
	private static final long serialVersionUID = 1L;

	private String roleValue;// 角色
	private String sessionkey;// 会话标识
	private String modifyPassword;// 是否需要修改密码
	private String originalString;
	private String emoneyfundflag;// 天利宝标志
	private String user_style;// 证件类型
	private String user_number;// 账号
	private String user_pwd;// 密码
	private String id;
	private String mobile;
	private String create_time;

	public String getSessionkey() {
		return sessionkey;
	}
	public void setSessionkey(String sessionkey) {
		this.sessionkey = sessionkey;
	}
	public void setRoleValue(String roleValue) {
		this.roleValue = roleValue;
	}
	public void setModifyPassword(String modifyPassword) {
		this.modifyPassword = modifyPassword;
	}
	public void setOriginalString(String originalString) {
		this.originalString = originalString;
	}
	public void setEmoneyfundflag(String emoneyfundflag) {
		this.emoneyfundflag = emoneyfundflag;
	}
	public void setUser_style(String user_style) {
		this.user_style = user_style;
	}
	public void setUser_number(String user_number) {
		this.user_number = user_number;
	}
	public void setUser_pwd(String user_pwd) {
		this.user_pwd = user_pwd;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
