/*
 * Holds a few text values behind getters and setters that store and return references unchanged,
 * with no validation, so unset fields read as null.
 */
package com.teldatro.huashang.bean;

public class IValuagrredeemchangeInfo {
	private String applyserial;
	private String code;
	private String message;
	private String nextdate;
	private String serial;
	/**
	 * tradedate is public and has no getter or setter, so it is read and written only by direct
	 * field access.
	 */
	public String tradedate;
	private String xyh;
	public String getApplyserial() {
		return applyserial;
	}
	public void setApplyserial(String applyserial) {
		this.applyserial = applyserial;
	}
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
	public String getNextdate() {
		return nextdate;
	}
	public void setNextdate(String nextdate) {
		this.nextdate = nextdate;
	}
	public String getSerial() {
		return serial;
	}
	/**
	 * The serial value is stored as given, with no check against applyserial.
	 */
	public void setSerial(String serial) {
		this.serial = serial;
	}
	
	
}
