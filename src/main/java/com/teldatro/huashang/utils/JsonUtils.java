/*
 * Maps org.json objects onto plain beans by matching each declared field name to a JSON key
 * through reflection. Both fromJson overloads feed toBean, which needs a no-argument constructor.
 * Failures become null or a partial list instead of exceptions.
 */
package com.teldatro.huashang.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * json解析工具类
 */
public class JsonUtils {

	/**
	 * 取json对象中key对应的值，对象和数组返回其json文本；json无效或没有该key时返回""
	 */
	public static String getJsonStr(String json, String key) {
		try {
			return new JSONObject(json).getString(key);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 把json对象按同名字段转换为实体类，解析失败返回null
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			return toBean(new JSONObject(json), clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 把json对象中key对应的数组转换为实体类集合；出错时返回已解析的部分
	 */
	public static <T> List<T> fromJson(String json, Class<T> clazz, String key) {
		List<T> list = new ArrayList<T>();
		try {
			// A missing key or a value that is not an array throws here, so the returned list
			// stays empty.
			JSONArray array = new JSONObject(json).getJSONArray(key);
			for (int i = 0; i < array.length(); i++) {
				// A failing element ends the loop; the items before it remain, e.g. a failure at
				// index 2 returns two beans.
				list.add(toBean(array.getJSONObject(i), clazz));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 按字段名赋值，json中没有或为null的字段保持默认值
	 */
	private static <T> T toBean(JSONObject object, Class<T> clazz) throws Exception {
		T bean = clazz.newInstance();
		// Only the class's own fields are scanned, so inherited fields stay unset, and fields of
		// types not listed below are skipped.
		for (Field field : clazz.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			String name = field.getName();
			// isNull is true for an absent key and for JSON null alike, so such fields keep their
			// Java defaults.
			if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || object.isNull(name)) {
				continue;
			}
			field.setAccessible(true);
			Class<?> type = field.getType();
			if (type == String.class) {
				field.set(bean, object.getString(name));
			} else if (type == int.class || type == Integer.class) {
				field.set(bean, object.getInt(name));
			} else if (type == long.class || type == Long.class) {
				field.set(bean, object.getLong(name));
			} else if (type == double.class || type == Double.class) {
				field.set(bean, object.getDouble(name));
			} else if (type == float.class || type == Float.class) {
				// JSONObject has no float getter, so the double is narrowed.
				field.set(bean, (float) object.getDouble(name));
			} else if (type == boolean.class || type == Boolean.class) {
				field.set(bean, object.getBoolean(name));
			}
		}
		return bean;
	}
}
