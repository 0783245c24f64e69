/*
 * Carries one record of fund trading agreement and order data as a serializable bean with no logic
 * of its own. Every field is text, and each accessor only reads or writes its one field. Values go
 * in through setters, or by direct assignment to the three public fields, and come out through
 * getters. Nothing is validated, trimmed or converted, so codes, amounts, ratios and dates come
 * back exactly as stored, and stay null until set. No call order is required.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

public class IValuqueryInfo implements Serializable {
	/**
	 * Fixed at 1L, so deserialization compares this declared value instead of one computed from
	 * the class shape. Adding or removing fields keeps the same id, and fields absent from an
	 * older stream are left null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * These three fields are public and have no getters or setters, so code reads and assigns them
	 * directly. Tools that find properties through accessor methods will not see them.
	 */
	public String otherbankacco;		//相关银行账户_新申请
	public String otherbankname;		//相关银行名称_新申请
	public String othertradeacco;		//相关交易账号_新申请
	private String trademethod;			//当前交易方式（0通用,1vip）
	private String busintype;			//当前投机基金(0支持，1)
	private String center;				//是否参加预约发售中心
	private String scjyy;				//市场禁止营业
	private String jybz;				//交易币种
	private String bz;					//币种
	/**
	 * Codes like this one are kept as the digit text listed in the trailing comments. Compare them
	 * with string equals and allow for null, since the bean never maps them to numbers or enums.
	 */
	private String jyzq;				//交易账期（0为T+1，1为T+2，2为T+N）
	private String zkl;					//是否买入折扣(0-不能打折，1按标准折扣打折，2协商折扣打折)
	/**
	 * This field, nextdate and zzrq are plain strings in whatever format the source supplies.
	 * Ordering or date arithmetic on them needs parsing by the caller.
	 */
	private String jyrq;				//交易日期
	private String jjr;					//基金认
	private String fundcode;			//基金代码
	private String exponentcode;		//指数指标代码
	private String avgexponenttype;		//指数计算均线模式
	private String nextdate;			//下一交易日期
	private String zzrq;				//终止日期
	/**
	 * Counts such as this one and maxsuccessnum are text. A caller that compares or adds them must
	 * parse them first and handle null or blank values.
	 */
	private String totalsuccsum;		//成功申请条数
	private String totalsucctime;		//成功申请年份
	private String cycleunit;			//交易成功时间单位 年或者月
	private String maxsuccessnum;		//最大投资次数
	private String bankacco;			//银行账号
	private String bankname;			//银行名称
	private String tradeacco;			//交易账号
	private String fundname;			//基金名字
	private String fundacco;			//基金账号
	private String xybm;				//协议编号
	private String combrequestno;		//组合业务申请编号
	/**
	 * Amounts here and in the fields below are kept as text, so their precision and formatting are
	 * whatever the source sent. The bean does no numeric conversion, so arithmetic needs an
	 * explicit parse that copes with null.
	 */
	private String applysum;			//申请金额
	private String fixflag;			//定投标志(0非定投 1定投)
	private String net;					//净值
	private String state;				//状态
	private String xyh;					//协议号
	
	/**
	 * The flg accessors come before the field they use. Java resolves fields regardless of
	 * declaration order, so moving these methods or the field does not change behaviour.
	 */
	public String getFlg() {
		return flg;
	}
	public void setFlg(String flg) {
		this.flg = flg;
	}

	private String flg;
	/**止损点*/
	private String syyy;
	public String getApplyshare() {
		return applyshare;
	}
	public void setApplyshare(String applyshare) {
		this.applyshare = applyshare;
	}

	/**
	 * Declared after its accessors, as are flg and tradecontact; the placement has no effect on
	 * how the property is read or written.
	 */
	private String applyshare;

	/**
	 * 投资分配推荐详情
	 */
	private String ywdm;				//投资分配单号
	private String maxvalue;			//最大金额
	private String yxsbcs;				//有效实拔次数
	private String hedgefundcode;		//对冲基金代码
	private String hedgefundname;		//对冲基金名称
	private String othersharetype;		//相关基金份额类别
	private String otherfundname;		//相关基金名称
	private String otherfundcode;		//相关基金代码
	private String syyydm;				//止损盈利多空方向
	private String shortavgexponenttype; //短指数均线
	private String longavgexponenttype;	//第二短指数均线
	private String mediumavgexponenttype;//中指数均线
	private String totalcapital;		//组合投资总资金
	/**
	 * Each round suffix pairs one declared sum with one upper and one lower ratio of the same
	 * suffix, for example declaresum2 with prorateupper2 and proratelower2. The bean leaves it to
	 * callers to fill a round's three fields together and to keep lower at or below upper.
	 */
	private String declaresum1;			//第一次申报金额
	private String declaresum2;			//第二次申报金额
	private String declaresum3;			//第N次申报金额
	private String prorateupper1;		//第一次成交上限比例
	private String proratelower1;		//第一次成交下限比例
	private String prorateupper2;		//第二次成交上限比例
	private String proratelower2;		//第二次成交下限比例
	private String prorateupper3;		//第N次成交上限比例
	private String proratelower3;		//第N次成交下限比例
	private String hedgesharetype;		//对冲基金份额属性
	private String hedgetootalshare;	//对冲基金需要提供的总份额
	/**
	 * maxcharge, minbalance and mincharge are stored independently. Any rule that mincharge must
	 * not exceed maxcharge has to be checked by whoever sets or reads them.
	 */
	private String maxcharge;			//最大下单金额
	private String minbalance;			//最小条件单金额
	private String mincharge;			//最小下单金额
	private String xyzztype;			//协议终止种类
	private String jeshbz;				//金额或则份额标识
	private String diffscale;			//折溢价幅度
	private String capitalmode;			//分红方式
	private String exptype;				//止损盈利类型
	private String pauseflag;			//暂停标志(0是可用, 1是不可用)
	private String riskflag;			//风险标识
	private String totalcfmsum;			//已确认条数
	private String totalcfmmoney;		//已确认金额
	private String detailcapitalmode;	//详细分红方式
	private String sharetype;			//份额类别
	
	public String getDetailcapitalmode() {
		return detailcapitalmode;
	}
	public void setDetailcapitalmode(String detailcapitalmode) {
		this.detailcapitalmode = detailcapitalmode;
	}
	public String getTradecontact() {
		return tradecontact;
	}
	public void setTradecontact(String tradecontact) {
		this.tradecontact = tradecontact;
	}

	private String tradecontact;				//交易流程 
	private String zhdm;		//组合代码
	private String businname;			//业务类型名称
	
	//佣金相关
	private String paymentaccono;
	private String paymentbalatype;
	
	private String delayday;//顺延日期
	
	public String getDelayday() {
		return delayday;
	}
	public void setDelayday(String delayday) {
		this.delayday = delayday;
	}
	/**
	 * Returns the stored text unchanged, which is null if never set. Checks against the listed 0
	 * or 1 codes should therefore be written as string comparisons that tolerate null.
	 */
	public String getTrademethod() {
		return trademethod;
	}
	public void setTrademethod(String trademethod) {
		this.trademethod = trademethod;
	}
	public String getBusintype() {
		return busintype;
	}
	public void setBusintype(String busintype) {
		this.busintype = busintype;
	}
	public String getCenter() {
		return center;
	}

	public void setCenter(String center) {
		this.center = center;
	}

	public String getScjyy() {
		return scjyy;
	}

	public void setScjyy(String scjyy) {
		this.scjyy = scjyy;
	}

	public String getJybz() {
		return jybz;
	}

	public void setJybz(String jybz) {
		this.jybz = jybz;
	}
	
	public String getBz() {
		return bz;
	}
	
	public void setBz(String bz) {
		this.bz = bz;
	}
	
	public String getJyzq() {
		return jyzq;
	}

	public void setJyzq(String jyzq) {
		this.jyzq = jyzq;
	}

	public String getZkl() {
		return zkl;
	}

	public void setZkl(String zkl) {
		this.zkl = zkl;
	}

	public String getJyrq() {
		return jyrq;
	}

	public void setJyrq(String jyrq) {
		this.jyrq = jyrq;
	}

	public String getJjr() {
		return jjr;
	}

	public void setJjr(String jjr) {
		this.jjr = jjr;
	}

	public String getFundcode() {
		return fundcode;
	}

	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}

	public String getNextdate() {
		return nextdate;
	}

	public void setNextdate(String nextdate) {
		this.nextdate = nextdate;
	}

	public String getZzrq() {
		return zzrq;
	}

	public void setZzrq(String zzrq) {
		this.zzrq = zzrq;
	}

	public String getTotalsuccsum() {
		return totalsuccsum;
	}

	public void setTotalsuccsum(String totalsuccsum) {
		this.totalsuccsum = totalsuccsum;
	}

	public String getTotalsucctime() {
		return totalsucctime;
	}

	public void setTotalsucctime(String totalsucctime) {
		this.totalsucctime = totalsucctime;
	}

	public String getCycleunit() {
		return cycleunit;
	}

	public void setCycleunit(String cycleunit) {
		this.cycleunit = cycleunit;
	}

	public String getMaxsuccessnum() {
		return maxsuccessnum;
	}

	public void setMaxsuccessnum(String maxsuccessnum) {
		this.maxsuccessnum = maxsuccessnum;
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
	
	public String getTradeacco() {
		return tradeacco;
	}
	public void setTradeacco(String tradeacco) {
		this.tradeacco = tradeacco;
	}
	public String getFundname() {
		return fundname;
	}

	public void setFundname(String fundname) {
		this.fundname = fundname;
	}

	public String getFundacco() {
		return fundacco;
	}

	public void setFundacco(String fundacco) {
		this.fundacco = fundacco;
	}
	public String getXybm() {
		return xybm;
	}

	public void setXybm(String xybm) {
		this.xybm = xybm;
	}

	public String getCombrequestno() {
		return combrequestno;
	}

	public void setCombrequestno(String combrequestno) {
		this.combrequestno = combrequestno;
	}

	public String getApplysum() {
		return applysum;
	}

	/**
	 * Stores the reference as given, including null or an empty string. A later getApplysum
	 * returns exactly that, so a blank amount is never turned into zero here.
	 */
	public void setApplysum(String applysum) {
		this.applysum = applysum;
	}
	
	public String getFixflag() {
		return fixflag;
	}
	
	public void setFixflag(String fixflag) {
		this.fixflag = fixflag;
	}

	public String getNet() {
		return net;
	}

	public void setNet(String net) {
		this.net = net;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getXyh() {
		return xyh;
	}

	public void setXyh(String xyh) {
		this.xyh = xyh;
	}

	public String getYwdm() {
		return ywdm;
	}

	public void setYwdm(String ywdm) {
		this.ywdm = ywdm;
	}

	public String getMaxvalue() {
		return maxvalue;
	}

	public void setMaxvalue(String maxvalue) {
		this.maxvalue = maxvalue;
	}

	public String getYxsbcs() {
		return yxsbcs;
	}

	public void setYxsbcs(String yxsbcs) {
		this.yxsbcs = yxsbcs;
	}

	public String getHedgefundcode() {
		return hedgefundcode;
	}

	public void setHedgefundcode(String hedgefundcode) {
		this.hedgefundcode = hedgefundcode;
	}

	public String getHedgefundname() {
		return hedgefundname;
	}

	public void setHedgefundname(String hedgefundname) {
		this.hedgefundname = hedgefundname;
	}

	public String getOthersharetype() {
		return othersharetype;
	}

	public void setOthersharetype(String othersharetype) {
		this.othersharetype = othersharetype;
	}

	public String getOtherfundname() {
		return otherfundname;
	}

	public void setOtherfundname(String otherfundname) {
		this.otherfundname = otherfundname;
	}

	public String getOtherfundcode() {
		return otherfundcode;
	}

	public void setOtherfundcode(String otherfundcode) {
		this.otherfundcode = otherfundcode;
	}

	public String getSyyydm() {
		return syyydm;
	}
	
	public void setSyyydm(String syyydm) {
		this.syyydm = syyydm;
	}

	
	public String getHedgesharetype() {
		return hedgesharetype;
	}

	public void setHedgesharetype(String hedgesharetype) {
		this.hedgesharetype = hedgesharetype;
	}

	public String getHedgetootalshare() {
		return hedgetootalshare;
	}

	public void setHedgetootalshare(String hedgetootalshare) {
		this.hedgetootalshare = hedgetootalshare;
	}

	public String getMaxcharge() {
		return maxcharge;
	}

	public void setMaxcharge(String maxcharge) {
		this.maxcharge = maxcharge;
	}

	public String getMinbalance() {
		return minbalance;
	}

	public void setMinbalance(String minbalance) {
		this.minbalance = minbalance;
	}

	public String getMincharge() {
		return mincharge;
	}

	public void setMincharge(String mincharge) {
		this.mincharge = mincharge;
	}

	public String getXyzztype() {
		return xyzztype;
	}

	public void setXyzztype(String xyzztype) {
		this.xyzztype = xyzztype;
	}
	
	public String getJeshbz() {
		return jeshbz;
	}
	
	public void setJeshbz(String jeshbz) {
		this.jeshbz = jeshbz;
	}

	public String getDiffscale() {
		return diffscale;
	}

	public void setDiffscale(String diffscale) {
		this.diffscale = diffscale;
	}

	public String getCapitalmode() {
		return capitalmode;
	}

	public void setCapitalmode(String capitalmode) {
		this.capitalmode = capitalmode;
	}
	
	/**
	 * syyy and syyydm are separate fields with separate accessors, so setting one leaves the other
	 * unchanged.
	 */
	public String getSyyy() {
		return syyy;
	}
	
	public void setSyyy(String syyy) {
		this.syyy = syyy;
	}
	
	public String getExponentcode() {
		return exponentcode;
	}
	
	public void setExponentcode(String exponentcode) {
		this.exponentcode = exponentcode;
	}
	
	public String getAvgexponenttype() {
		return avgexponenttype;
	}
	
	public void setAvgexponenttype(String avgexponenttype) {
		this.avgexponenttype = avgexponenttype;
	}
	
	public String getExptype() {
		return exptype;
	}
	
	public void setExptype(String exptype) {
		this.exptype = exptype;
	}
	
	public String getPauseflag() {
		return pauseflag;
	}
	
	public void setPauseflag(String pauseflag) {
		this.pauseflag = pauseflag;
	}

	/**
	 * avgexponenttype and the short, long and medium variants are four independent fields. Setting
	 * one does not fill or clear the others, so code that needs all of them must set each.
	 */
	public String getShortavgexponenttype() {
		return shortavgexponenttype;
	}
	
	public void setShortavgexponenttype(String shortavgexponenttype) {
		this.shortavgexponenttype = shortavgexponenttype;
	}
	
	public String getLongavgexponenttype() {
		return longavgexponenttype;
	}
	
	public void setLongavgexponenttype(String longavgexponenttype) {
		this.longavgexponenttype = longavgexponenttype;
	}
	
	public String getMediumavgexponenttype() {
		return mediumavgexponenttype;
	}
	
	public void setMediumavgexponenttype(String mediumavgexponenttype) {
		this.mediumavgexponenttype = mediumavgexponenttype;
	}

	public String getTotalcapital() {
		return totalcapital;
	}
	
	public void setTotalcapital(String totalcapital) {
		this.totalcapital = totalcapital;
	}
	public String getDeclaresum1() {
		return declaresum1;
	}
	
	public void setDeclaresum1(String declaresum1) {
		this.declaresum1 = declaresum1;
	}
	public String getDeclaresum2() {
		return declaresum2;
	}
	
	public void setDeclaresum2(String declaresum2) {
		this.declaresum2 = declaresum2;
	}
	public String getDeclaresum3() {
		return declaresum3;
	}
	
	public void setDeclaresum3(String declaresum3) {
		this.declaresum3 = declaresum3;
	}
	/**
	 * Ratio bounds are text, like the amounts. A caller comparing a value against prorateupper1 or
	 * proratelower1 must parse both sides itself.
	 */
	public String getProrateupper1() {
		return prorateupper1;
	}
	
	public void setProrateupper1(String prorateupper1) {
		this.prorateupper1 = prorateupper1;
	}
	public String getProratelower1() {
		return proratelower1;
	}
	
	public void setProratelower1(String proratelower1) {
		this.proratelower1 = proratelower1;
	}
	public String getProrateupper2() {
		return prorateupper2;
	}
	
	public void setProrateupper2(String prorateupper2) {
		this.prorateupper2 = prorateupper2;
	}
	public String getProratelower2() {
		return proratelower2;
	}
	
	public void setProratelower2(String proratelower2) {
		this.proratelower2 = proratelower2;
	}
	public String getProrateupper3() {
		return prorateupper3;
	}
	
	public void setProrateupper3(String prorateupper3) {
		this.prorateupper3 = prorateupper3;
	}
	public String getProratelower3() {
		return proratelower3;
	}
	
	public void setProratelower3(String proratelower3) {
		this.proratelower3 = proratelower3;
	}
	
	public String getRiskflag() {
		return riskflag;
	}
	
	public void setRiskflag(String riskflag) {
		this.riskflag = riskflag;
	}
	
	public String getTotalcfmsum() {
		return totalcfmsum;
	}
	
	public void setTotalcfmsum(String totalcfmsum) {
		this.totalcfmsum = totalcfmsum;
	}
	
	public String getTotalcfmmoney() {
		return totalcfmmoney;
	}
	
	public void setTotalcfmmoney(String totalcfmmoney) {
		this.totalcfmmoney = totalcfmmoney;
	}
	
	public String getSharetype() {
		return sharetype;
	}
	
	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}

	public String getBusinname() {
		return businname;
	}
	public void setBusinname(String businname) {
		this.businname = businname;
	}
	public String getZhdm() {
		return zhdm;
	}
	public void setZhdm(String zhdm) {
		this.zhdm = zhdm;
	}
	/**
	 * The two payment fields are the last plain accessor pairs and follow the same pattern: no
	 * conversion, with null until set.
	 */
	public String getPaymentaccono() {
		return paymentaccono;
	}
	public void setPaymentaccono(String paymentaccono) {
		this.paymentaccono = paymentaccono;
	}
	public String getPaymentbalatype() {
		return paymentbalatype;
	}
	public void setPaymentbalatype(String paymentbalatype) {
		this.paymentbalatype = paymentbalatype;
	}
}
