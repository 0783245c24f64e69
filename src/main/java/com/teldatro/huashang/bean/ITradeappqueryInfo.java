/*
 * Holds one record of text values as plain strings, each private field reached through a getter
 * and setter that store or return the reference with no parsing, validation or defaults. Every
 * field starts as null and stays null until its setter runs, and a later set overwrites an earlier
 * one. Amounts, counts, dates and flags are all kept as text, so any conversion or range check is
 * left to the code that fills or reads the object. Implementing Serializable lets a whole instance
 * go through Java serialization, and since every field is a String, nothing inside it blocks that.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

public class ITradeappqueryInfo implements Serializable {
	
	/**
	 * code and message sit beside the record fields and, like them, accept any string or null,
	 * since there is no enum or check behind them.
	 */
	private String code;
	private String message;
	/**
	 * Kept as text, not a number, so a caller that needs a count must parse it itself, for example
	 * Integer.parseInt("25") gives 25. A null or non-numeric value is stored here without error
	 * and only fails when that caller parses it.
	 */
	private String totalrecords;
	/**
	 * Dates and times in this class are stored exactly as set. No format is enforced, so
	 * "20240101" and "2024-01-01" are both accepted and compared only as strings.
	 */
	private String accepttime;//委托时间
	private String applydate;//业务发生日期
	private String applyserial;//申请单编号
	/**
	 * Share and money values stay as text so their exact digits survive. "1000.00" keeps its
	 * trailing zeros and is never rounded, and arithmetic needs a conversion such as new
	 * BigDecimal(getApplysum()) in the caller.
	 */
	private String applyshare;//申请份额
	private String applysum;//申请金额
	private String applytime;//申请时间
	private String balancecoin;//余额标志 
	private String bankacco;//银行账号
	private String banknetdate;
	private String batchno;//申请批次号
	private String branchno;//交易网点
	private String broker;//券商代码
	private String busintype;
	private String callingcode;//通话录音序号
	private String capitalmode;//资金方式
	private String combcode;// 组合代码
	private String combrequestno;// 组合申请单编号
	/**
	 * The discount is only stored here and is never applied to any amount in this class, so
	 * applysum and factbala are not changed by setting it.
	 */
	private String commisiondiscount;//佣金折扣，乘的方式
	private String confirmflag;// 确认标志
	private String cperrorcode;// 外部错误码
	/**
	 * cperrorcode2 and cperrormsg carry the same existing description but are separate fields, and
	 * nothing keeps them in step, so each must be set on its own.
	 */
	private String cperrorcode2;//错误提示
	private String detailcapitalmode;//银行转账方式
	private String enddiscount;// 总折扣
	private String explain;// 说明
	private String exponentcode;// 指数代码
	private String exponentflag;// 指数标志
	private String exponentvalue;// 指数点位
	private String exptype;// 失效类别
	private String factbala;// 实际金额
	private String fixflag;// 是否确定份额申购
	private String freezemethod;// 冻结操作类型
	private String fundacco;// 基金账户
	private String fundcode;// 基金代码
	private String fundname;// 基金名称
	private String hopedate;// 失效日期
	private String kkstat;
	private String melonmethod;// 分红方式
	private String mintredeem;// 电子渠道支持赎回标志
	private String oppfundcode;// 可转换/转托管的对方基金代码
	/**
	 * oppsaler and agencyno share an existing description but have separate fields and accessors,
	 * so setting one leaves the other unchanged.
	 */
	private String oppsaler;// 分销商
	private String opptrusteebranch;// 对方网点代码
	private String oriapplydate;// 原申请日期
	private String originalapplyserial;// 原申请编号
	private String otherdiscount;// 费率折扣
	private String partflag;// 部分接纳标志
	private String redeemuseflag;// 赎回资金去向
	private String riskmatch;// 风险匹配
	private String sharetype;// 收费方式
	private String targetfundcode;// 目标基金编号
	private String targetfundname;// 目标基金名称
	private String targetsharetype;// 目标收费方式
	private String tradeacco;// 交易账号
	private String tradecontacct;// 交易卡定单
	private String trademethod;// 交易方式
	/**
	 * xyh is a plain string field with its own accessors and no link to any other field here.
	 */
	private String xyh;
	
	private String agencyno;//分销商
	
	private String confirmstat;// 交易状态标志
	private String businflagStr;
	
	
	
	private String occurbankacco;
	private String occurbankno;
	private String otherbankacco;
	private String otherbankname;
	private String otherbankno;
	private String othertradeacco;
	
	private String bankserial;//银行流水
	
	/**
	 * bankname is public and has no getter or setter, so code reaches it only by direct field
	 * access. JavaBeans-style introspection, which goes through accessor pairs, does not list it
	 * as a property.
	 */
	public String bankname;
	
	private String bankerrtype;
	
	/**
	 * model is public and also has accessors, so direct access and getModel/setModel read and
	 * write the same field, and either one sees a change made through the other.
	 */
	public String model;
	
	private String cperrormsg;//错误提示
	
	private String banknettime;//网点的交易时间
	
	private String promotion;

	/**
	 * Every getter returns the stored reference unchanged, including null when the setter was
	 * never called, so callers must handle null themselves.
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Every setter assigns its argument as given. Null, an empty string or a duplicate value are
	 * all accepted, and each call replaces whatever was there before.
	 */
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

	/**
	 * The model accessors come before the other record fields but behave like them, with no check
	 * on what is stored.
	 */
	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getAccepttime() {
		return accepttime;
	}

	public void setAccepttime(String accepttime) {
		this.accepttime = accepttime;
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

	public String getApplyshare() {
		return applyshare;
	}

	public void setApplyshare(String applyshare) {
		this.applyshare = applyshare;
	}

	public String getApplysum() {
		return applysum;
	}

	public void setApplysum(String applysum) {
		this.applysum = applysum;
	}

	public String getApplytime() {
		return applytime;
	}

	public void setApplytime(String applytime) {
		this.applytime = applytime;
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

	public String getBanknetdate() {
		return banknetdate;
	}

	public void setBanknetdate(String banknetdate) {
		this.banknetdate = banknetdate;
	}

	public String getBatchno() {
		return batchno;
	}

	public void setBatchno(String batchno) {
		this.batchno = batchno;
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

	public String getBusintype() {
		return busintype;
	}

	public void setBusintype(String busintype) {
		this.busintype = busintype;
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

	public String getCommisiondiscount() {
		return commisiondiscount;
	}

	public void setCommisiondiscount(String commisiondiscount) {
		this.commisiondiscount = commisiondiscount;
	}

	public String getConfirmflag() {
		return confirmflag;
	}

	public void setConfirmflag(String confirmflag) {
		this.confirmflag = confirmflag;
	}

	public String getCperrorcode() {
		return cperrorcode;
	}

	public void setCperrorcode(String cperrorcode) {
		this.cperrorcode = cperrorcode;
	}


	public String getCperrorcode2() {
		return cperrorcode2;
	}

	public void setCperrorcode2(String cperrorcode2) {
		this.cperrorcode2 = cperrorcode2;
	}

	public String getDetailcapitalmode() {
		return detailcapitalmode;
	}

	public void setDetailcapitalmode(String detailcapitalmode) {
		this.detailcapitalmode = detailcapitalmode;
	}

	public String getEnddiscount() {
		return enddiscount;
	}

	public void setEnddiscount(String enddiscount) {
		this.enddiscount = enddiscount;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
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

	/**
	 * factbala is independent of applysum and applyshare, and no code here derives one from the
	 * others, so each must be filled separately.
	 */
	public String getFactbala() {
		return factbala;
	}

	public void setFactbala(String factbala) {
		this.factbala = factbala;
	}

	public String getFixflag() {
		return fixflag;
	}

	public void setFixflag(String fixflag) {
		this.fixflag = fixflag;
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

	public String getMelonmethod() {
		return melonmethod;
	}

	public void setMelonmethod(String melonmethod) {
		this.melonmethod = melonmethod;
	}

	public String getMintredeem() {
		return mintredeem;
	}

	public void setMintredeem(String mintredeem) {
		this.mintredeem = mintredeem;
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

	public String getOriapplydate() {
		return oriapplydate;
	}

	public void setOriapplydate(String oriapplydate) {
		this.oriapplydate = oriapplydate;
	}

	public String getOriginalapplyserial() {
		return originalapplyserial;
	}

	public void setOriginalapplyserial(String originalapplyserial) {
		this.originalapplyserial = originalapplyserial;
	}

	public String getOtherdiscount() {
		return otherdiscount;
	}

	public void setOtherdiscount(String otherdiscount) {
		this.otherdiscount = otherdiscount;
	}

	public String getPartflag() {
		return partflag;
	}

	public void setPartflag(String partflag) {
		this.partflag = partflag;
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

	public String getTradecontacct() {
		return tradecontacct;
	}

	public void setTradecontacct(String tradecontacct) {
		this.tradecontacct = tradecontacct;
	}

	public String getTrademethod() {
		return trademethod;
	}

	public void setTrademethod(String trademethod) {
		this.trademethod = trademethod;
	}

	public String getXyh() {
		return xyh;
	}

	public void setXyh(String xyh) {
		this.xyh = xyh;
	}

	public String getAgencyno() {
		return agencyno;
	}

	public void setAgencyno(String agencyno) {
		this.agencyno = agencyno;
	}

	public String getConfirmstat() {
		return confirmstat;
	}

	public void setConfirmstat(String confirmstat) {
		this.confirmstat = confirmstat;
	}

	/**
	 * The accessor names match the field spelling exactly, so the bean property is "businflagStr"
	 * for any mapping that works through getters and setters.
	 */
	public String getBusinflagStr() {
		return businflagStr;
	}

	public void setBusinflagStr(String businflagStr) {
		this.businflagStr = businflagStr;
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


	public String getOtherbankacco() {
		return otherbankacco;
	}

	public void setOtherbankacco(String otherbankacco) {
		this.otherbankacco = otherbankacco;
	}

	public String getOtherbankname() {
		return otherbankname;
	}

	public void setOtherbankname(String otherbankname) {
		this.otherbankname = otherbankname;
	}

	public String getOtherbankno() {
		return otherbankno;
	}

	public void setOtherbankno(String otherbankno) {
		this.otherbankno = otherbankno;
	}

	

	

	public String getOthertradeacco() {
		return othertradeacco;
	}

	public void setOthertradeacco(String othertradeacco) {
		this.othertradeacco = othertradeacco;
	}


	/**
	 * These redeemuseflag accessors sit apart from the field's position in the declarations, but
	 * they are ordinary pass-through accessors like the rest.
	 */
	public String getRedeemuseflag() {
		return redeemuseflag;
	}

	public void setRedeemuseflag(String redeemuseflag) {
		this.redeemuseflag = redeemuseflag;
	}

	

	/**
	 * bankserial is read and written only through these accessors and has no tie to bankacco or
	 * the other bank fields.
	 */
	public String getBankserial() {
		return bankserial;
	}

	public void setBankserial(String bankserial) {
		this.bankserial = bankserial;
	}

	

	public String getBankerrtype() {
		return bankerrtype;
	}

	public void setBankerrtype(String bankerrtype) {
		this.bankerrtype = bankerrtype;
	}

	public String getCperrormsg() {
		return cperrormsg;
	}

	public void setCperrormsg(String cperrormsg) {
		this.cperrormsg = cperrormsg;
	}

	public String getBanknettime() {
		return banknettime;
	}

	public void setBanknettime(String banknettime) {
		this.banknettime = banknettime;
	}

	public String getPromotion() {
		return promotion;
	}

	/**
	 * Like every setter here, this one does not trim or validate its argument, so surrounding
	 * spaces or an empty string are kept exactly as passed.
	 */
	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

}
