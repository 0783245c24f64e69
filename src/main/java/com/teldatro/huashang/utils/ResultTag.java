/*
 * Defines string tags that identify a trading action. They cover position-page actions (subscribe,
 * redeem, transfer, bonus mode, withdraw) and fixed-investment actions for common and smart plans:
 * add, control, pause, resume, stop and alter. Every value differs from the others, so comparing a
 * tag with equals matches exactly one action. Field suffixes and values do not always match, as
 * with TAG_RESULT_7_PAUSE holding "CONTROL_COMMON_7_PAUSE".
 */
package com.teldatro.huashang.utils;

public class ResultTag {

	/** 持仓页面标签 */
	/**申购*/
	public static final String TAG_RESULT_1 = "SUBSCRIDE";
	/**赎回*/
	public static final String TAG_RESULT_2 = "REDEMPTION";
	/**转换*/
	public static final String TAG_RESULT_3 = "TRANSFER";
	/**分红方式*/
	public static final String TAG_RESULT_4 = "BONUSMODE";
	
	/**提现*/
	public static final String TAG_RESULT_5 = "WITHDRAW";
	/** 定投页面标签 */

	/**
	 * 普通定投
	 */
	public static final String TAG_RESULT_6 = "ADD_COMMON_VALUE";

	/**
	 *普通定投控制
	 * */
	public static final String TAG_RESULT_7 = "CONTROL_COMMON_VALUE";
	/**
	 *暂停普通定投
	 * */
	public static final String TAG_RESULT_7_PAUSE = "CONTROL_COMMON_7_PAUSE";

	/**
	 *恢复普通定投
	 * */
	public static final String TAG_RESULT_7_RESUME = "CONTROL_COMMON_7_RESUME";

	/**
	 *终止普通定投
	 * */
	public static final String TAG_RESULT_7_STOP = "CONTROL_COMMON_7_STOP";

	/**
	 *变更普通定投
	 * */
	public static final String TAG_RESULT_7_ALTER = "CONTROL_COMMON_7_ALTER";

	/**
	 *智能定投
	 * */
	public static final String TAG_RESULT_8 = "ADD_SMART_VALUE";

	/**
	 *智能定投控制
	 * */
	public static final String TAG_RESULT_9 = "CONTROL_SMART_VALUE";
	/**
	 *暂停智能定投
	 * */
	public static final String TAG_RESULT_9_PAUSE = "CONTROL_SMART_9_PAUSE";

	/**
	 *恢复智能定投
	 * */
	public static final String TAG_RESULT_9_RESUME = "CONTROL_SMART_9_RESUME";

	/**
	 *终止智能定投
	 * */
	public static final String TAG_RESULT_9_STOP = "CONTROL_SMART_9_STOP";

	/**
	 *变更智能定投
	 * */
	public static final String TAG_RESULT_9_ALTER = "CONTROL_SMART_9_ALTER";

}
