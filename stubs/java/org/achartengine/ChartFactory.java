/*
 * Stand-in for AChartEngine (org.achartengine), an outside library that no package registry serves.
 * Written from the app's own calls (activity/tianlibao/DayChartActivity, MillionChartActivity):
 * builds the view that draws a dataset as a line chart with the given renderer.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.LineChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		return new GraphicalView(context, new LineChart(dataset, renderer));
	}
}
