/*
 * Static get and save helpers over one private preferences file, for strings, booleans and whole
 * objects. Objects go through Java serialization and then base64 into a string entry, and come
 * back by the reverse path. saveObject and getObject must therefore use the same key, and the
 * stored class must stay compatible for deserialization.
 */
package com.teldatro.huashang.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatro.huashang.utils.BASE64Coding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences存取工具类，键见SharePreferencesKey
 */
public class SharedPreferencesUtils {

	private static final String FILE_NAME = "huashang";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void saveString(Context context, String key, String value) {
		// commit writes synchronously and blocks the calling thread until the file is written; its
		// success result is ignored.
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getPreferences(context).getBoolean(key, defValue);
	}

	/**
	 * 保存对象：序列化后以base64字符串存储，对象须实现Serializable
	 */
	public static void saveObject(Context context, String key, Object object) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			// Closing before toByteArray flushes the stream's buffered block data, so the stored
			// bytes hold the complete object.
			oos.close();
			saveString(context, key, BASE64Coding.encode(baos.toByteArray()));
		} catch (Exception e) {
			// Any failure, such as a non-serializable object, is only logged and nothing is
			// written, so the previous value under key stays.
			e.printStackTrace();
		}
	}

	/**
	 * 读取对象，没有保存过或读取失败时返回null
	 */
	public static Object getObject(Context context, String key) {
		String value = getString(context, key, null);
		if (value == null) {
			return null;
		}
		try {
			// A corrupt base64 string or a class that no longer matches throws here and ends in
			// the null return below.
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(BASE64Coding.decode(value)));
			Object object = ois.readObject();
			ois.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
