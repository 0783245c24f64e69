/*
 * Numeric decimal input field that adds its own InputFilter after any existing ones. The filter
 * builds the text an edit would produce and then rejects it, prefixes a zero, or accepts it
 * unchanged.
 */
package com.teldatro.huashang.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;

/**
 * 金额/份额输入框: 只能输入数字和小数点, 小数点后最多两位
 */
public class PointEditText extends EditText {

	/** 小数点后最多位数 */
	private static final int DECIMAL_DIGITS = 2;

	public PointEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		InputFilter[] old = getFilters();
		// Copying the array keeps filters already set, such as a maxLength from XML, instead of
		// replacing them.
		InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
		filters[old.length] = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Reconstructs the prospective text; e.g. dest "12.3" with "4" typed at the end
				// gives "12.34", which passes, while one more digit would make three decimals.
				String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
						+ dest.subSequence(dend, dest.length());
				int point = result.indexOf(".");
				// 小数超过两位: 不接受这次输入
				if (point >= 0 && result.length() - point - 1 > DECIMAL_DIGITS) {
					// Returning the replaced span of dest cancels the edit, so the field keeps its
					// old text.
					return dest.subSequence(dstart, dend);
				}
				// 以小数点开头时补 0
				if (point == 0) {
					// Typing "." into an empty field gives ".", so the insertion becomes "0."
					// instead.
					return "0" + source.subSequence(start, end);
				}
				return null;
			}
		};
		setFilters(filters);
	}
}
