/*
 * Minimum and maximum trade amounts plus the counterpart fund code, all kept as strings. Callers
 * must parse the limits before comparing them, since in string order "90" comes after "100".
 */
package com.teldatro.huashang.bean;

/**
 * 交易限额查询【S022】
 */
public class ITradeLimitQueryInfo {
	private String minValue;// 最低限额
	private String maxValue;// 最高限额
	private String otherFundCode;// 对方基金代码

	public String getMinValue() {
		return minValue;
	}
	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}
	public String getMaxValue() {
		return maxValue;
	}
	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}
	public String getOtherFundCode() {
		return otherFundCode;
	}
	public void setOtherFundCode(String otherFundCode) {
		this.otherFundCode = otherFundCode;
	}
}
