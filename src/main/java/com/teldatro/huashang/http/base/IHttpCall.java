/*
 * Callback that takes one MessageBean; BaseRequest keeps one shared instance through setIcall.
 */
package com.teldatro.huashang.http.base;

public interface IHttpCall {
	/**
	 * 监听后台返回数据
	 * @param massageBean
	 */
	public void response(MessageBean massageBean);
}
