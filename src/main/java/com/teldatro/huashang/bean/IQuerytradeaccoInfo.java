/*
 * Holds a set of text values plus a single Byte, each behind a getter and setter that store and
 * return the reference as given, with no validation, so any field never set reads as null. The
 * class implements Serializable, and every field type is serializable too, so default Java
 * serialization writes every field.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field changes it, and instances serialized earlier then fail to
 * deserialize with InvalidClassException.
 */
public class IQuerytradeaccoInfo implements Serializable{
  
	private String accousage;
	private String backflag;
	private String bankacco;
	private String bankserial;
	private String bankidno;
	private String cityno;
	private String code;
	private String interfacetype;
	private String netmodifybankacco;
	private String opendate;
	private String preuserflag;
	private String provincecode;
	private String remitno;
	private String bankname;
	private String bankacconame;
	private String capitalmode;
	private String fundaccostate;
	private String idno;
	private String message;
	private String sourcetradeacco;
	private String bankfullname;
	private String usertype;
	private String yinliancdcard;
	
	private String state;
	private String subcapitalmode;
	private String tacode;
	private String tradeacco;
	private String fundacco;
	private String idtype;
	/**
	 * maintradeacco is a boxed Byte, so it can be null. A caller that unboxes the getter result,
	 * as in byte b = info.getMaintradeacco(), throws NullPointerException when the field was never
	 * set.
	 */
	private Byte maintradeacco; 
	
	/**
	 * The code and message pair is stored like any other field; the class itself never inspects
	 * either one to decide anything.
	 */
	public String getCode()
	{
		return code;
	}
	public void setCode(String code)
	{
		this.code = code;
	}
	public String getMessage()
	{
		return message;
	}
	public void setMessage(String message)
	{
		this.message = message;
	}
	public String getBankacco()
	{
		return bankacco;
	}
	public void setBankacco(String bankacco)
	{
		this.bankacco = bankacco;
	}
	public String getBankacconame()
	{
		return bankacconame;
	}
	public void setBankacconame(String bankacconame)
	{
		this.bankacconame = bankacconame;
	}
	public String getBankname()
	{
		return bankname;
	}
	public void setBankname(String bankname)
	{
		this.bankname = bankname;
	}
	public String getBankserial()
	{
		return bankserial;
	}
	public void setBankserial(String bankserial)
	{
		this.bankserial = bankserial;
	}
	public String getCapitalmode()
	{
		return capitalmode;
	}
	public void setCapitalmode(String capitalmode)
	{
		this.capitalmode = capitalmode;
	}
	public String getFundacco()
	{
		return fundacco;
	}
	public void setFundacco(String fundacco)
	{
		this.fundacco = fundacco;
	}
	/**
	 * Accessors are not in field order, so find a pair by its name rather than by its position in
	 * the field list.
	 */
	public String getFundaccostate() {
		return fundaccostate;
	}
	public void setFundaccostate(String fundaccostate) {
		this.fundaccostate = fundaccostate;
	}
	public String getIdno()
	{
		return idno;
	}
	public void setIdno(String idno)
	{
		this.idno = idno;
	}
	public String getIdtype()
	{
		return idtype;
	}
	public void setIdtype(String idtype)
	{
		this.idtype = idtype;
	}
	/**
	 * Returns the same boxed Byte that was set. Byte holds only -128 to 127, so a source value
	 * such as 200 narrowed to byte becomes -56 before it can be stored.
	 */
	public Byte getMaintradeacco()
	{
		return maintradeacco;
	}
	public void setMaintradeacco(Byte maintradeacco)
	{
		this.maintradeacco = maintradeacco;
	}
	public String getState()
	{
		return state;
	}
	public void setState(String state)
	{
		this.state = state;
	}
	public String getSubcapitalmode()
	{
		return subcapitalmode;
	}
	public void setSubcapitalmode(String subcapitalmode)
	{
		this.subcapitalmode = subcapitalmode;
	}
	public String getTacode()
	{
		return tacode;
	}
	public void setTacode(String tacode)
	{
		this.tacode = tacode;
	}
	public String getTradeacco()
	{
		return tradeacco;
	}
	public void setTradeacco(String tradeacco)
	{
		this.tradeacco = tradeacco;
	}
	public String getYinliancdcard() {
		return yinliancdcard;
	}
	public void setYinliancdcard(String yinliancdcard) {
		this.yinliancdcard = yinliancdcard;
	}
	public String getAccousage() {
		return accousage;
	}
	public void setAccousage(String accousage) {
		this.accousage = accousage;
	}
	public String getBankfullname() {
		return bankfullname;
	}
	public void setBankfullname(String bankfullname) {
		this.bankfullname = bankfullname;
	}
	public String getSourcetradeacco() {
		return sourcetradeacco;
	}
	public void setSourcetradeacco(String sourcetradeacco) {
		this.sourcetradeacco = sourcetradeacco;
	}
	public String getUsertype() {
		return usertype;
	}
	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
	public String getBackflag() {
		return backflag;
	}
	public void setBackflag(String backflag) {
		this.backflag = backflag;
	}
	public String getBankidno() {
		return bankidno;
	}
	public void setBankidno(String bankidno) {
		this.bankidno = bankidno;
	}
	public String getCityno() {
		return cityno;
	}
	public void setCityno(String cityno) {
		this.cityno = cityno;
	}
	public String getInterfacetype() {
		return interfacetype;
	}
	public void setInterfacetype(String interfacetype) {
		this.interfacetype = interfacetype;
	}
	public String getNetmodifybankacco() {
		return netmodifybankacco;
	}
	public void setNetmodifybankacco(String netmodifybankacco) {
		this.netmodifybankacco = netmodifybankacco;
	}
	public String getOpendate() {
		return opendate;
	}
	public void setOpendate(String opendate) {
		this.opendate = opendate;
	}
	public String getPreuserflag() {
		return preuserflag;
	}
	public void setPreuserflag(String preuserflag) {
		this.preuserflag = preuserflag;
	}
	public String getProvincecode() {
		return provincecode;
	}
	public void setProvincecode(String provincecode) {
		this.provincecode = provincecode;
	}
	/**
	 * Every accessor in the class follows the same store-and-return pattern, so a new field needs
	 * both methods added by hand before it becomes a bean property.
	 */
	public String getRemitno()
	{
		return remitno;
	}
	public void setRemitno(String remitno)
	{
		this.remitno = remitno;
	}
	
}
