/*
 * Serializable record of query result fields; each is a String that stays null until its setter
 * runs. Nothing here parses or checks values, so callers convert numbers and dates themselves and
 * must handle null. Apart from bankname, which is a public field with no accessors, each field is
 * private with a plain getter and setter. The response-level code, message and totalrecords sit on
 * each instance beside the row details.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

public class IBonusqueryInfo implements Serializable{

    /**
     * code, message and totalrecords are stored on each instance rather than in a separate
     * response object.
     */
    private String code;
    private String message;
    private String totalrecords;
    private String bankacco;
    private String balancecoin;
    /**
     * Public with no getter or setter, so tools that go through JavaBeans accessors do not see it,
     * while direct field access works.
     */
    public String bankname;
    private String bonusshare;// 分红份额
    /**
     * bonustotalsum and factbonussum are stored independently; nothing here derives one from the
     * other or checks that they agree.
     */
    private String bonustotalsum;
    /**
     * confirmdate and enrolldate are plain text with no enforced format, so any date comparison or
     * sorting needs the caller to parse them first.
     */
    private String confirmdate;
    private String enrolldate;// 权益登记日
    private String enrollshare;// 权益登记份额
    private String factbonussum;// 实际分红总金额
    private String freezesum;
    private String freezeshare;
    private String fundacco;
    private String fundcode;
    private String fundname;
    /**
     * incometax, poundage and the per-share amounts below are kept as text; any arithmetic on them
     * needs parsing, and null must be handled.
     */
    private String incometax;
    private String meloncutting;
    private String melonmethod;// 分红方式类型
    private String netvalue;
    private String poundage;
    private String shareperbonus;
    private String sharetype;
    private String sumperbonus;
    private String taconfirmserial;
    private String tradeacco;

    /**
     * melonmethodStr is separate from melonmethod; neither setter updates the other, so both must
     * be set for them to agree.
     */
    private String melonmethodStr;// 分红方式类型

    /**
     * agencytype and agencyno are independent fields; setting one leaves the other unchanged.
     */
    private String agencytype;
    private String agencyno;// 申请通道标识
    /**
     * occurbankacco and occurbankno are kept apart from bankacco; nothing here copies one into the
     * other.
     */
    private String occurbankacco;// 确认银行账号
    private String occurbankno;// 确认银行编号


    /**
     * The accessors below are plain reads and writes with no validation, copying or defaults; a
     * getter returns null for any field never set, and every setter accepts null.
     */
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

    public String getBonusshare() {
        return bonusshare;
    }

    public void setBonusshare(String bonusshare) {
        this.bonusshare = bonusshare;
    }

    public String getBonustotalsum() {
        return bonustotalsum;
    }

    public void setBonustotalsum(String bonustotalsum) {
        this.bonustotalsum = bonustotalsum;
    }

    public String getConfirmdate() {
        return confirmdate;
    }

    public void setConfirmdate(String confirmdate) {
        this.confirmdate = confirmdate;
    }

    public String getEnrolldate() {
        return enrolldate;
    }

    public void setEnrolldate(String enrolldate) {
        this.enrolldate = enrolldate;
    }

    public String getEnrollshare() {
        return enrollshare;
    }

    public void setEnrollshare(String enrollshare) {
        this.enrollshare = enrollshare;
    }

    public String getFactbonussum() {
        return factbonussum;
    }

    public void setFactbonussum(String factbonussum) {
        this.factbonussum = factbonussum;
    }

    public String getFreezeshare() {
        return freezeshare;
    }

    public void setFreezeshare(String freezeshare) {
        this.freezeshare = freezeshare;
    }

    public String getFreezesum() {
        return freezesum;
    }

    public void setFreezesum(String freezesum) {
        this.freezesum = freezesum;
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

    public String getIncometax() {
        return incometax;
    }

    public void setIncometax(String incometax) {
        this.incometax = incometax;
    }

    public String getMeloncutting() {
        return meloncutting;
    }

    public void setMeloncutting(String meloncutting) {
        this.meloncutting = meloncutting;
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

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getShareperbonus() {
        return shareperbonus;
    }

    public void setShareperbonus(String shareperbonus) {
        this.shareperbonus = shareperbonus;
    }

    public String getSharetype() {
        return sharetype;
    }

    public void setSharetype(String sharetype) {
        this.sharetype = sharetype;
    }

    public String getSumperbonus() {
        return sumperbonus;
    }

    public void setSumperbonus(String sumperbonus) {
        this.sumperbonus = sumperbonus;
    }

    public String getTaconfirmserial() {
        return taconfirmserial;
    }

    public void setTaconfirmserial(String taconfirmserial) {
        this.taconfirmserial = taconfirmserial;
    }

    public String getTradeacco() {
        return tradeacco;
    }

    public void setTradeacco(String tradeacco) {
        this.tradeacco = tradeacco;
    }

    /**
     * Returns only what setMelonmethodStr stored; it is not computed from melonmethod.
     */
    public String getMelonmethodStr() {
        return melonmethodStr;
    }

    public void setMelonmethodStr(String melonmethodStr) {
        this.melonmethodStr = melonmethodStr;
    }

    /**
     * The occurbank accessors follow the same pattern and are never filled from bankacco.
     */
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

    public String getAgencyno() {
        return agencyno;
    }

    public void setAgencyno(String agencyno) {
        this.agencyno = agencyno;
    }

    /**
     * Like every other accessor here, setAgencytype stores its argument unchanged, including null
     * or an empty string.
     */
    public String getAgencytype() {
        return agencytype;
    }

    public void setAgencytype(String agencytype) {
        this.agencytype = agencytype;
    }
}
