/*
 * Serializable record of query result fields, all Strings that stay null until set, with no
 * parsing or validation, so callers convert numeric and date text themselves. Two fields, bankname
 * and model, are public with no accessors; every other field is private with a plain getter and
 * setter. Paired values such as sharetype and sharetypeStr, or confirmflag and confirmflagStr, are
 * stored independently, so whoever fills the record must set both sides.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

public class IConfirmqueryInfo implements Serializable {//交易确认查询

	/**
	 * chincome and interest near the end are separate fields; neither setter touches the other.
	 */
	private String chincome;
	/**
	 * code, message and totalrecords are stored on each instance alongside the row fields, not in
	 * a separate response object.
	 */
	private String code;
	private String message;
	private String totalrecords;
	private String agentsum;
	/**
	 * applydate and confirmdate are plain text with no enforced format; ordering them as strings
	 * only matches date order when every value uses the same fixed-width layout.
	 */
	private String applydate;
	/**
	 * applyserial and originalapplyserial are independent strings; nothing here looks one up from
	 * the other.
	 */
	private String applyserial;
	private String balancecoin;
	private String bankacco;
	/**
	 * Public with no getter or setter, so accessor-based tools skip it while direct field access
	 * works.
	 */
	public String bankname;
	private String branchno;
	private String broker;
	private String callingcode;
	private String capitalmode;
	private String confirmdate;
	private String errorparticular;
	private String freezemethod;
	private String fundacco;
	private String fundcode;
	private String fundname;
	private String melonmethod;
	private String netvalue;
	private String oppfundcode;
	private String oppsaler;
	private String opptrusteebranch;
	private String originalapplyserial;
	/**
	 * poundage, stamptax and agentsum are text, so totals across records need each value parsed
	 * and nulls skipped or rejected.
	 */
	private String poundage;
	private String returncode;
	private String sharetype;
	/**
	 * sharetypeStr is never derived from sharetype here; both must be set by whoever builds the
	 * record.
	 */
	private String sharetypeStr;
	private String stamptax;
	private String taconfirmserial;
	/**
	 * The target fund fields are independent of fundcode and fundname and stay null unless set.
	 */
	private String targetfundcode;
	private String targetfundname;
	private String targetsharetype;
	private String tradeacco;
	private String tradeconfirmshare;
	private String tradeconfirmsum;
	private String tradecontacct;

	/**
	 * Public without accessors, like bankname.
	 */
	public String model;

	private String agencyname;// 申请渠道名称
	private String agencyno;// 申请渠道号
	/**
	 * businflagStr has no raw counterpart in this class; busintype below is a separate value with
	 * its own setter.
	 */
	private String businflagStr;
	/**
	 * requestbalance and requestshares are stored apart from tradeconfirmsum and
	 * tradeconfirmshare; no code here compares or derives them.
	 */
	private String requestbalance;// 申请金额
	private String requestshares;// 申请份额

	/**
	 * confirmflag and confirmflagStr are set separately; updating one leaves the other as it was.
	 */
	private String confirmflag;
	private String confirmflagStr;
	private String exptype;

	/**
	 * occurbankacco and occurbankno are kept separate from bankacco and branchno; nothing fills
	 * one from the other.
	 */
	private String occurbankacco;// 交易确认银行账户号码
	private String occurbankno;// 交易确认银行号

	private String busintype;// 交易状态类型码

	private String interest;// 收益
	/**
	 * fixflag is text, not a boolean, so callers compare its string value and must handle null.
	 */
	private String fixflag;


	/**
	 * The accessors below are plain field reads and writes with no validation or copying; a getter
	 * returns null for any field never set, and setters accept null.
	 */
	public String getChincome() {
		return chincome;
	}
	public void setChincome(String chincome) {
		this.chincome = chincome;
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
	public String getTotalrecords() {
		return totalrecords;
	}
	public void setTotalrecords(String totalrecords) {
		this.totalrecords = totalrecords;
	}
	public String getAgentsum() {
		return agentsum;
	}
	public void setAgentsum(String agentsum) {
		this.agentsum = agentsum;
	}
	public String getApplydate() {
		return applydate;
	}
	public void setApplydate(String applydate) {
		this.applydate = applydate;
	}
	public String getApplyserial() {
		return applyserial;
	}
	public void setApplyserial(String applyserial) {
		this.applyserial = applyserial;
	}
	public String getBalancecoin() {
		return balancecoin;
	}
	public void setBalancecoin(String balancecoin) {
		this.balancecoin = balancecoin;
	}
	public String getBankacco() {
		return bankacco;
	}
	public void setBankacco(String bankacco) {
		this.bankacco = bankacco;
	}
	public String getBranchno() {
		return branchno;
	}
	public void setBranchno(String branchno) {
		this.branchno = branchno;
	}
	public String getBroker() {
		return broker;
	}
	public void setBroker(String broker) {
		this.broker = broker;
	}
	public String getCallingcode() {
		return callingcode;
	}
	public void setCallingcode(String callingcode) {
		this.callingcode = callingcode;
	}
	public String getCapitalmode() {
		return capitalmode;
	}
	public void setCapitalmode(String capitalmode) {
		this.capitalmode = capitalmode;
	}
	public String getConfirmdate() {
		return confirmdate;
	}
	public void setConfirmdate(String confirmdate) {
		this.confirmdate = confirmdate;
	}
	public String getErrorparticular() {
		return errorparticular;
	}
	public void setErrorparticular(String errorparticular) {
		this.errorparticular = errorparticular;
	}
	public String getFreezemethod() {
		return freezemethod;
	}
	public void setFreezemethod(String freezemethod) {
		this.freezemethod = freezemethod;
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
	public String getMelonmethod() {
		return melonmethod;
	}
	public void setMelonmethod(String melonmethod) {
		this.melonmethod = melonmethod;
	}
	public String getNetvalue() {
		return netvalue;
	}
	public void setNetvalue(String netvalue) {
		this.netvalue = netvalue;
	}
	public String getOppfundcode() {
		return oppfundcode;
	}
	public void setOppfundcode(String oppfundcode) {
		this.oppfundcode = oppfundcode;
	}
	public String getOppsaler() {
		return oppsaler;
	}
	public void setOppsaler(String oppsaler) {
		this.oppsaler = oppsaler;
	}
	public String getOpptrusteebranch() {
		return opptrusteebranch;
	}
	public void setOpptrusteebranch(String opptrusteebranch) {
		this.opptrusteebranch = opptrusteebranch;
	}
	public String getOriginalapplyserial() {
		return originalapplyserial;
	}
	public void setOriginalapplyserial(String originalapplyserial) {
		this.originalapplyserial = originalapplyserial;
	}
	public String getPoundage() {
		return poundage;
	}
	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}
	public String getReturncode() {
		return returncode;
	}
	public void setReturncode(String returncode) {
		this.returncode = returncode;
	}
	public String getSharetype() {
		return sharetype;
	}
	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}
	public String getStamptax() {
		return stamptax;
	}
	public void setStamptax(String stamptax) {
		this.stamptax = stamptax;
	}
	public String getTaconfirmserial() {
		return taconfirmserial;
	}
	public void setTaconfirmserial(String taconfirmserial) {
		this.taconfirmserial = taconfirmserial;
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
	public String getTradeconfirmshare() {
		return tradeconfirmshare;
	}
	public void setTradeconfirmshare(String tradeconfirmshare) {
		this.tradeconfirmshare = tradeconfirmshare;
	}
	public String getTradeconfirmsum() {
		return tradeconfirmsum;
	}
	public void setTradeconfirmsum(String tradeconfirmsum) {
		this.tradeconfirmsum = tradeconfirmsum;
	}
	public String getTradecontacct() {
		return tradecontacct;
	}
	public void setTradecontacct(String tradecontacct) {
		this.tradecontacct = tradecontacct;
	}
	public String getAgencyname() {
		return agencyname;
	}
	public void setAgencyname(String agencyname) {
		this.agencyname = agencyname;
	}
	public String getAgencyno() {
		return agencyno;
	}
	public void setAgencyno(String agencyno) {
		this.agencyno = agencyno;
	}
	public String getBusinflagStr() {
		return businflagStr;
	}
	public void setBusinflagStr(String businflagStr) {
		this.businflagStr = businflagStr;
	}
	public String getRequestbalance() {
		return requestbalance;
	}
	public void setRequestbalance(String requestbalance) {
		this.requestbalance = requestbalance;
	}
	public String getRequestshares() {
		return requestshares;
	}
	public void setRequestshares(String requestshares) {
		this.requestshares = requestshares;
	}
	/**
	 * Returns only what setSharetypeStr stored; changing sharetype later does not refresh it.
	 */
	public String getSharetypeStr() {
		return sharetypeStr;
	}
	public void setSharetypeStr(String sharetypeStr) {
		this.sharetypeStr = sharetypeStr;
	}

	public String getConfirmflag() {
		return confirmflag;
	}
	public void setConfirmflag(String confirmflag) {
		this.confirmflag = confirmflag;
	}
	/**
	 * As with sharetypeStr, this value is never recomputed from confirmflag.
	 */
	public String getConfirmflagStr() {
		return confirmflagStr;
	}
	public void setConfirmflagStr(String confirmflagStr) {
		this.confirmflagStr = confirmflagStr;
	}
	public String getExptype() {
		return exptype;
	}
	public void setExptype(String exptype) {
		this.exptype = exptype;
	}
	public String getOccurbankacco() {
		return occurbankacco;
	}
	public void setOccurbankacco(String occurbankacco) {
		this.occurbankacco = occurbankacco;
	}
	public String getOccurbankno() {
		return occurbankno;
	}
	public void setOccurbankno(String occurbankno) {
		this.occurbankno = occurbankno;
	}
	/**
	 * Returns the raw stored string; any mapping to a display label happens outside this class.
	 */
	public String getBusintype() {
		return busintype;
	}
	public void setBusintype(String busintype) {
		this.busintype = busintype;
	}
	public String getFixflag() {
		return fixflag;
	}
	public void setFixflag(String fixflag) {
		this.fixflag = fixflag;
	}

	/**
	 * Returns the stored text as is; null and an empty string remain distinct results.
	 */
	public String getInterest() {
		return interest;
	}
	public void setInterest(String interest) {
		this.interest = interest;
	}


}
