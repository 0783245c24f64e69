/*
 * Static screen-metric helpers that read the context's display metrics and dimension resources.
 */
package com.teldatro.huashang.utils;

import android.content.Context;

/**
 * 屏幕环境工具类
 */
public class EvmUtil {
	/**
	 * 屏幕密度
	 */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 将dp值转换为px值
	 */
	public static int dip2px(Context context, float dpValue) {
		return FormatParamsUtils.dip2px(context, dpValue);
	}

	/**
	 * 取dimen资源的像素值
	 */
	public static int getPxFromDimen(Context context, int dimenId) {
		// getDimensionPixelSize rounds to whole pixels and returns at least 1 for a non-zero
		// dimension.
		return context.getResources().getDimensionPixelSize(dimenId);
	}
}
