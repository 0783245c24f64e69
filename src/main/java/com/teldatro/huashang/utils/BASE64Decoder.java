/*
 * Decodes base64 text with Android's Base64 using default flags and returns the raw bytes.
 */
package com.teldatro.huashang.utils;

import android.util.Base64;

/**
 * base64解码
 */
public class BASE64Decoder {

	public byte[] decodeBuffer(String str) {
		return Base64.decode(str, Base64.DEFAULT);
	}
}
