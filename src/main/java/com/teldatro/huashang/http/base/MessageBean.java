/*
 * Plain carrier for one backend reply. All fields are public and mutable, and only tag, state, msg
 * and obj have getters, so the request date and image address are read as fields.
 */
package com.teldatro.huashang.http.base;

/**
 * 后台返回数据的封装，由请求类填写后交给IHttpCall.response
 */
public class MessageBean {
	/**
	 * 请求标识
	 */
	public String tag;
	/**
	 * 返回状态
	 */
	public String state;
	/**
	 * 返回信息
	 */
	public String msg;
	/**
	 * 返回数据
	 */
	public Object obj;
	/**
	 * 申请日期（交易日期）
	 */
	public String requestdate;
	/**
	 * 图片地址
	 */
	public String img;

	public String getTag() {
		return tag;
	}

	public String getState() {
		return state;
	}

	public String getMsg() {
		return msg;
	}

	public Object getObj() {
		return obj;
	}
}
