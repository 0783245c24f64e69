/*
 * Holds one set of bank-related text values as private String fields, each reached through a
 * getter and setter that pass the reference through unchanged. Nothing is validated or derived, so
 * unset fields read as null. The class does not implement Serializable, so writing an instance
 * with Java object serialization throws NotSerializableException.
 */
package com.teldatro.huashang.bean;

public class IValuBankQueryInfo {
	/**
	 * Bean-style mapping that goes through accessors uses the names exactly as spelled, so this
	 * property is "backfalg".
	 */
	private String backfalg;
	private String bankacco;
	private String bankacconame;
	private String bankfullname;
	private String bankidcard;
	private String bankidtype;
	private String bankname;
	private String bankserial;//银行行号
	private String capitalmode;//资金方式
	private String cityno;
	private String detailcapitalmode;
	private String fundacco;//基金账户
	private String netconsign;
	private String netmodifybankacco;
	/**
	 * password is held and returned like every other field, with no transformation inside this
	 * class.
	 */
	private String password;
	private String provincecode;
	private String state;
	private String tradeacco;//交易账号
	private String yinliancdcard;
	/**
	 * detailcapitalmode_new and detailcapitalmode are separate fields with separate accessors, so
	 * setting one does not change the other, and a caller that needs both must set both.
	 */
	private String detailcapitalmode_new;
	public String getBackfalg() {
		return backfalg;
	}
	public void setBackfalg(String backfalg) {
		this.backfalg = backfalg;
	}
	public String getBankacco() {
		return bankacco;
	}
	public void setBankacco(String bankacco) {
		this.bankacco = bankacco;
	}
	public String getBankacconame() {
		return bankacconame;
	}
	public void setBankacconame(String bankacconame) {
		this.bankacconame = bankacconame;
	}
	public String getBankfullname() {
		return bankfullname;
	}
	public void setBankfullname(String bankfullname) {
		this.bankfullname = bankfullname;
	}
	public String getBankidcard() {
		return bankidcard;
	}
	public void setBankidcard(String bankidcard) {
		this.bankidcard = bankidcard;
	}
	public String getBankidtype() {
		return bankidtype;
	}
	public void setBankidtype(String bankidtype) {
		this.bankidtype = bankidtype;
	}
	public String getBankname() {
		return bankname;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public String getBankserial() {
		return bankserial;
	}
	public void setBankserial(String bankserial) {
		this.bankserial = bankserial;
	}
	public String getCapitalmode() {
		return capitalmode;
	}
	public void setCapitalmode(String capitalmode) {
		this.capitalmode = capitalmode;
	}
	public String getCityno() {
		return cityno;
	}
	public void setCityno(String cityno) {
		this.cityno = cityno;
	}
	public String getDetailcapitalmode() {
		return detailcapitalmode;
	}
	public void setDetailcapitalmode(String detailcapitalmode) {
		this.detailcapitalmode = detailcapitalmode;
	}
	public String getFundacco() {
		return fundacco;
	}
	public void setFundacco(String fundacco) {
		this.fundacco = fundacco;
	}
	public String getNetconsign() {
		return netconsign;
	}
	public void setNetconsign(String netconsign) {
		this.netconsign = netconsign;
	}
	public String getNetmodifybankacco() {
		return netmodifybankacco;
	}
	public void setNetmodifybankacco(String netmodifybankacco) {
		this.netmodifybankacco = netmodifybankacco;
	}
	/**
	 * The getter returns whatever reference was last set, including null.
	 */
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getProvincecode() {
		return provincecode;
	}
	public void setProvincecode(String provincecode) {
		this.provincecode = provincecode;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getTradeacco() {
		return tradeacco;
	}
	public void setTradeacco(String tradeacco) {
		this.tradeacco = tradeacco;
	}
	public String getYinliancdcard() {
		return yinliancdcard;
	}
	public void setYinliancdcard(String yinliancdcard) {
		this.yinliancdcard = yinliancdcard;
	}
	public String getDetailcapitalmode_new() {
		return detailcapitalmode_new;
	}
	/**
	 * The accessor keeps the underscore, so the bean property derived from it is
	 * "detailcapitalmode_new".
	 */
	public void setDetailcapitalmode_new(String detailcapitalmode_new) {
		this.detailcapitalmode_new = detailcapitalmode_new;
	}
	
	
}
