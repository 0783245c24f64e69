/*
 * Stand-in for AChartEngine (org.achartengine), an outside library that no package registry serves.
 * Written from the app's own calls (RunChartFragment, DayChartActivity, MillionChartActivity):
 * the shape drawn at each data point; the app only uses circles.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
