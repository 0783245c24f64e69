/*
 * Stand-in for AChartEngine (org.achartengine), an outside library that no package registry serves.
 * Written from the app's own calls (fragment/netassets/RunChartFragment, and through ChartFactory
 * the two tianlibao chart screens): draws the dataset as lines with the renderer's settings and
 * maps between data values and pixels of the view that shows it.
 *
 * Plot area: the renderer's margins (top, left, bottom, right) inside the view, less two label
 * heights at the bottom for the x labels. Axis ranges: the renderer's limits where set, otherwise
 * the smallest and largest values of the data.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;

import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.NumberFormat;
import java.util.Map;

/**
 * Maps data to pixels and draws the grid, series, axes and axis labels from the renderer's
 * settings. The plot area and axis ranges are worked out again on every call, so setScreenSize
 * must run before mapping or drawing gives sensible pixels. panX writes both x limits into the
 * renderer, and from then on the x range no longer follows the data. Unlike AChartEngine, whose
 * selection also carries the series and point index, a selection here holds only the x and y
 * values.
 */
public class LineChart {
	private static final int GRID_COLOR = Color.argb(0x60, 0x80, 0x80, 0x80);

	private XYMultipleSeriesDataset mDataset;
	private XYMultipleSeriesRenderer mRenderer;
	/** 所在视图的宽高(像素), 由 GraphicalView 设置 */
	private int mWidth;
	private int mHeight;

	public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		mDataset = dataset;
		mRenderer = renderer;
	}

	public XYMultipleSeriesRenderer getRenderer() {
		return mRenderer;
	}

	public void setScreenSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	/**
	 * 数据坐标 {x, y} 换算成视图内的像素坐标. 结果写回传入的数组并返回它.
	 */
	public double[] toScreenPoint(double[] realPoint) {
		double[] range = getRange();
		float[] plot = getPlotArea();
		realPoint[0] = plot[0] + (realPoint[0] - range[0]) * (plot[2] - plot[0]) / (range[1] - range[0]);
		realPoint[1] = plot[3] - (realPoint[1] - range[2]) * (plot[3] - plot[1]) / (range[3] - range[2]);
		return realPoint;
	}

	/**
	 * 离像素点 (x, y) 最近、且不超过 selectableBuffer 像素的数据点; 没有则为 null.
	 */
	public SeriesSelection getSeriesAndPointForScreenCoordinate(float x, float y) {
		SeriesSelection selection = null;
		double best = mRenderer.getSelectableBuffer();
		for (int i = 0; i < mDataset.getSeriesCount(); i++) {
			XYSeries series = mDataset.getSeriesAt(i);
			for (int j = 0; j < series.getItemCount(); j++) {
				double[] p = toScreenPoint(new double[] { series.getX(j), series.getY(j) });
				double distance = Math.hypot(p[0] - x, p[1] - y);
				if (distance <= best) {
					best = distance;
					selection = new SeriesSelection(series.getX(j), series.getY(j));
				}
			}
		}
		return selection;
	}

	/**
	 * 横向拖动 dx 像素: x 轴范围反向移动相应的数据距离, 写回渲染器.
	 */
	public void panX(float dx) {
		double[] range = getRange();
		float[] plot = getPlotArea();
		double shift = dx * (range[1] - range[0]) / (plot[2] - plot[0]);
		mRenderer.setXAxisMin(range[0] - shift);
		mRenderer.setXAxisMax(range[1] - shift);
	}

	/**
	 * Only the plot background, grid, series, axes and axis labels are drawn here: there is no
	 * chart title, no axis titles and no legend, and series titles go unused, whereas AChartEngine
	 * draws a legend of the series titles by default.
	 */
	public void draw(Canvas canvas) {
		double[] range = getRange();
		float[] plot = getPlotArea();
		float left = plot[0], top = plot[1], right = plot[2], bottom = plot[3];
		Paint paint = new Paint();
		paint.setAntiAlias(mRenderer.isAntialiasing());

		if (mRenderer.isApplyBackgroundColor()) {
			paint.setColor(mRenderer.getMarginsColor());
			canvas.drawRect(0, 0, mWidth, mHeight, paint);
			paint.setColor(mRenderer.getBackgroundColor());
			canvas.drawRect(left, top, right, bottom, paint);
		}

		float textSize = mRenderer.getLabelsTextSize();
		boolean axisLeft = mRenderer.getYAxisAlign(0) != Align.RIGHT;
		int yLabels = mRenderer.getYLabels();
		int xLabels = mRenderer.getXLabels();
		Map<Double, String> textLabels = mRenderer.getXTextLabels();

		// 网格线: y 轴每个数值标签处一条横线; x 轴数值标签和文字标签处各一条竖线
		paint.setColor(GRID_COLOR);
		for (int i = 0; i <= yLabels && yLabels > 0 && mRenderer.isShowGrid(); i++) {
			float y = toScreenY(range, range[2] + (range[3] - range[2]) * i / yLabels);
			canvas.drawLine(left, y, right, y, paint);
		}
		for (int i = 0; i <= xLabels && xLabels > 0 && (mRenderer.isShowGrid() || mRenderer.isShowGridX()); i++) {
			float x = toScreenX(range, range[0] + (range[1] - range[0]) * i / xLabels);
			canvas.drawLine(x, top, x, bottom, paint);
		}
		for (Double key : textLabels.keySet()) {
			if (key >= range[0] && key <= range[1]
					&& (mRenderer.isShowGrid() || mRenderer.isShowGridX() || mRenderer.isShowCustomTextGrid())) {
				float x = toScreenX(range, key);
				canvas.drawLine(x, top, x, bottom, paint);
			}
		}

		// 各条线只画在绘图区的横向范围内(左右各留一个点的半径), 拖动后移出的点不画
		float pointSize = mRenderer.getPointSize();
		canvas.save();
		canvas.clipRect(left - pointSize, 0, right + pointSize, mHeight);
		for (int i = 0; i < mDataset.getSeriesCount() && i < mRenderer.getSeriesRendererCount(); i++) {
			drawSeries(canvas, paint, mDataset.getSeriesAt(i), mRenderer.getSeriesRendererAt(i), bottom, pointSize);
		}
		canvas.restore();

		paint.setColor(mRenderer.getAxesColor());
		canvas.drawLine(left, bottom, right, bottom, paint);
		float axisX = axisLeft ? left : right;
		canvas.drawLine(axisX, top, axisX, bottom, paint);

		// y 轴数值标签: 离轴 yLabelsPadding 像素, 按设置的对齐方式
		paint.setTextSize(textSize);
		paint.setColor(mRenderer.getYLabelsColor(0));
		paint.setTextAlign(mRenderer.getYLabelsAlign(0));
		float labelX = axisLeft ? left - mRenderer.getYLabelsPadding() : right + mRenderer.getYLabelsPadding();
		for (int i = 0; i <= yLabels && yLabels > 0; i++) {
			double value = range[2] + (range[3] - range[2]) * i / yLabels;
			canvas.drawText(format(mRenderer.getLabelFormat(), value), labelX, toScreenY(range, value) + textSize / 3, paint);
		}

		// x 轴标签: 等分的数值标签(个数为 0 时不画)和范围内的文字标签, 居中写在 x 轴下方
		paint.setColor(mRenderer.getXLabelsColor());
		paint.setTextAlign(Align.CENTER);
		float labelY = bottom + textSize * 1.5f;
		for (int i = 0; i <= xLabels && xLabels > 0; i++) {
			double value = range[0] + (range[1] - range[0]) * i / xLabels;
			canvas.drawText(format(mRenderer.getLabelFormat(), value), toScreenX(range, value), labelY, paint);
		}
		for (Map.Entry<Double, String> label : textLabels.entrySet()) {
			if (label.getKey() >= range[0] && label.getKey() <= range[1]) {
				canvas.drawText(label.getValue(), toScreenX(range, label.getKey()), labelY, paint);
			}
		}
	}

	private float toScreenX(double[] range, double x) {
		return (float) toScreenPoint(new double[] { x, range[2] })[0];
	}

	private float toScreenY(double[] range, double y) {
		return (float) toScreenPoint(new double[] { range[0], y })[1];
	}

	private void drawSeries(Canvas canvas, Paint paint, XYSeries series, XYSeriesRenderer renderer,
			float bottom, float pointSize) {
		int count = series.getItemCount();
		if (count == 0) {
			return;
		}
		float[] xs = new float[count];
		float[] ys = new float[count];
		Path line = new Path();
		for (int j = 0; j < count; j++) {
			double[] p = toScreenPoint(new double[] { series.getX(j), series.getY(j) });
			xs[j] = (float) p[0];
			ys[j] = (float) p[1];
			if (j == 0) {
				line.moveTo(xs[j], ys[j]);
			} else {
				line.lineTo(xs[j], ys[j]);
			}
		}

		if (renderer.isFillBelowLine()) {
			Path fill = new Path(line);
			fill.lineTo(xs[count - 1], bottom);
			fill.lineTo(xs[0], bottom);
			fill.close();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(renderer.getFillBelowLineColor());
			canvas.drawPath(fill, paint);
		}

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(renderer.getLineWidth());
		paint.setColor(renderer.getColor());
		canvas.drawPath(line, paint);

		if (renderer.getPointStyle() == PointStyle.CIRCLE) {
			paint.setStyle(renderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setStrokeWidth(renderer.getPointStrokeWidth());
			for (int j = 0; j < count; j++) {
				canvas.drawCircle(xs[j], ys[j], pointSize, paint);
			}
		}

		if (renderer.isDisplayChartValues()) {
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(renderer.getChartValuesTextSize());
			paint.setTextAlign(Align.CENTER);
			for (int j = 0; j < count; j++) {
				canvas.drawText(format(renderer.getChartValuesFormat(), series.getY(j)), xs[j],
						ys[j] - renderer.getChartValuesSpacing(), paint);
			}
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
	}

	/** 绘图区 {左, 上, 右, 下}(像素) */
	private float[] getPlotArea() {
		int[] margins = mRenderer.getMargins();
		float labelsHeight = mRenderer.getLabelsTextSize() * 2;
		return new float[] { margins[1], margins[0], mWidth - margins[3], mHeight - margins[2] - labelsHeight };
	}

	/**
	 * 坐标范围 {minX, maxX, minY, maxY}: 渲染器设置了的用设置值, 其余取数据的最小/最大值.
	 * 范围为零(只有一个点或数据全相同)时向两边各放宽 1, 没有数据时为 0..1.
	 */
	private double[] getRange() {
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int i = 0; i < mDataset.getSeriesCount(); i++) {
			XYSeries series = mDataset.getSeriesAt(i);
			for (int j = 0; j < series.getItemCount(); j++) {
				minX = Math.min(minX, series.getX(j));
				maxX = Math.max(maxX, series.getX(j));
				minY = Math.min(minY, series.getY(j));
				maxY = Math.max(maxY, series.getY(j));
			}
		}
		if (minX > maxX) {
			minX = 0;
			maxX = 1;
			minY = 0;
			maxY = 1;
		}
		double[] range = new double[] { pick(mRenderer.getXAxisMin(), minX), pick(mRenderer.getXAxisMax(), maxX),
				pick(mRenderer.getYAxisMin(), minY), pick(mRenderer.getYAxisMax(), maxY) };
		for (int k = 0; k < 4; k += 2) {
			if (range[k + 1] <= range[k]) {
				range[k] -= 1;
				range[k + 1] += 1;
			}
		}
		return range;
	}

	private static double pick(double setting, double fromData) {
		return Double.isNaN(setting) ? fromData : setting;
	}

	private static String format(NumberFormat format, double value) {
		if (format == null) {
			format = NumberFormat.getInstance();
			format.setMaximumFractionDigits(2);
		}
		return format.format(value);
	}
}
