/*
 * Holds one row of a fund net-value query as a serializable bean. The row has code, name, date,
 * value and yield figures, status and category, all as text, plus a boolean checked flag. Setters
 * and getters pass values through unchanged, and toString lists the text fields for logging.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

/**
 * 基金净值查询
 */
public class NetAssetsBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as false. It is not part of toString, so logged output never shows whether a row was
	 * checked.
	 */
	private boolean checked;

	private String jjdm;// 基金代码
	private String jjmc;// 基金名称
	private String jzrq;// 净值日期
	private String dwjz;// 单位净值
	private String ljjz;// 累计净值
	private String wfsy;// 万份收益
	private String qrnh;// 7日年化
	private String rzdf;// 日增长率
	private String jjzt;// 基金状态
	private String jjlx;// 基金分类
	private String jjlxname;//基金分类名称
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getJjdm() {
		return jjdm;
	}

	public void setJjdm(String jjdm) {
		this.jjdm = jjdm;
	}

	public String getJjmc() {
		return jjmc;
	}

	public void setJjmc(String jjmc) {
		this.jjmc = jjmc;
	}

	public String getJzrq() {
		return jzrq;
	}

	public void setJzrq(String jzrq) {
		this.jzrq = jzrq;
	}

	public String getDwjz() {
		return dwjz;
	}

	public void setDwjz(String dwjz) {
		this.dwjz = dwjz;
	}

	public String getLjjz() {
		return ljjz;
	}

	public void setLjjz(String ljjz) {
		this.ljjz = ljjz;
	}

	public String getWfsy() {
		return wfsy;
	}

	public void setWfsy(String wfsy) {
		this.wfsy = wfsy;
	}

	public String getQrnh() {
		return qrnh;
	}

	public void setQrnh(String qrnh) {
		this.qrnh = qrnh;
	}

	public String getRzdf() {
		return rzdf;
	}

	public void setRzdf(String rzdf) {
		this.rzdf = rzdf;
	}

	public String getJjzt() {
		return jjzt;
	}

	public void setJjzt(String jjzt) {
		this.jjzt = jjzt;
	}

	public String getJjlx() {
		return jjlx;
	}

	public void setJjlx(String jjlx) {
		this.jjlx = jjlx;
	}
	
	public String getJjlxname() {
		return jjlxname;
	}

	public void setJjlxname(String jjlxname) {
		this.jjlxname = jjlxname;
	}

	@Override
	public String toString() {
		// Joins the eleven text fields in declaration order. Unset fields appear as the word null,
		// so an instance with only jjdm set prints jjmc=null and so on.
		return "NetAssetsBean [jjdm=" + jjdm + ", jjmc=" + jjmc + ", jzrq="
				+ jzrq + ", dwjz=" + dwjz + ", ljjz=" + ljjz + ", wfsy="
				+ wfsy + ", qrnh=" + qrnh + ", rzdf=" + rzdf + ", jjzt=" + jjzt
				+ ", jjlx=" + jjlx + ", jjlxname=" + jjlxname+"]";
	}
}
