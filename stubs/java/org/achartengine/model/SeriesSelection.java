/*
 * Stand-in for AChartEngine (org.achartengine), an outside library that no package registry serves.
 * Written from the app's own calls (fragment/netassets/RunChartFragment): the data point picked by
 * the last touch on a GraphicalView, as its x and y values.
 */
package org.achartengine.model;

public class SeriesSelection {
	private double mXValue;
	private double mValue;

	public SeriesSelection(double xValue, double value) {
		mXValue = xValue;
		mValue = value;
	}

	public double getXValue() {
		return mXValue;
	}

	public double getValue() {
		return mValue;
	}
}
