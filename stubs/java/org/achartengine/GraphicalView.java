/*
 * Stand-in for AChartEngine (org.achartengine), an outside library that no package registry serves.
 * Written from the app's own calls (fragment/netassets/RunChartFragment, and through ChartFactory
 * activity/tianlibao/DayChartActivity and MillionChartActivity): the View that shows a LineChart.
 * It remembers where it was last touched (for getCurrentSeriesAndPoint), drags the chart sideways
 * when the renderer allows panning along x, and otherwise leaves touches to View (click listeners).
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.LineChart;
import org.achartengine.model.SeriesSelection;
import org.achartengine.tools.PanListener;

import java.util.ArrayList;
import java.util.List;

public class GraphicalView extends View {
	private LineChart mChart;
	private List<PanListener> mPanListeners = new ArrayList<PanListener>();
	/** 最近一次触摸的位置(视图内像素) */
	private float mTouchX = -1;
	private float mTouchY = -1;

	public GraphicalView(Context context, LineChart chart) {
		super(context);
		mChart = chart;
	}

	public void repaint() {
		postInvalidate();
	}

	public void addPanListener(PanListener listener) {
		mPanListeners.add(listener);
	}

	/**
	 * 最近一次触摸处的数据点; 没有足够近的点时为 null.
	 */
	public SeriesSelection getCurrentSeriesAndPoint() {
		return mChart.getSeriesAndPointForScreenCoordinate(mTouchX, mTouchY);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mChart.setScreenSize(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mChart.setScreenSize(getWidth(), getHeight());
		mChart.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean pan = mChart.getRenderer().isPanXEnabled();
		if (pan && event.getAction() == MotionEvent.ACTION_MOVE) {
			mChart.panX(event.getX() - mTouchX);
			invalidate();
			for (PanListener listener : mPanListeners) {
				listener.panApplied();
			}
		}
		mTouchX = event.getX();
		mTouchY = event.getY();
		boolean handled = super.onTouchEvent(event);
		return handled || pan;
	}
}
