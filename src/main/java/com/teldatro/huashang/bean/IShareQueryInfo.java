/*
 * Holds one record as a mix of value types: Strings, boxed Float amounts, three primitive char
 * fields, and one public String field with no accessors. Each private field has a getter and
 * setter that store and return the value as given, with nothing derived between fields; for
 * example, no total is computed from the share amounts. The class is Serializable, and every field
 * type is too, so default serialization covers all of them.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime computes one from the class shape. Changing any
 * field's name or type, such as turning a Float into a String, stops older serialized instances
 * from being read back.
 */
public class IShareQueryInfo implements Serializable{
	
	private String  capitalmodeName;

	private String navdate;
	/**
	 * The Float fields are boxed, so each is null until set, and unboxing a null, as in float f =
	 * getTotalcapital(), throws NullPointerException.
	 */
	private Float latestDate;
	private Float totalcapital;
	private Float unconfirmcapital;
	private String code;
	private String message;
	private String netno;
	private String tacode;
	private char agencytype ='\0';
	private String bankacco;
	private String bankname;
	private Float currentremainshare;
	private Float freezeremainshare;
	private String fundname;
	/**
	 * Float keeps about seven significant decimal digits, so a value such as 12345678.9 is stored
	 * as 12345679.0. The precision is lost when the value is set, not when it is read.
	 */
	private Float marketvalue;
	private String melonmethod;
	private Float pernetvalue;
	private String sharetype;
	private Float tfreezeremainshare;
	private Float unpaidincome;
	private Float usableremainshare;
	private char agencyno;
	private char expireshares;
	private String ftmaxsharelimit;
	private String fundtype;
	private String sharekind;
	private String bankcustomname;
	private String dayincome;
	private String totalincom;
	private String fundstate;
	/**
	 * This field is public and has no getter or setter, so code reads and writes it directly.
	 * JavaBeans introspection, which finds properties through their accessors, does not list it as
	 * a property.
	 */
	public String floating;
	private String bankserial;
	/** 账号 */
	private String fundacco;
	/** 基金代码 */
	private String fundcode;
	/** 交易账号 */
	private String tradeacco;
	/** 可赎回份额 */
	private String redeemableshare;
	/** 可转换份额 */
	private String transableshare;
	/** 默认分红方式 */
	private String capitalmode;
	
	public String getCapitalmodeName()
	{
		return capitalmodeName;
	}

	public void setCapitalmodeName(String capitalmodeName)
	{
		this.capitalmodeName = capitalmodeName;
	}

	public String getNavdate()
	{
		return navdate;
	}

	public void setNavdate(String navdate)
	{
		this.navdate = navdate;
	}

	/**
	 * latestDate is a Float like the amounts, so it accepts any number that is set, with no range
	 * or format check.
	 */
	public Float getLatestDate()
	{
		return latestDate;
	}

	public void setLatestDate(Float latestDate)
	{
		this.latestDate = latestDate;
	}

	public Float getTotalcapital()
	{
		return totalcapital;
	}

	public void setTotalcapital(Float totalcapital)
	{
		this.totalcapital = totalcapital;
	}

	public Float getUnconfirmcapital()
	{
		return unconfirmcapital;
	}

	public void setUnconfirmcapital(Float unconfirmcapital)
	{
		this.unconfirmcapital = unconfirmcapital;
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getNetno() {
		return netno;
	}
	public void setNetno(String netno) {
		this.netno = netno;
	}
	public String getTacode() {
		return tacode;
	}
	public void setTacode(String tacode) {
		this.tacode = tacode;
	}
	public char getAgencytype() {
		return agencytype;
	}
	public void setAgencytype(char agencytype) {
		this.agencytype = agencytype;
	}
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
	public Float getCurrentremainshare() {
		return currentremainshare;
	}
	public void setCurrentremainshare(Float currentremainshare) {
		this.currentremainshare = currentremainshare;
	}
	public Float getFreezeremainshare() {
		return freezeremainshare;
	}
	public void setFreezeremainshare(Float freezeremainshare) {
		this.freezeremainshare = freezeremainshare;
	}
	public String getFundname() {
		return fundname;
	}
	public void setFundname(String fundname) {
		this.fundname = fundname;
	}
	public Float getMarketvalue() {
		return marketvalue;
	}
	public void setMarketvalue(Float marketvalue) {
		this.marketvalue = marketvalue;
	}
	public String getMelonmethod() {
		return melonmethod;
	}
	public void setMelonmethod(String melonmethod) {
		this.melonmethod = melonmethod;
	}
	public Float getPernetvalue() {
		return pernetvalue;
	}
	public void setPernetvalue(Float pernetvalue) {
		this.pernetvalue = pernetvalue;
	}
	public String getSharetype() {
		return sharetype;
	}
	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}
	public Float getTfreezeremainshare() {
		return tfreezeremainshare;
	}
	public void setTfreezeremainshare(Float tfreezeremainshare) {
		this.tfreezeremainshare = tfreezeremainshare;
	}
	public Float getUnpaidincome() {
		return unpaidincome;
	}
	public void setUnpaidincome(Float unpaidincome) {
		this.unpaidincome = unpaidincome;
	}
	public Float getUsableremainshare() {
		return usableremainshare;
	}
	public void setUsableremainshare(Float usableremainshare) {
		this.usableremainshare = usableremainshare;
	}
	public char getAgencyno() {
		return agencyno;
	}
	public void setAgencyno(char agencyno) {
		this.agencyno = agencyno;
	}
	public char getExpireshares() {
		return expireshares;
	}
	public void setExpireshares(char expireshares) {
		this.expireshares = expireshares;
	}
	public String getFtmaxsharelimit() {
		return ftmaxsharelimit;
	}
	public void setFtmaxsharelimit(String ftmaxsharelimit) {
		this.ftmaxsharelimit = ftmaxsharelimit;
	}
	public String getFundtype() {
		return fundtype;
	}
	public void setFundtype(String fundtype) {
		this.fundtype = fundtype;
	}
	public String getSharekind() {
		return sharekind;
	}
	public void setSharekind(String sharekind) {
		this.sharekind = sharekind;
	}
	public String getBankcustomname() {
		return bankcustomname;
	}
	public void setBankcustomname(String bankcustomname) {
		this.bankcustomname = bankcustomname;
	}
	public String getDayincome() {
		return dayincome;
	}
	public void setDayincome(String dayincome) {
		this.dayincome = dayincome;
	}
	public String getTotalincom()
	{
		return totalincom;
	}
	public void setTotalincom(String totalincom)
	{
		this.totalincom = totalincom;
	}	
	public String getFundstate() {
		return fundstate;
	}
	public void setFundstate(String fundstate) {
		this.fundstate = fundstate;
	}
	public String getBankserial() {
		return bankserial;
	}
	public void setBankserial(String bankserial) {
		this.bankserial = bankserial;
	}
	public String getFundacco() {
		return fundacco;
	}
	public void setFundacco(String fundacco) {
		this.fundacco = fundacco;
	}
	public String getFundcode() {
		return fundcode;
	}
	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}
	public String getTradeacco() {
		return tradeacco;
	}
	public void setTradeacco(String tradeacco) {
		this.tradeacco = tradeacco;
	}
	/**
	 * Unlike the Float share fields above, these two amounts are Strings, so callers parse them
	 * and must handle null or non-numeric text themselves.
	 */
	public String getRedeemableshare() {
		return redeemableshare;
	}
	public void setRedeemableshare(String redeemableshare) {
		this.redeemableshare = redeemableshare;
	}
	public String getTransableshare() {
		return transableshare;
	}
	public void setTransableshare(String transableshare) {
		this.transableshare = transableshare;
	}
	public String getCapitalmode() {
		return capitalmode;
	}
	public void setCapitalmode(String capitalmode) {
		this.capitalmode = capitalmode;
	}
	
}
