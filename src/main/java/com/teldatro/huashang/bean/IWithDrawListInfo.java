/*
 * Holds one fund application record for a cancellation list as a serializable bean. It holds
 * identifiers, amounts, dates, codes and target-fund details. Each one is filled through a setter
 * and read back unchanged through its matching getter. Apart from applysum, which is a boxed
 * Float, every field is text and starts as null. The class does no validation or conversion and
 * needs no call order.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

/**
 * 基金撤单信息
 */
public class IWithDrawListInfo implements Serializable {
	/** 申请流水号 */
	private String applyserial;
	/** 申请金额 */
	private Float applysum;
	/** 申请份额类型 0 金额   1份额 */
	private String applyshare;
	/** 申请份额 */
	private String applyamount;
	/** 申请日期 */
	private String applydate;
	/** 申请时间 */
	private String applytime;
	/** 银行账号 */
	private String bankacco;
	/** 业务代码 */
	private String busin;
	/** 业务分类标识 */
	private String businflag;
	/** 业务分类标识 */
	private String businflagStr;
	/** 业务类型 */
	private String busintype;
	/** 分红方式 */
	private String capitalmode;
	/** 净值组合代码 */
	private String combcode;
	/** 建仓预约号 */
	private String combrequestno;
	/** 详细分红方式码 */
	private String detailcapitalmode;
	/** 指数指标代码 */
	private String exponentcode;
	/** 指数均线标识 */
	private String exponentflag;
	/** 具体均线标记 */
	private String exponentvalue;
	/** 指数止损点类型 */
	private String exptype;
	/** 基金账号 */
	private String fundacco;
	/** 基金代码 */
	private String fundcode;
	/** 基金名称 */
	private String fundname;
	/** 期望成交日期 */
	private String hopedate;
	/** 扣款状态 */
	private String kkstat;
	/** 风险匹配 */
	private String riskmatch;
	/** 申请份额类别 */
	private String sharetype;
	/** 目标基金代码 */
	private String targetfundcode;
	/** 目标基金名称 */
	private String targetfundname;
	/** 目标基金份额类别 */
	private String targetsharetype;
	/** 交易账号 */
	private String tradeacco;
	/** 协议号 */
	private String xyh;
	/** 交易流程代码 */
	private String melonmethod;

	/** 接收时间 */
	private String accepttime;
	/** 原申请日期 */
	private String oriapplydate;
	/** 定投标志 0非定投改定投
	1定投改定投
	2定投改非定投*/
	private String fixflag;
	/**
	 * applydate and applytime are separate strings. Code that needs a single timestamp has to join
	 * and parse them itself.
	 */
	public String getApplydate() {
		return applydate;
	}
	public void setApplydate(String applydate) {
		this.applydate = applydate;
	}
	public String getApplytime() {
		return applytime;
	}
	public void setApplytime(String applytime) {
		this.applytime = applytime;
	}
	public String getApplyamount() {
		return applyamount;
	}
	public void setApplyamount(String applyamount) {
		this.applyamount = applyamount;
	}
	/**
	 * Accessor names follow the field names. Per the field comments, getApplyshare returns the
	 * amount-or-share type code and getApplyamount returns the share quantity.
	 */
	public String getApplyshare() {
		return applyshare;
	}
	public void setApplyshare(String applyshare) {
		this.applyshare = applyshare;
	}

	public String getBusin() {
		return busin;
	}
	public void setBusin(String busin) {
		this.busin = busin;
	}
	public String getApplyserial() {
		return applyserial;
	}
	public void setApplyserial(String applyserial) {
		this.applyserial = applyserial;
	}
	/**
	 * Returns a boxed Float that is null until set. Unboxing it for arithmetic, as in
	 * getApplysum() * 2, throws NullPointerException in that case. Float keeps about seven
	 * significant digits, so 12345678.9 is held as 12345679.0.
	 */
	public Float getApplysum() {
		return applysum;
	}
	/**
	 * Accepts null, which clears the amount; there is no range or sign check.
	 */
	public void setApplysum(Float applysum) {
		this.applysum = applysum;
	}
	public String getBankacco() {
		return bankacco;
	}
	public void setBankacco(String bankacco) {
		this.bankacco = bankacco;
	}
	/**
	 * businflag and businflagStr are independent fields. Setting one does not update the other, so
	 * code that shows one must make sure it was filled.
	 */
	public String getBusinflag() {
		return businflag;
	}
	public void setBusinflag(String businflag) {
		this.businflag = businflag;
	}
	public String getBusintype() {
		return busintype;
	}
	public void setBusintype(String busintype) {
		this.busintype = busintype;
	}
	public String getCapitalmode() {
		return capitalmode;
	}
	public void setCapitalmode(String capitalmode) {
		this.capitalmode = capitalmode;
	}
	public String getCombcode() {
		return combcode;
	}
	public void setCombcode(String combcode) {
		this.combcode = combcode;
	}
	public String getCombrequestno() {
		return combrequestno;
	}
	public void setCombrequestno(String combrequestno) {
		this.combrequestno = combrequestno;
	}
	public String getDetailcapitalmode() {
		return detailcapitalmode;
	}
	public void setDetailcapitalmode(String detailcapitalmode) {
		this.detailcapitalmode = detailcapitalmode;
	}
	public String getExponentcode() {
		return exponentcode;
	}
	public void setExponentcode(String exponentcode) {
		this.exponentcode = exponentcode;
	}
	public String getExponentflag() {
		return exponentflag;
	}
	public void setExponentflag(String exponentflag) {
		this.exponentflag = exponentflag;
	}
	public String getExponentvalue() {
		return exponentvalue;
	}
	public void setExponentvalue(String exponentvalue) {
		this.exponentvalue = exponentvalue;
	}
	public String getExptype() {
		return exptype;
	}
	public void setExptype(String exptype) {
		this.exptype = exptype;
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
	public String getFundname() {
		return fundname;
	}
	public void setFundname(String fundname) {
		this.fundname = fundname;
	}
	public String getHopedate() {
		return hopedate;
	}
	public void setHopedate(String hopedate) {
		this.hopedate = hopedate;
	}
	public String getKkstat() {
		return kkstat;
	}
	public void setKkstat(String kkstat) {
		this.kkstat = kkstat;
	}
	public String getRiskmatch() {
		return riskmatch;
	}
	public void setRiskmatch(String riskmatch) {
		this.riskmatch = riskmatch;
	}
	public String getSharetype() {
		return sharetype;
	}
	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}
	public String getTargetfundcode() {
		return targetfundcode;
	}
	public void setTargetfundcode(String targetfundcode) {
		this.targetfundcode = targetfundcode;
	}
	public String getTargetfundname() {
		return targetfundname;
	}
	public void setTargetfundname(String targetfundname) {
		this.targetfundname = targetfundname;
	}
	public String getTargetsharetype() {
		return targetsharetype;
	}
	public void setTargetsharetype(String targetsharetype) {
		this.targetsharetype = targetsharetype;
	}
	public String getTradeacco() {
		return tradeacco;
	}
	public void setTradeacco(String tradeacco) {
		this.tradeacco = tradeacco;
	}
	public String getXyh() {
		return xyh;
	}
	public void setXyh(String xyh) {
		this.xyh = xyh;
	}
	public String getAccepttime() {
		return accepttime;
	}
	public void setAccepttime(String accepttime) {
		this.accepttime = accepttime;
	}
	public String getBusinflagStr() {
		return businflagStr;
	}
	public void setBusinflagStr(String businflagStr) {
		this.businflagStr = businflagStr;
	}
	public String getOriapplydate() {
		return oriapplydate;
	}
	public void setOriapplydate(String oriapplydate) {
		this.oriapplydate = oriapplydate;
	}
	/**
	 * Holds the change-type code from the field comment as text. The bean does not check it
	 * against the three listed values.
	 */
	public String getFixflag() {
		return fixflag;
	}
	public void setFixflag(String fixflag) {
		this.fixflag = fixflag;
	}
	/**
	 * Last accessor pair, same plain pass-through as the rest.
	 */
	public String getMelonmethod() {
		return melonmethod;
	}
	public void setMelonmethod(String melonmethod) {
		this.melonmethod = melonmethod;
	}

}
