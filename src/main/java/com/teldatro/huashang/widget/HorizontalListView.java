/*
 * Places every adapter item side by side in one row and scrolls the row sideways by moving where
 * each child is laid out. Every touch goes to a GestureDetector. A drag changes mCurrentX through
 * scrollTo, and a single tap is matched to a child by its hit rect and reported through
 * performItemClick. When the adapter's data changes, all children are dropped, and the next
 * measure or layout pass rebuilds them in addItems. onLayout then recomputes mMaxX from the summed
 * child widths and places the children from -mCurrentX.
 */
package com.teldatro.huashang.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表: 各项从左到右排列, 可左右拖动, 点击某项回调 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/** 当前滚动位置 */
	private int mCurrentX;
	/** 最大滚动位置 */
	private int mMaxX;
	private GestureDetector mGesture;

	private DataSetObserver mDataObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// A finger moving left gives a positive distanceX, so later items come into view.
				scrollTo(mCurrentX + (int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// 不可点击时(如网络错误)不响应
				if (!isClickable()) {
					return false;
				}
				Rect rect = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(rect);
					// Child rects already include the -mCurrentX shift, so a tap is matched
					// against where the items are drawn.
					if (rect.contains((int) e.getX(), (int) e.getY())) {
						// The child index is the adapter position, because addItems adds children
						// in adapter order.
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mDataObserver);
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * 滚动到横向位置 x (超出两端时停在端点)
	 */
	public void scrollTo(int x) {
		// With mMaxX 400, x of -20 gives 0 and x of 450 gives 400; the new offset only takes
		// effect in the next onLayout.
		mCurrentX = Math.max(0, Math.min(x, mMaxX));
		requestLayout();
	}

	/**
	 * 数据变化: 重新生成各项
	 */
	private void reset() {
		// Emptying the children makes the next addItems rebuild every item from the adapter.
		removeAllViewsInLayout();
		requestLayout();
		invalidate();
	}

	/**
	 * 按适配器生成各项, 高度与本控件一致(未定高度时按内容)
	 */
	private void addItems(int heightMeasureSpec) {
		if (getChildCount() == 0) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View child = mAdapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
			}
		}
		// A fixed width above 0 is measured exactly; WRAP_CONTENT and MATCH_PARENT are left
		// unspecified, so the item takes its natural width.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getLayoutParams().width;
			child.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mAdapter == null) {
			return;
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			addItems(MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		} else {
			// For a height that is not exact, the children are measured freely and the view takes
			// the tallest one; children of 40 and 60 give 60.
			addItems(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height = 0;
			for (int i = 0; i < getChildCount(); i++) {
				height = Math.max(height, getChildAt(i).getMeasuredHeight());
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (mAdapter == null) {
			return;
		}
		if (getChildCount() == 0) {
			addItems(MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
		}
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		// The range is recomputed and the offset clamped again because the data or the view width
		// may have shrunk.
		mMaxX = Math.max(0, total - (right - left));
		mCurrentX = Math.max(0, Math.min(mCurrentX, mMaxX));
		int x = -mCurrentX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The call skips super, so children never get touches themselves, and taps reach them only
		// through onSingleTapUp.
		return mGesture.onTouchEvent(ev);
	}
}
