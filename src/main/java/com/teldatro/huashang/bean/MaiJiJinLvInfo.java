/*
 * One fund offered for purchase in the list, with the same four fields and access pattern as
 * ITargetFundsInfo.
 */
package com.teldatro.huashang.bean;

/**
 * 天利宝可买基金列表项【T005】
 */
public class MaiJiJinLvInfo {
	/**
	 * Set-only like its counterpart in ITargetFundsInfo; code, name and share type can also be
	 * read.
	 */
	private String businflag;// 业务代码
	private String fundcode;// 基金代码
	private String fundname;// 基金名称
	private String sharetype;// 收费方式

	public void setBusinflag(String businflag) {
		this.businflag = businflag;
	}
	public String getFundcode() {
		return fundcode;
	}
	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}
	public String getFundname() {
		return fundname;
	}
	public void setFundname(String fundname) {
		this.fundname = fundname;
	}
	public String getSharetype() {
		return sharetype;
	}
	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}
}
