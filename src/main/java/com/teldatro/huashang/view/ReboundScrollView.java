/*
 * ScrollView that takes over drags past its top or bottom edge and translates its first child
 * instead of scrolling. isMoved marks an active overscroll and isPullDown its direction; the
 * translation is undone when the finger comes back past the start point, or animated back on
 * release or cancel.
 */
package com.teldatro.huashang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 有回弹效果的ScrollView: 到顶或到底后继续拖动, 内容跟随移动一半距离, 松手后弹回
 */
public class ReboundScrollView extends ScrollView {

	/** 回弹动画时长 */
	private static final int ANIM_TIME = 300;

	private float lastY;
	private boolean isMoved;
	/** 是否在顶部向下拉(否则为在底部向上拉) */
	private boolean isPullDown;

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View contentView = getChildAt(0);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// While overscrolling, the early return skips the lastY update, so deltaY is the total
			// drag since the edge was reached; e.g. 120 px down shifts the content 60 px.
			float deltaY = ev.getY() - lastY;
			if (!isMoved && ((!canScrollVertically(-1) && deltaY > 0) || (!canScrollVertically(1) && deltaY < 0))) {
				isMoved = true;
				isPullDown = deltaY > 0;
			}
			if (isMoved) {
				if (isPullDown == deltaY > 0) {
					// 拖过边界: 内容跟随手指移动一半距离
					contentView.setTranslationY(deltaY / 2);
					// Consuming the event keeps the ScrollView from scrolling during the
					// overscroll.
					return true;
				}
				// 拖回原位, 恢复正常滚动
				contentView.setTranslationY(0);
				isMoved = false;
			}
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (isMoved) {
				// The translation eases back over ANIM_TIME ms instead of jumping, and isMoved
				// clears at once so the next gesture starts fresh.
				contentView.animate().translationY(0).setDuration(ANIM_TIME).start();
				isMoved = false;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
