/*
 * Carries fourteen String values as a plain mutable holder. Each private field is reached only
 * through its own getter and setter pair, which store and return the reference unchanged, with no
 * checks, conversion or defaults. Any field that was never set reads as null. Nothing orders the
 * calls: a caller sets what it has and reads back the same values.
 */
package com.teldatro.huashang.bean;

/**
 * Unlike the other holders in this package, it does not implement Serializable, so an instance
 * cannot go through Java object serialization as it stands.
 */
public class IPrepareorderInfo
{
	private String  code;
	private String  issupmoneyfund;
	private String  message;
	private String  moneycapBusinFlag;
	private String  supermoneycapBusinFlag;
	private String  issupsuppermoneyfund;
	
	private String  detailcapitalmode;
	private String  tradeacco;
	private String  capicalmode;
	private String   bankname;
	private String   bankacco;
	private String  bankserial;
	/**
	 * The two remaining-amount fields are kept as text, so callers must parse them before any
	 * arithmetic. A null or unparsable value fails only at that parse, never when it is set here.
	 */
	private String  dailyremain;
	private String  monthlyremain;
	
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getIssupmoneyfund() {
		return issupmoneyfund;
	}
	public void setIssupmoneyfund(String issupmoneyfund) {
		this.issupmoneyfund = issupmoneyfund;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getMoneycapBusinFlag() {
		return moneycapBusinFlag;
	}
	public void setMoneycapBusinFlag(String moneycapBusinFlag) {
		this.moneycapBusinFlag = moneycapBusinFlag;
	}
	public String getIssupsuppermoneyfund() {
		return issupsuppermoneyfund;
	}
	public void setIssupsuppermoneyfund(String issupsuppermoneyfund) {
		this.issupsuppermoneyfund = issupsuppermoneyfund;
	}
	public String getSupermoneycapBusinFlag() {
		return supermoneycapBusinFlag;
	}
	public void setSupermoneycapBusinFlag(String supermoneycapBusinFlag) {
		this.supermoneycapBusinFlag = supermoneycapBusinFlag;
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
	/**
	 * Accessor names decide the bean property names, so this pair exposes the property as
	 * capicalmode, spelled as the field and not as capitalmode.
	 */
	public String getCapicalmode() {
		return capicalmode;
	}
	public void setCapicalmode(String capicalmode) {
		this.capicalmode = capicalmode;
	}
	public String getDetailcapitalmode() {
		return detailcapitalmode;
	}
	public void setDetailcapitalmode(String detailcapitalmode) {
		this.detailcapitalmode = detailcapitalmode;
	}
	public String getTradeacco() {
		return tradeacco;
	}
	public void setTradeacco(String tradeacco) {
		this.tradeacco = tradeacco;
	}
	public String getBankserial() {
		return bankserial;
	}
	public void setBankserial(String bankserial) {
		this.bankserial = bankserial;
	}

	
	public String getDailyremain() {
		return dailyremain;
	}
	public void setDailyremain(String dailyremain) {
		this.dailyremain = dailyremain;
	}
	public String getMonthlyremain() {
		return monthlyremain;
	}
	public void setMonthlyremain(String monthlyremain) {
		this.monthlyremain = monthlyremain;
	}
	
}
