/*
 * Serializable row for a fund list. It holds mostly private String fields with plain getters and
 * setters, plus two boolean flags that default to false and a public type field that also has
 * accessors. Nothing is parsed or validated, so numeric and date values stay as text and may be
 * null.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

public class IFundListInfo implements Serializable {

    private String fundcode;// 基金代码
    private String fundname;// 基金名称
    private String fundstate;// 渠道下基金交易状态标识
    private String income;// 万份收益
    private String incomeratio;// 收益率
    private String navdate;// 净值日期
    /**
     * ismoneyfund is text, not a boolean, so callers compare its string value and must handle
     * null.
     */
    private String ismoneyfund;// 是否货币基金
    private String pernetvalue;// 当日净值
    private String sharetype;// 默认收费方式代码
    private String fundtype;
    /**
     * hf_incomeratio is a separate field from incomeratio; neither setter changes the other.
     */
    private String hf_incomeratio;
    private String risklevel;// 风险等级
    /**
     * Defaults to false; under JavaBeans naming, isClick() and setClick() expose it as the
     * property click.
     */
    private boolean isClick;
    /**
     * Defaults to false until setRenorshen(true) is called.
     */
    private boolean renorshen;

    /**
     * Public and also wrapped by getType and setType, so direct field writes and setter calls have
     * the same effect.
     */
    public String type;//类型;
    
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    /**
     * Boolean getter in the is-prefix form; it returns false for a freshly built row.
     */
    public boolean isClick() {
        return isClick;
    }
    public boolean isRenorshen() {
        return renorshen;
    }
    public void setRenorshen(boolean renorshen) {
        this.renorshen = renorshen;
    }
    public void setClick(boolean isClick) {
        this.isClick = isClick;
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
    public String getFundstate() {
        return fundstate;
    }
    public void setFundstate(String fundstate) {
        this.fundstate = fundstate;
    }
    public String getIsmoneyfund() {
        return ismoneyfund;
    }
    public void setIsmoneyfund(String ismoneyfund) {
        this.ismoneyfund = ismoneyfund;
    }
    public String getRisklevel() {
        return risklevel;
    }
    public void setRisklevel(String risklevel) {
        this.risklevel = risklevel;
    }
    public String getSharetype() {
        return sharetype;
    }
    public void setSharetype(String sharetype) {
        this.sharetype = sharetype;
    }
    public String getFundtype() {
        return fundtype;
    }
    public void setFundtype(String fundtype) {
        this.fundtype = fundtype;
    }
    public String getHf_incomeratio() {
        return hf_incomeratio;
    }
    public void setHf_incomeratio(String hf_incomeratio) {
        this.hf_incomeratio = hf_incomeratio;
    }
    public String getIncome() {
        return income;
    }
    public void setIncome(String income) {
        this.income = income;
    }
    public String getIncomeratio() {
        return incomeratio;
    }
    public void setIncomeratio(String incomeratio) {
        this.incomeratio = incomeratio;
    }
    public String getNavdate() {
        return navdate;
    }
    public void setNavdate(String navdate) {
        this.navdate = navdate;
    }
    /**
     * Returns the stored text as is; no rounding or formatting happens here.
     */
    public String getPernetvalue() {
        return pernetvalue;
    }
    public void setPernetvalue(String pernetvalue) {
        this.pernetvalue = pernetvalue;
    }
}
