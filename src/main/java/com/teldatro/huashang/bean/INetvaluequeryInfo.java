/*
 * Holds one fund's net-value quote and is also a local database entity keyed by fund code. Yields
 * and net value are already converted to float. The state is stored twice, as a single char and as
 * its display name.
 */
package com.teldatro.huashang.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 基金净值查询【S007】，由天利宝页面存入本地数据库（xUtils DbUtils）
 */
public class INetvaluequeryInfo {
	private String fundname;// 基金名称
	@Id
	private String fundcode;// 基金代码，数据库主键：再次保存时替换该基金的行
	private String navdate;// 净值日期
	/**
	 * The primitive fields (fundstate, isby and the three floats) default to the zero char, false
	 * or 0.0 instead of null when never set.
	 */
	private char fundstate;// 基金状态
	private String sfundstate;// 基金状态名称
	private boolean isby;// 是否可买
	private float incomeratio;// 七日年化
	private float hf_incomeratio;// 万份收益
	private float pernetvalue;// 单位净值

	/**
	 * fundname can be set but has no getter in this class.
	 */
	public void setFundname(String fundname) {
		this.fundname = fundname;
	}
	public String getFundcode() {
		return fundcode;
	}
	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}
	public String getNavdate() {
		return navdate;
	}
	public void setNavdate(String navdate) {
		this.navdate = navdate;
	}
	public char getFundstate() {
		return fundstate;
	}
	public void setFundstate(char fundstate) {
		this.fundstate = fundstate;
	}
	public String getSfundstate() {
		return sfundstate;
	}
	public void setSfundstate(String sfundstate) {
		this.sfundstate = sfundstate;
	}
	public boolean isIsby() {
		return isby;
	}
	public void setIsby(boolean isby) {
		this.isby = isby;
	}
	public float getIncomeratio() {
		return incomeratio;
	}
	public void setIncomeratio(float incomeratio) {
		this.incomeratio = incomeratio;
	}
	public float getHf_incomeratio() {
		return hf_incomeratio;
	}
	public void setHf_incomeratio(float hf_incomeratio) {
		this.hf_incomeratio = hf_incomeratio;
	}
	public float getPernetvalue() {
		return pernetvalue;
	}
	public void setPernetvalue(float pernetvalue) {
		this.pernetvalue = pernetvalue;
	}
}
