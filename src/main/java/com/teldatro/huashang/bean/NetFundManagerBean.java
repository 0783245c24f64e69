/*
 * Read-only string holder for one fund manager; fields are set reflectively by name, since no
 * setters exist.
 */
package com.teldatro.huashang.bean;

/**
 * 基金经理信息，由JsonUtils.fromJson按字段名填充
 */
public class NetFundManagerBean {
	private String mc;// 姓名
	private String jj;// 简介
	private String zp;// 照片路径

	public String getMc() {
		return mc;
	}
	public String getJj() {
		return jj;
	}
	public String getZp() {
		return zp;
	}
}
