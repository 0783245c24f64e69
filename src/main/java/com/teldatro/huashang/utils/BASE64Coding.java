/*
 * Wraps Base64 encoding of strings, byte arrays and byte buffers, and decoding back to bytes; each
 * call creates a fresh encoder or decoder.
 */
package com.teldatro.huashang.utils;

import java.nio.ByteBuffer;

public class BASE64Coding {
	/**
	 * base64编码
	 */
	public static String encode(String str) {
		BASE64Encoder encoder = new BASE64Encoder();
		// getBytes() uses the platform default charset.
		return encoder.encode(str.getBytes());
	}

	public static String encode(byte[] key) {
		BASE64Encoder encoder = new BASE64Encoder();
		return encoder.encode(key);
	}

	public static String encode(ByteBuffer byteBuffer) {
		BASE64Encoder encoder = new BASE64Encoder();
		return encoder.encode(byteBuffer);
	}

	/**
	 * base64解码，失败时返回null
	 */
	public static byte[] decode(String key) {
		byte[] keybyte = null;
		try {
			BASE64Decoder decoder = new BASE64Decoder();
			// Any exception is swallowed and keybyte stays null, so callers must check for null.
			keybyte = decoder.decodeBuffer(key);
		} catch (Exception e) {
		}
		return keybyte;
	}
}
