/*
 * Holds one fund whose dividend mode can be changed, as returned by the T010 query.
 * BonusModeAdapter shows its name, code and dividend-mode name, then passes the whole object to
 * BonusModeApplicationActivity through putSerializable, which requires this class to be
 * Serializable.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

/**
 * 可修改分红方式的基金【T010】
 */
public class IBonusListInfo implements Serializable {
	/**
	 * Checked when a serialised instance is read back; keeping it at 1 accepts instances written
	 * before a compatible field change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * fundacco and capitalmode have setters only, so they can be filled but not read through this
	 * class.
	 */
	private String fundacco;// 基金账号
	private String bankacco;// 银行帐号
	private String bankname;// 银行名称
	private String bonustype;// 分红方式
	/**
	 * Kept apart from the code in bonustype; the list row displays this name, not the code.
	 */
	private String bonustypename;// 分红方式名称
	private String fundcode;// 基金代码
	private String fundname;// 基金名称
	private String capitalmode;// 资金方式
	private String tradeacco;// 交易账号
	private String sharetype;// 收费模式
	private String canchange;// 能否转换

	public void setFundacco(String fundacco) {
		this.fundacco = fundacco;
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
	public String getBonustype() {
		return bonustype;
	}
	public void setBonustype(String bonustype) {
		this.bonustype = bonustype;
	}
	public String getBonustypename() {
		return bonustypename;
	}
	public void setBonustypename(String bonustypename) {
		this.bonustypename = bonustypename;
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
	public void setCapitalmode(String capitalmode) {
		this.capitalmode = capitalmode;
	}
	public String getTradeacco() {
		return tradeacco;
	}
	public void setTradeacco(String tradeacco) {
		this.tradeacco = tradeacco;
	}
	public String getSharetype() {
		return sharetype;
	}
	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}
	public String getCanchange() {
		return canchange;
	}
	public void setCanchange(String canchange) {
		this.canchange = canchange;
	}
}
