/*
 * ScrollView that forwards every scroll change to one listener after its own handling. It also
 * reports whether the end of its content is in view.
 */
package com.draroren.fanshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时通知监听者的ScrollView
 */
public class PullToRefreshScrollView extends ScrollView {
	private OnScrollListener onScrollListener;

	public interface OnScrollListener {
		void onAutoScroll(int l, int t, int oldl, int oldt);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			onScrollListener.onAutoScroll(l, t, oldl, oldt);
		}
	}

	/** 是否已滚动到底部 */
	boolean isAtBottom() {
		// No child counts as the bottom. Otherwise, a child 2000 tall in a view 800 tall is at the
		// bottom once scrollY reaches 1200.
		return getChildCount() == 0 || getScrollY() + getHeight() >= getChildAt(0).getHeight();
	}
}
