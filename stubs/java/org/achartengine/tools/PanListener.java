/*
 * Stand-in for AChartEngine (org.achartengine), an outside library that no package registry serves.
 * Written from the app's own calls (activity/tianlibao/DayChartActivity, MillionChartActivity):
 * told each time the chart has been dragged sideways.
 */
package org.achartengine.tools;

public interface PanListener {

	/** 图表被拖动(平移)之后调用 */
	void panApplied();
}
