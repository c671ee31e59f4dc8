/*
 * ImageView for the waterfall that remembers its bitmap and picture address. The setImageBitmap
 * override keeps the bitmap field in step with what is shown, so recycle can tell whether anything
 * is held.
 */
package com.draroren.fanshu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 瀑布流中的图片, 滑出可视范围后可回收, 再由url重新加载
 */
public class FlowView extends ImageView {
	/** 当前显示的图片, 回收后为null */
	public Bitmap bitmap;
	private String _url;
	private int columnIndex;

	public FlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bm);
	}

	public void recycle() {
		// Only clears the view and the field through setImageBitmap(null). The Bitmap itself is
		// not recycled here.
		if (bitmap != null) {
			setImageBitmap(null);
		}
	}

	public String get_url() {
		return _url;
	}

	public void set_url(String url) {
		_url = url;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}
}
