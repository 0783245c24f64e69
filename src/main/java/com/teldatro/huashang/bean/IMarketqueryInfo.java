/*
 * Holds one fund row of the market query, with every value kept as a string, including the record
 * count, the ratios and the date. The class has setters only, so values can be written but not
 * read back through it.
 */
package com.teldatro.huashang.bean;

/**
 * 基金行情查询【S006】
 */
public class IMarketqueryInfo {
	private String totalrecords;// 总记录数
	private String fundcode;// 基金代码
	private String fundname;// 基金名称
	private String sharetype;// 收费方式
	private String fundstate;// 基金状态
	/**
	 * The underscore in the name carries into setHf_incomeratio.
	 */
	private String hf_incomeratio;// 万份收益
	private String income;// 基金收益
	private String incomeratio;// 收益率
	private String navdate;// 净值日期

	public void setTotalrecords(String totalrecords) {
		this.totalrecords = totalrecords;
	}
	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}
	public void setFundname(String fundname) {
		this.fundname = fundname;
	}
	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}
	public void setFundstate(String fundstate) {
		this.fundstate = fundstate;
	}
	public void setHf_incomeratio(String hf_incomeratio) {
		this.hf_incomeratio = hf_incomeratio;
	}
	public void setIncome(String income) {
		this.income = income;
	}
	public void setIncomeratio(String incomeratio) {
		this.incomeratio = incomeratio;
	}
	public void setNavdate(String navdate) {
		this.navdate = navdate;
	}
}
