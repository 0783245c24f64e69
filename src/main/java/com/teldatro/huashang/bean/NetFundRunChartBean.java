/*
 * Plain holder for one point of a fund's net-value chart: private fields exposed through matching
 * getters and setters, with no checks and no derived values, so each field reads back exactly what
 * was last set.
 */
package com.teldatro.huashang.bean;

public class NetFundRunChartBean {
    private String date;
    /**
     * The four numeric fields are primitive doubles, so one that was never set reads as 0.0 and
     * cannot be told apart from a real zero.
     */
    private double dwjz;//单位净值
    private String jjdm; //基金代码
    private String jjmc; //基金名称
    private String jzrq; //净值日期
    private double ljjz;//累计净值
    private double qrsyl; //七日年化收益率
    private double wfsy;//万份收益

    public double getWfsy() {
        return wfsy;
    }

    public void setWfsy(double wfsy) {
        this.wfsy = wfsy;
    }

    public double getLjjz() {
        return ljjz;
    }

    public void setLjjz(double ljjz) {
        this.ljjz = ljjz;
    }

    public String getJjmc() {
        return jjmc;
    }

    public void setJjmc(String jjmc) {
        this.jjmc = jjmc;
    }

    public double getQrsyl() {
        return qrsyl;
    }

    public void setQrsyl(double qrsyl) {
        this.qrsyl = qrsyl;
    }

    public String getJjdm() {
        return jjdm;
    }

    public void setJjdm(String jjdm) {
        this.jjdm = jjdm;
    }

    public double getDwjz() {
        return dwjz;
    }

    public void setDwjz(double dwjz) {
        this.dwjz = dwjz;
    }

    public String getJzrq() {
        return jzrq;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
