/*
 * Stand-in for AChartEngine (org.achartengine), an outside library that no package registry serves.
 * Written from the app's own calls (RunChartFragment, DayChartActivity, MillionChartActivity):
 * how one series is drawn (line colour and width, point style, area fill below the line, value
 * texts at the points). LineChart reads the settings back through the getters.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

import java.text.NumberFormat;

public class XYSeriesRenderer {
	private int mColor = Color.BLUE;
	private float mLineWidth = 1;
	/** null: 不画点 */
	private PointStyle mPointStyle;
	private boolean mFillPoints;
	private float mPointStrokeWidth = 1;
	private boolean mFillBelowLine;
	private int mFillBelowLineColor = Color.TRANSPARENT;
	private boolean mDisplayChartValues;
	/** null: 按默认格式显示点上的数值 */
	private NumberFormat mChartValuesFormat;
	private float mChartValuesSpacing = 5;
	private float mChartValuesTextSize = 10;

	public void setColor(int color) {
		mColor = color;
	}

	public int getColor() {
		return mColor;
	}

	public void setLineWidth(float lineWidth) {
		mLineWidth = lineWidth;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	public void setPointStyle(PointStyle style) {
		mPointStyle = style;
	}

	public PointStyle getPointStyle() {
		return mPointStyle;
	}

	public void setFillPoints(boolean fill) {
		mFillPoints = fill;
	}

	public boolean isFillPoints() {
		return mFillPoints;
	}

	public void setPointStrokeWidth(float width) {
		mPointStrokeWidth = width;
	}

	public float getPointStrokeWidth() {
		return mPointStrokeWidth;
	}

	public void setFillBelowLine(boolean fill) {
		mFillBelowLine = fill;
	}

	public boolean isFillBelowLine() {
		return mFillBelowLine;
	}

	public void setFillBelowLineColor(int color) {
		mFillBelowLineColor = color;
	}

	public int getFillBelowLineColor() {
		return mFillBelowLineColor;
	}

	public void setDisplayChartValues(boolean display) {
		mDisplayChartValues = display;
	}

	public boolean isDisplayChartValues() {
		return mDisplayChartValues;
	}

	public void setChartValuesFormat(NumberFormat format) {
		mChartValuesFormat = format;
	}

	public NumberFormat getChartValuesFormat() {
		return mChartValuesFormat;
	}

	public void setChartValuesSpacing(float spacing) {
		mChartValuesSpacing = spacing;
	}

	public float getChartValuesSpacing() {
		return mChartValuesSpacing;
	}

	public void setChartValuesTextSize(float textSize) {
		mChartValuesTextSize = textSize;
	}

	public float getChartValuesTextSize() {
		return mChartValuesTextSize;
	}
}
