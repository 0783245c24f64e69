/*
 * Key–value pair for one data-dictionary entry; Serializable, so instances can be put into a
 * Bundle.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

/**
 * 数据字典项
 */
public class IDictInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String key;// 字典键
	private String value;// 字典值

	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
