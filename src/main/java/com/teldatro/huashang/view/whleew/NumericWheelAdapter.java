package com.teldatro.huashang.view.whleew;

/**
 * 数字滚轮适配器: 从 minValue 到 maxValue 的整数
 */
public class NumericWheelAdapter {

	private int minValue;
	private int maxValue;
	/** 格式, 如 "%02d"; 为 null 时直接显示数字 */
	private String format;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	/**
	 * 第 index 项的文字
	 */
	public String getItem(int index) {
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}
}
