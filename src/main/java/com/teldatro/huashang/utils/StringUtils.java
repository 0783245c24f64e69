/*
 * Formats values for display by masking a bank card number and rendering Float or Double amounts
 * with two or four decimal places.
 */
package com.teldatro.huashang.utils;

import java.text.DecimalFormat;

public class StringUtils {
	
	/**
	 * 银行工具方法：将银行卡号中间部分用*代替
	 * 
	 * @param bankacco
	 *            银行卡号
	 * @return 前4位 + "****" + 后3位；卡号为空或少于10位时返回空串
	 */
	public static String initbackcoo(String bankacco) {
		// 银行卡号
		if (null == bankacco || bankacco.equals("")
				|| bankacco.length() < 10) {
			// Input that is null, empty or shorter than 10 characters returns an empty string
			// rather than a partial mask.
			return "";
		} else {
			StringBuffer str = new StringBuffer(bankacco);
			String str1 = str.substring(0, 4);
			String str2 = str.substring(str.length() - 3, str.length());
			// For example, 6222021234567890 becomes 6222****890; the mask is always four asterisks
			// whatever the length hidden.
			return str1 + "****" + str2;
		}
	}
	
	//float型格式化
	public static String inittwo(Float s) {
		DecimalFormat two = new DecimalFormat("0.00");
		// The pattern keeps at least one integer digit and exactly two decimals, so 0.5 becomes
		// 0.50.
		return two.format(s);
	}

	public static String inittwo(Double s) {
		DecimalFormat two = new DecimalFormat("0.00");
		return two.format(s);
	}

	public static String init4(Float s) {
		DecimalFormat two = new DecimalFormat("0.0000");
		return two.format(s);
	}
	public static String init4(Double s) {
		DecimalFormat two = new DecimalFormat("0.0000");
		return two.format(s);
	}
}
