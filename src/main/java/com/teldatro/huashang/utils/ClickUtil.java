/*
 * Throttles clicks through static state shared across the app: the first call passes, and later
 * calls pass only once more than 7000 ms have passed since the last accepted call.
 */
package com.teldatro.huashang.utils;

public class ClickUtil {
	private static int clickState = 1;
	private static long lastClickTime;

	/**
	 * 此方法为防抖处理：避免按钮被多次点击
	 * 
	 * @return 首次点击或距上次有效点击超过7秒时返回true
	 */
	public static boolean isClickAllowed() {
		boolean flag = true;
		long currentTime = System.currentTimeMillis();
		if ((currentTime - lastClickTime) > 7000 || clickState == 1) {
			clickState = 2;
			lastClickTime = currentTime;
			return flag;
		} else {
			return !flag;
		}
	}
}
