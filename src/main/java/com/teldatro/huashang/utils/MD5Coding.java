package com.teldatro.huashang.utils;

import java.security.MessageDigest;

/**
 * Hashes a string's UTF-8 bytes with MD5, masking each digest byte to 0–255 to get two hex digits;
 * any exception, even from null input, is rethrown unchecked.
 */
public class MD5Coding {
	/**
	 * MD5加密，返回32位小写十六进制字符串
	 */
	public static String md5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
