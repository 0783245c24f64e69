package com.teldatro.huashang.utils;

import android.content.Context;

/**
 * Delegates dp-to-pixel conversion to FormatParamsUtils.dip2px with the same arguments.
 */
public class DipPixUtil {
	/**
	 * 将dp值转换为px值
	 */
	public static int dip2px(Context context, float dpValue) {
		return FormatParamsUtils.dip2px(context, dpValue);
	}
}
