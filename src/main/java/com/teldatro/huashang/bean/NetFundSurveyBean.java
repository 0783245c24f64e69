/*
 * Plain holder for a fund's profile: free-text String fields plus three int codes (jjfg, jjxz,
 * jjzt), each with a separate name String (jjfgm, jjxzm, jjztm). Every accessor reads or writes
 * only its own field, so nothing keeps a code and its name in step, and a caller must set both.
 */
package com.teldatro.huashang.bean;

public class NetFundSurveyBean {

    private String fxlx; //风险类型
    private String fxrq; //发行日期
    private String glr; //管理人
    private String jjdm; //基金代码
    private String jjfgm;//基金风格名称
    private String jjjj;//基金简介
    private String jjjl;//基金经理
    private String jjln;//投资理念
    private String jjmc;//基金名称
    private String jjztm;//基金状态名称
    private String sxrq;
    private String tzfw;//投资范围
    private String yjbjjz; //业绩比较基准
    /**
     * gptzbl, tzcl, tgr and tzmb are kept as text like the rest, so no parsing or arithmetic
     * happens here and any number format comes through exactly as set.
     */
    private String gptzbl;
    private String tzcl;
    private String tgr;
    private String tzmb;

    /**
     * These int codes default to 0 when never set, so a 0 cannot be told apart from a missing
     * value.
     */
    private int jjfg;//基金风格
    private int jjxz; //基金性质
    private int jjzt;//基金状态

    public String getTzcl() {
        return tzcl;
    }

    public void setTzcl(String tzcl) {
        this.tzcl = tzcl;
    }

    public String getGptzbl() {
        return gptzbl;
    }

    public void setGptzbl(String gptzbl) {
        this.gptzbl = gptzbl;
    }

    public String getJjmc() {
        return jjmc;
    }

    public void setJjmc(String jjmc) {
        this.jjmc = jjmc;
    }

    public String getTgr() {
        return tgr;
    }

    public void setTgr(String tgr) {
        this.tgr = tgr;
    }

    public String getTzmb() {
        return tzmb;
    }

    public void setTzmb(String tzmb) {
        this.tzmb = tzmb;
    }

    public int getJjzt() {
        return jjzt;
    }

    /**
     * Does not touch jjztm; after changing the status code, set its name too or the two disagree.
     */
    public void setJjzt(int jjzt) {
        this.jjzt = jjzt;
    }

    public String getSxrq() {
        return sxrq;
    }

    public void setSxrq(String sxrq) {
        this.sxrq = sxrq;
    }

    public String getJjdm() {
        return jjdm;
    }

    public void setJjdm(String jjdm) {
        this.jjdm = jjdm;
    }

    public String getFxlx() {
        return fxlx;
    }

    public void setFxlx(String fxlx) {
        this.fxlx = fxlx;
    }


    /**
     * Reads jjxzm, which is declared further down beside the status accessors; Java allows a field
     * to be used before its declaration in the class body.
     */
    public String getJjxzm() {
        return jjxzm;
    }

    public void setJjxzm(String jjxzm) {
        this.jjxzm = jjxzm;
    }

    public String getFxrq() {
        return fxrq;
    }

    public void setFxrq(String fxrq) {
        this.fxrq = fxrq;
    }

    public String getTzfw() {
        return tzfw;
    }

    public void setTzfw(String tzfw) {
        this.tzfw = tzfw;
    }

    public String getJjln() {
        return jjln;
    }

    public void setJjln(String jjln) {
        this.jjln = jjln;
    }

    public String getJjjj() {
        return jjjj;
    }

    public void setJjjj(String jjjj) {
        this.jjjj = jjjj;
    }

    public int getJjxz() {
        return jjxz;
    }

    public void setJjxz(int jjxz) {
        this.jjxz = jjxz;
    }

    public String getJjjl() {
        return jjjl;
    }

    public void setJjjl(String jjjl) {
        this.jjjl = jjjl;
    }

    public String getGlr() {
        return glr;
    }

    public void setGlr(String glr) {
        this.glr = glr;
    }

    public String getYjbjjz() {
        return yjbjjz;
    }

    public void setYjbjjz(String yjbjjz) {
        this.yjbjjz = yjbjjz;
    }

    /**
     * Paired with jjxz only by convention; setJjxz leaves it unchanged.
     */
    private String jjxzm; //基金性质名称

    public String getJjztm() {
        return jjztm;
    }

    public void setJjztm(String jjztm) {
        this.jjztm = jjztm;
    }

    public int getJjfg() {
        return jjfg;
    }

    /**
     * Like the other codes, setting jjfg leaves jjfgm as it was.
     */
    public void setJjfg(int jjfg) {
        this.jjfg = jjfg;
    }

    public String getJjfgm() {
        return jjfgm;
    }

    public void setJjfgm(String jjfgm) {
        this.jjfgm = jjfgm;
    }
}
