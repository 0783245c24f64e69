/*
 * Custom View drawing a NumericWheelAdapter's items as a vertical wheel around a fixed center row.
 * onTouchEvent adds drag distance to scrollOffset and turns each half item into a step of
 * currentItem, and onDraw paints the neighbours shifted by scrollOffset. Release returns the wheel
 * to rest and notifies the scroll listeners. setAdapter must come before setCurrentItem, which
 * reads the item count; cyclic mode wraps indices modulo that count.
 */
package com.teldatro.huashang.view.whleew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 中间一项为当前项, 上下拖动切换
 */
public class WheelView extends View {

	/** 可见项数 */
	private static final int VISIBLE_ITEMS = 5;

	private NumericWheelAdapter adapter;
	private int currentItem;
	private boolean isCyclic;
	/** 当前项后面的单位, 如 "年" */
	private String label;
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private Paint paint;
	/**
	 * Row height, 40 dp in pixels, also the unit for scrollOffset thresholds.
	 */
	private int itemHeight;
	/** 手指拖动的偏移(像素), 松手后归零 */
	private float scrollOffset;
	private float lastY;
	private boolean isScrolling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics()));
		itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		// 项数变少时(如换月后的天数), 当前项落到最后一项
		if (currentItem >= adapter.getItemsCount()) {
			currentItem = adapter.getItemsCount() - 1;
		}
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		if (isCyclic) {
			// The double modulo keeps negatives in range, e.g. -1 with 12 items gives (-1 % 12 +
			// 12) % 12 = 11; zero items throws ArithmeticException.
			index = (index % count + count) % count;
		} else {
			// Non-cyclic input is clamped, e.g. 15 with 12 items becomes 11 and -3 becomes 0.
			index = Math.max(0, Math.min(index, count - 1));
		}
		currentItem = index;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width fits a sample of five digits plus a label character at the current text size;
		// resolveSize honours exact or at-most parent specs.
		int width = resolveSize((int) paint.measureText("00000年") + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		// Natural height shows VISIBLE_ITEMS rows, e.g. 40 dp rows at density 2 give 5 × 80 = 400
		// px plus padding.
		int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		int count = adapter.getItemsCount();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// 选中区域上下两条线
		paint.setColor(0xFFBBBBBB);
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Offset that centres the glyphs on a y coordinate; e.g. ascent -30 and descent 8 give 11,
		// so text drawn at centerY + 11 has its middle on centerY.
		float baseline = -(fm.ascent + fm.descent) / 2;
		// With 5 visible rows this is 3, one row more on each side than fits, so a row sliding in
		// during a drag is already painted.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (i == 0 && label != null) {
				text = text + label;
			}
			paint.setColor(i == 0 ? 0xFF000000 : 0xFF999999);
			// Row i sits i row heights from the center, shifted by the live drag; only row 0 gets
			// the label and a different colour.
			canvas.drawText(text, centerX, centerY + i * itemHeight + scrollOffset + baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Stops a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isScrolling) {
				isScrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			// The offset accumulates between events; e.g. with 80 px rows a total drag of 50 px
			// down passes 40, so the loop below moves to the previous item and leaves -30.
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// 向下拖过半项显示上一项, 向上拖过半项显示下一项
			while (scrollOffset > itemHeight / 2f && move(-1)) {
				scrollOffset -= itemHeight;
			}
			while (scrollOffset < -itemHeight / 2f && move(1)) {
				scrollOffset += itemHeight;
			}
			// At either end of a non-cyclic wheel, drag past that end is dropped so the wheel
			// cannot be pulled beyond its first or last item.
			if (!isCyclic && ((currentItem == 0 && scrollOffset > 0)
					|| (currentItem == adapter.getItemsCount() - 1 && scrollOffset < 0))) {
				scrollOffset = 0;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// There is no settle animation: the wheel jumps to rest on currentItem.
			scrollOffset = 0;
			invalidate();
			if (isScrolling) {
				isScrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		// Every event is consumed once an adapter exists, so the whole gesture stays with the
		// wheel.
		return true;
	}

	/**
	 * 当前项移动 step 项, 不循环时到头返回 false
	 */
	private boolean move(int step) {
		int count = adapter.getItemsCount();
		int item = currentItem + step;
		if (isCyclic) {
			// In cyclic mode moving past either end wraps around, so move never returns false.
			item = (item % count + count) % count;
		} else if (item < 0 || item >= count) {
			return false;
		}
		currentItem = item;
		return true;
	}
}
