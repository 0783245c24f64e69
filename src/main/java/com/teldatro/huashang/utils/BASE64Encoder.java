/*
 * Encodes bytes to single-line base64 through Android's Base64.
 */
package com.teldatro.huashang.utils;

import android.util.Base64;

import java.nio.ByteBuffer;

/**
 * base64编码（标准字母表，带=补位，不换行）
 */
public class BASE64Encoder {

	public String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public String encode(ByteBuffer byteBuffer) {
		// Consumes the buffer's remaining bytes and advances its position to its limit, so a
		// second call on the same buffer encodes nothing.
		byte[] bytes = new byte[byteBuffer.remaining()];
		byteBuffer.get(bytes);
		return encode(bytes);
	}
}
