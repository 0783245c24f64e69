/*
 * Read-only record of one bank card's fee discounts, with the subscription and fixed-investment
 * discounts kept as unparsed strings.
 */
package com.teldatro.huashang.bean;

/**
 * 费率优惠，由JsonUtils.fromJson按字段名填充
 */
public class ServiceRateFavorableBean {
	private String name;// 银行卡名称
	private String shengou;// 申购折扣
	private String dintou;// 定投折扣

	public String getName() {
		return name;
	}
	public String getShengou() {
		return shengou;
	}
	public String getDintou() {
		return dintou;
	}
}
