/*
 * Holds fourteen String values for one record, each behind a getter and setter that store and
 * return the reference unchanged, so any field never set reads as null. toString joins all
 * fourteen in declaration order into one line, giving a readable dump for logging without calling
 * the getters.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class. Adding a field,
 * which also needs a matching entry in toString, changes that value and stops older serialized
 * instances from deserializing.
 */
public class ITradeFundQuery implements Serializable{
	/**银行账号*/
	private String bankacco;
	/**银行名称*/
	private String bankname;
	/**分红*/
	private String capitalmode;
	/**分红（明细）*/
	private String detailcapitalmode;
	/**基金代码*/
	private String fundcode;
	/**基金名称*/
	private String fundname;
	/**份额子类型名称*/
	private String sharename;
	/**份额类型*/
	private String sharetype;
	/**交易账号*/
	private String tradeacco;
	/**风险等级*/
	private String risklevel;
	/**风险等级描述*/
	private String riskleveldesc;
	/**净值日期*/
	private String navdate;
	/**基金净值*/
	private String netvalue;
	/**银行编号*/
	private String bankserial;
	
	public String getBankacco() {
		return bankacco;
	}
	public void setBankacco(String bankacco) {
		this.bankacco = bankacco;
	}
	public String getBankname() {
		return bankname;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public String getCapitalmode() {
		return capitalmode;
	}
	public void setCapitalmode(String capitalmode) {
		this.capitalmode = capitalmode;
	}
	public String getDetailcapitalmode() {
		return detailcapitalmode;
	}
	public void setDetailcapitalmode(String detailcapitalmode) {
		this.detailcapitalmode = detailcapitalmode;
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
	public String getSharename() {
		return sharename;
	}
	public void setSharename(String sharename) {
		this.sharename = sharename;
	}
	public String getSharetype() {
		return sharetype;
	}
	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}
	public String getTradeacco() {
		return tradeacco;
	}
	public void setTradeacco(String tradeacco) {
		this.tradeacco = tradeacco;
	}
	public String getRisklevel() {
		return risklevel;
	}
	public void setRisklevel(String risklevel) {
		this.risklevel = risklevel;
	}
	public String getRiskleveldesc() {
		return riskleveldesc;
	}
	public void setRiskleveldesc(String riskleveldesc) {
		this.riskleveldesc = riskleveldesc;
	}
	public String getNavdate() {
		return navdate;
	}
	public void setNavdate(String navdate) {
		this.navdate = navdate;
	}
	public String getNetvalue() {
		return netvalue;
	}
	public void setNetvalue(String netvalue) {
		this.netvalue = netvalue;
	}
	public String getBankserial() {
		return bankserial;
	}
	public void setBankserial(String bankserial) {
		this.bankserial = bankserial;
	}
	@Override
	public String toString() {
		// String concatenation turns a null field into the text null, so toString never throws. A
		// bean with only fundcode set to X prints as ITradeFundQuery [bankacco=null,
		// bankname=null, capitalmode=null, detailcapitalmode=null, fundcode=X, ...]. The fields
		// are listed by hand, so a new field appears only once it is added here.
		return "ITradeFundQuery [bankacco=" + bankacco + ", bankname=" + bankname + ", capitalmode=" + capitalmode
				+ ", detailcapitalmode=" + detailcapitalmode + ", fundcode=" + fundcode + ", fundname=" + fundname 
				+ ", sharename=" + sharename + ", sharetype=" + sharetype + ", tradeacco=" + tradeacco + ", risklevel=" + risklevel
				+ ", riskleveldesc=" + riskleveldesc + ", navdate=" + navdate + ", netvalue=" + netvalue + ", bankserial="
				+ bankserial + "]";
	}
	
	
	
}
