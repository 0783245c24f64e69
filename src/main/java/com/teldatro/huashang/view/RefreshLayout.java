/*
 * SwipeRefreshLayout that also detects an upward swipe at the end of a StickyListHeadersListView
 * and fires a load-more callback. setChildView and setOnLoadListener must both be called before
 * the first release, because the release check reads the list and calls the listener directly.
 */
package com.teldatro.huashang.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 下拉刷新, 上拉加载更多
 */
public class RefreshLayout extends SwipeRefreshLayout {

	/** 上拉至少移动的距离 */
	private int touchSlop;
	private StickyListHeadersListView listView;
	private OnLoadListener onLoadListener;
	/** 是否正在加载更多 */
	private boolean isLoading;
	private float yDown;
	private float lastY;

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The smallest distance the system treats as a drag, scaled for screen density.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 设置列表: 列表不在顶部时不下拉刷新, 在底部上拉时加载更多
	 */
	public void setChildView(StickyListHeadersListView listView) {
		this.listView = listView;
		// A refresh pull is allowed only while the list itself is at its top.
		setOnChildScrollUpCallback(new OnChildScrollUpCallback() {

			@Override
			public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
				return RefreshLayout.this.listView.canScrollVertically(-1);
			}
		});
	}

	public void setOnLoadListener(OnLoadListener loadListener) {
		this.onLoadListener = loadListener;
	}

	/**
	 * 加载完成后由调用方设为 false
	 */
	public void setLoading(boolean loading) {
		isLoading = loading;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates do not shift if this layout moves during the gesture.
			yDown = event.getRawY();
			lastY = yDown;
			break;
		case MotionEvent.ACTION_MOVE:
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// 列表已到底部且手指向上拉: 加载更多
			if (!isLoading && !isRefreshing() && yDown - lastY >= touchSlop
					&& listView.getLastVisiblePosition() == listView.getCount() - 1) {
				// Setting the flag first blocks further loads until the caller calls
				// setLoading(false); e.g. a drag from raw y 800 to 760 with a slop of 24 gives 40
				// ≥ 24 and loads if the last row is visible.
				setLoading(true);
				onLoadListener.onLoad();
			}
			break;
		}
		// Every event still reaches SwipeRefreshLayout, so pull-to-refresh keeps working.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 加载更多监听
	 */
	public interface OnLoadListener {
		void onLoad();
	}
}
