/*
 * ListView with a pull-down header and a pull-up footer built in the constructor. onTouchEvent
 * turns vertical moves into header height or footer bottom margin, divided by OFFSET_RADIO, and on
 * release decides whether to call onRefresh or onLoadMore. mPullRefreshing and mPullLoading mark
 * requests in progress; the caller ends them with stopRefresh and stopLoadMore, and until then the
 * header stays open and further loads are ignored.
 */
package com.teldatro.huashang.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatro.huashang.R;

/**
 * 下拉刷新、上拉加载更多的ListView
 */
public class XListView extends ListView {

	/** 手指移动距离与头部/尾部拉开距离之比 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 上拉超过此距离(px)松手时加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * -1 means no tracked position; the next event seeds it, which also covers a gesture whose
	 * DOWN did not arrive here.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;

	// 头部
	/** 高度随下拉变化的头部容器 */
	private View mHeaderContainer;
	private View mHeaderArrow;
	private View mHeaderProgressBar;
	private TextView mHeaderHint;
	/** 头部内容高度, 拉过此高度松手即刷新 */
	private int mHeaderViewHeight;
	private boolean mPullRefreshing;

	// 尾部
	private View mFooterContent;
	private View mFooterProgressBar;
	private TextView mFooterHint;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// 头部: 容器初始高度为0, 内容贴底显示
		LinearLayout header = new LinearLayout(context);
		mHeaderContainer = inflater.inflate(R.layout.xlistview_header, null);
		// Zero height hides the header until a pull resizes this container through
		// setHeaderHeight.
		header.addView(mHeaderContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Reads the content height from the XML layout; it must be a fixed size, because
		// wrap_content or match_parent would read as a negative constant.
		mHeaderViewHeight = mHeaderContainer.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
		mHeaderArrow = mHeaderContainer.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgressBar = mHeaderContainer.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_hint_textview);
		// Passing false makes the header row not selectable, so it ignores list clicks; the footer
		// is added the same way.
		addHeaderView(header, null, false);
		// 尾部: 未开启加载更多时隐藏
		View footer = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
		mFooterProgressBar = footer.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterContent.setVisibility(View.GONE);
		addFooterView(footer, null, false);
	}

	/**
	 * 开启或关闭上拉加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Enabling clears any in-progress load flag and shows the idle footer.
			mPullLoading = false;
			mFooterProgressBar.setVisibility(View.INVISIBLE);
			mFooterHint.setVisibility(View.VISIBLE);
			mFooterHint.setText("查看更多");
			mFooterContent.setVisibility(View.VISIBLE);
			// 点击尾部也可加载更多
			mFooterContent.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		} else {
			mFooterContent.setVisibility(View.GONE);
			mFooterContent.setOnClickListener(null);
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	/**
	 * 刷新完成, 收起头部
	 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			// Collapses at once; with mPullRefreshing already false, setHeaderHeight shows the
			// idle arrow and hint.
			setHeaderHeight(0);
		}
	}

	/**
	 * 加载更多完成
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterProgressBar.setVisibility(View.INVISIBLE);
			mFooterHint.setVisibility(View.VISIBLE);
			mFooterHint.setText("查看更多");
		}
	}

	private int getHeaderHeight() {
		return mHeaderContainer.getLayoutParams().height;
	}

	/**
	 * 设置头部可见高度, 并按高度显示提示
	 */
	private void setHeaderHeight(int height) {
		// Negative heights from upward drags are clamped to 0.
		mHeaderContainer.getLayoutParams().height = Math.max(0, height);
		mHeaderContainer.requestLayout();
		if (mPullRefreshing) {
			mHeaderArrow.setVisibility(View.INVISIBLE);
			mHeaderProgressBar.setVisibility(View.VISIBLE);
			mHeaderHint.setText("正在加载...");
		} else {
			mHeaderArrow.setVisibility(View.VISIBLE);
			mHeaderProgressBar.setVisibility(View.INVISIBLE);
			// 拉过头部高度: 松手即刷新, 箭头朝上
			boolean ready = height > mHeaderViewHeight;
			mHeaderArrow.setRotation(ready ? 180 : 0);
			mHeaderHint.setText(ready ? "松开刷新数据" : "下拉刷新");
		}
	}

	private int getFooterHeight() {
		// The footer's pull distance is stored as the content's bottom margin; e.g. deltaY -36
		// adds 36 / 1.8 = 20 px.
		return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
	}

	/**
	 * 设置尾部上拉距离(底边距), 并按距离显示提示
	 */
	private void setFooterHeight(int height) {
		((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin = Math.max(0, height);
		mFooterContent.requestLayout();
		// While loading, the hint is hidden and its text is left alone.
		if (!mPullLoading) {
			mFooterHint.setText(height > PULL_LOAD_MORE_DELTA ? "松开载入更多" : "查看更多");
		}
	}

	private void startLoadMore() {
		// Repeats are ignored, so a click during a load does not call onLoadMore twice.
		if (mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterProgressBar.setVisibility(View.VISIBLE);
		mFooterHint.setVisibility(View.INVISIBLE);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Change since the previous event; positive means the finger moved down.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header follows the drag while open even when the finger moves up, so it can be
			// pushed closed; e.g. deltaY 90 grows it by 50 px.
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉: 拉开头部
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
				// Keeps the list pinned to its first row while the header grows.
				setSelection(0);
			} else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
					&& (getFooterHeight() > 0 || deltaY < 0)) {
				// 在底部上拉: 拉开尾部
				setFooterHeight(getFooterHeight() - (int) (deltaY / OFFSET_RADIO));
			}
			break;
		// Any action other than DOWN and MOVE, including UP and CANCEL, ends the pull.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// A refresh starts only when the header is released past its content height; e.g.
				// 150 px open with a 100 px header calls onRefresh and settles at 100.
				if (!mPullRefreshing && getHeaderHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				// 刷新中停在头部高度, 否则收起
				setHeaderHeight(mPullRefreshing ? mHeaderViewHeight : 0);
			}
			// A release beyond PULL_LOAD_MORE_DELTA starts loading, and either way the footer
			// margin returns to 0.
			if (getFooterHeight() > 0) {
				if (getFooterHeight() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				setFooterHeight(0);
			}
			break;
		}
		// Every event still goes to ListView, so normal scrolling and clicks work alongside the
		// pulls.
		return super.onTouchEvent(ev);
	}

	/**
	 * 下拉刷新、上拉加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
