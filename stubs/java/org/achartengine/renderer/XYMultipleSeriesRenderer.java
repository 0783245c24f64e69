/*
 * Stand-in for AChartEngine (org.achartengine), an outside library that no package registry serves.
 * Written from the app's own calls (RunChartFragment, DayChartActivity, MillionChartActivity):
 * the settings of the whole chart (colours, text sizes, margins, axis ranges, label counts, text
 * labels on the x axis, grid, panning, touch tolerance) and one XYSeriesRenderer per series.
 * It only keeps the settings; LineChart reads them back through the getters when it draws.
 * An axis limit that was never set is NaN, and the chart then takes it from the data.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint.Align;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the chart-wide drawing settings and an ordered list of per-series renderers, which are
 * matched to the dataset's series by index. When nothing was stored for a scale, the getters for
 * y-label colour, y-label alignment and y-axis side fall back to the general label colour, CENTER
 * and LEFT.
 */
public class XYMultipleSeriesRenderer {
	private List<XYSeriesRenderer> mRenderers = new ArrayList<XYSeriesRenderer>();

	private boolean mApplyBackgroundColor;
	private int mBackgroundColor = Color.BLACK;
	private int mMarginsColor = Color.BLACK;
	private int mAxesColor = Color.LTGRAY;
	private int mLabelsColor = Color.LTGRAY;
	private int mXLabelsColor = Color.LTGRAY;
	/** 按刻度(scale)保存的y轴文字颜色、文字对齐和轴的位置 */
	private Map<Integer, Integer> mYLabelsColor = new HashMap<Integer, Integer>();
	private Map<Integer, Align> mYLabelsAlign = new HashMap<Integer, Align>();
	private Map<Integer, Align> mYAxisAlign = new HashMap<Integer, Align>();

	/**
	 * The chart title size, axis title size, legend text size, legend height and fit-legend flag
	 * are only stored: nothing reads them back, so they change nothing here, while AChartEngine
	 * uses them to size its title and legend.
	 */
	private float mChartTitleTextSize = 15;
	private float mAxisTitleTextSize = 12;
	private float mLabelsTextSize = 10;
	private float mLegendTextSize = 12;
	private int mLegendHeight;
	private boolean mFitLegend;

	/** 上、左、下、右 边距(像素) */
	private int[] mMargins = new int[] { 20, 30, 10, 20 };
	private float mYLabelsPadding;
	private NumberFormat mLabelFormat;
	private int mXLabels = 5;
	private int mYLabels = 5;
	private double mXAxisMin = Double.NaN;
	private double mXAxisMax = Double.NaN;
	private double mYAxisMin = Double.NaN;
	private double mYAxisMax = Double.NaN;
	/** x轴上的文字标签, 按x值排序 */
	private TreeMap<Double, String> mXTextLabels = new TreeMap<Double, String>();

	private boolean mShowGrid;
	private boolean mShowGridX;
	private boolean mShowCustomTextGrid;
	private boolean mPanXEnabled = true;
	/**
	 * Only isPanXEnabled reads a pan flag, so this vertical setting has no effect here, while
	 * AChartEngine also lets a chart be dragged vertically when it is enabled.
	 */
	private boolean mPanYEnabled = true;
	private boolean mAntialiasing = true;
	/**
	 * This field has no getter, so setting it affects nothing here, unlike AChartEngine, where
	 * isClickEnabled reads it back.
	 */
	private boolean mClickEnabled;
	private float mPointSize = 3;
	private int mSelectableBuffer = 15;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		mRenderers.add(renderer);
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return mRenderers.get(index);
	}

	public int getSeriesRendererCount() {
		return mRenderers.size();
	}

	public void removeAllRenderers() {
		mRenderers.clear();
	}

	public void setApplyBackgroundColor(boolean apply) {
		mApplyBackgroundColor = apply;
	}

	public boolean isApplyBackgroundColor() {
		return mApplyBackgroundColor;
	}

	/** 绘图区的背景色 */
	public void setBackgroundColor(int color) {
		mBackgroundColor = color;
	}

	public int getBackgroundColor() {
		return mBackgroundColor;
	}

	/** 边距区的背景色 */
	public void setMarginsColor(int color) {
		mMarginsColor = color;
	}

	public int getMarginsColor() {
		return mMarginsColor;
	}

	public void setAxesColor(int color) {
		mAxesColor = color;
	}

	public int getAxesColor() {
		return mAxesColor;
	}

	public void setLabelsColor(int color) {
		mLabelsColor = color;
	}

	public int getLabelsColor() {
		return mLabelsColor;
	}

	public void setXLabelsColor(int color) {
		mXLabelsColor = color;
	}

	public int getXLabelsColor() {
		return mXLabelsColor;
	}

	public void setYLabelsColor(int scale, int color) {
		mYLabelsColor.put(scale, color);
	}

	public int getYLabelsColor(int scale) {
		Integer color = mYLabelsColor.get(scale);
		return color == null ? mLabelsColor : color;
	}

	public void setYLabelsAlign(Align align, int scale) {
		mYLabelsAlign.put(scale, align);
	}

	public Align getYLabelsAlign(int scale) {
		Align align = mYLabelsAlign.get(scale);
		return align == null ? Align.CENTER : align;
	}

	public void setYAxisAlign(Align align, int scale) {
		mYAxisAlign.put(scale, align);
	}

	public Align getYAxisAlign(int scale) {
		Align align = mYAxisAlign.get(scale);
		return align == null ? Align.LEFT : align;
	}

	public void setChartTitleTextSize(float textSize) {
		mChartTitleTextSize = textSize;
	}

	public void setAxisTitleTextSize(float textSize) {
		mAxisTitleTextSize = textSize;
	}

	public void setLabelsTextSize(float textSize) {
		mLabelsTextSize = textSize;
	}

	public float getLabelsTextSize() {
		return mLabelsTextSize;
	}

	public void setLegendTextSize(float textSize) {
		mLegendTextSize = textSize;
	}

	public void setLegendHeight(int height) {
		mLegendHeight = height;
	}

	public void setFitLegend(boolean fit) {
		mFitLegend = fit;
	}

	public void setMargins(int[] margins) {
		mMargins = margins;
	}

	public int[] getMargins() {
		return mMargins;
	}

	public void setYLabelsPadding(float padding) {
		mYLabelsPadding = padding;
	}

	public float getYLabelsPadding() {
		return mYLabelsPadding;
	}

	public void setLabelFormat(NumberFormat format) {
		mLabelFormat = format;
	}

	public NumberFormat getLabelFormat() {
		return mLabelFormat;
	}

	/** x轴数值标签的个数, 0 为只画文字标签 */
	public void setXLabels(int xLabels) {
		mXLabels = xLabels;
	}

	public int getXLabels() {
		return mXLabels;
	}

	public void setYLabels(int yLabels) {
		mYLabels = yLabels;
	}

	public int getYLabels() {
		return mYLabels;
	}

	public void setXAxisMin(double min) {
		mXAxisMin = min;
	}

	public double getXAxisMin() {
		return mXAxisMin;
	}

	public void setXAxisMax(double max) {
		mXAxisMax = max;
	}

	public double getXAxisMax() {
		return mXAxisMax;
	}

	public void setYAxisMin(double min) {
		mYAxisMin = min;
	}

	public double getYAxisMin() {
		return mYAxisMin;
	}

	public void setYAxisMax(double max) {
		mYAxisMax = max;
	}

	public double getYAxisMax() {
		return mYAxisMax;
	}

	public void addXTextLabel(double x, String text) {
		mXTextLabels.put(x, text);
	}

	/** 与 addXTextLabel 相同 */
	public void addTextLabel(double x, String text) {
		addXTextLabel(x, text);
	}

	public void clearXTextLabels() {
		mXTextLabels.clear();
	}

	public Map<Double, String> getXTextLabels() {
		return mXTextLabels;
	}

	public void setShowGrid(boolean show) {
		mShowGrid = show;
	}

	public boolean isShowGrid() {
		return mShowGrid;
	}

	public void setShowGridX(boolean show) {
		mShowGridX = show;
	}

	public boolean isShowGridX() {
		return mShowGridX;
	}

	public void setShowCustomTextGrid(boolean show) {
		mShowCustomTextGrid = show;
	}

	public boolean isShowCustomTextGrid() {
		return mShowCustomTextGrid;
	}

	public void setPanEnabled(boolean enabledX, boolean enabledY) {
		mPanXEnabled = enabledX;
		mPanYEnabled = enabledY;
	}

	public boolean isPanXEnabled() {
		return mPanXEnabled;
	}

	public void setAntialiasing(boolean antialiasing) {
		mAntialiasing = antialiasing;
	}

	public boolean isAntialiasing() {
		return mAntialiasing;
	}

	public void setClickEnabled(boolean enabled) {
		mClickEnabled = enabled;
	}

	/** 点的半径(像素) */
	public void setPointSize(float size) {
		mPointSize = size;
	}

	public float getPointSize() {
		return mPointSize;
	}

	/** 触摸点与数据点相距不超过此像素数时算选中 */
	public void setSelectableBuffer(int buffer) {
		mSelectableBuffer = buffer;
	}

	public int getSelectableBuffer() {
		return mSelectableBuffer;
	}
}
