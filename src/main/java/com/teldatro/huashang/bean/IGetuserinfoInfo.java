/*
 * Customer profile data where every field has a getter and none has a setter, so values can only
 * be set reflectively. Because filling goes by field name, renaming a field changes which response
 * key fills it.
 */
package com.teldatro.huashang.bean;

/**
 * 客户信息查询【C010】，由JsonUtils.fromJson按字段名填充
 */
public class IGetuserinfoInfo {
	private String customerappellation;// 客户名称
	private String idtype;// 证件类型
	private String idno;// 证件号码
	private String idnostr;// 证件号码（掩码）
	private String communicationaddr;// 通讯地址
	private String zipcode;// 邮编
	private String email;// 电子邮箱
	private String handset;// 手机号码
	private String fundacco;// 基金账号

	public String getCustomerappellation() {
		return customerappellation;
	}
	public String getIdtype() {
		return idtype;
	}
	public String getIdno() {
		return idno;
	}
	public String getIdnostr() {
		return idnostr;
	}
	public String getCommunicationaddr() {
		return communicationaddr;
	}
	public String getZipcode() {
		return zipcode;
	}
	public String getEmail() {
		return email;
	}
	public String getHandset() {
		return handset;
	}
	public String getFundacco() {
		return fundacco;
	}
}
