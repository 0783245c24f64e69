/*
 * Read-only, serializable record of one latest activity; all five fields are strings set
 * reflectively by name, and type tells callers whether content is a web address or escaped web
 * page markup.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

/**
 * 最新活动，由JsonUtils.fromJson按字段名填充
 */
public class ServiceNewestActivityBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;// 标题
	private String image;// 图片地址
	private String type;// 1 内容为网址，2 内容为转义的网页
	private String content;// 内容
	private String create_time;// 创建时间（秒）

	public String getTitle() {
		return title;
	}
	public String getImage() {
		return image;
	}
	public String getType() {
		return type;
	}
	public String getContent() {
		return content;
	}
	public String getCreate_time() {
		return create_time;
	}
}
