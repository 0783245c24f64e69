/*
 * Result of a subscription request: serial number, return code and message.
 */
package com.teldatro.huashang.bean;

/**
 * 申购申请结果【T003】
 */
public class IPurchaseInfo {
	private String applyserial;// 申请编号
	private String code;// 返回码
	private String message;// 返回信息
	/**
	 * Public with no getter or setter, unlike the other three fields.
	 */
	public String requestdate;// 申请日期

	public String getApplyserial() {
		return applyserial;
	}
	public void setApplyserial(String applyserial) {
		this.applyserial = applyserial;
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
}
