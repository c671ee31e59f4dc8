/*
 * Layout that watches touches before its children get them. A release above the press point, by
 * more than the touch slop, while sv is at its bottom, calls onBottom and marks REFRESHING, and
 * finishRefresh sets the state back. Every event still goes to super, so normal scrolling is
 * untouched.
 */
package com.draroren.fanshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 包含瀑布流ScrollView的布局: 在底部上拉时加载下一页
 */
public class RefreshableView extends LinearLayout {
	/** 上拉加载中 */
	public static final int REFRESHING = 4;
	private static final int DONE = 0;

	public PullToRefreshScrollView sv;
	public int mRefreshState = DONE;
	private OnBottomListener onBottomListener;
	private float downY;

	public interface OnBottomListener {
		void onBottom();
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnBottomListener(OnBottomListener onBottomListener) {
		this.onBottomListener = onBottomListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// The distance is measured press to release, ignoring moves in between. A press at y
			// 300 released at y 100 is a 200-pixel pull up, compared with the slop.
			boolean pulledUp = downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (pulledUp && sv.isAtBottom()) {
				onBottomListener.onBottom();
				// Set after the listener returns, so a listener that calls finishRefresh at once
				// still ends in REFRESHING.
				mRefreshState = REFRESHING;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** 本次加载结束 */
	public void finishRefresh() {
		mRefreshState = DONE;
	}
}
