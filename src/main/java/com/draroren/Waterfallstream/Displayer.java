/*
 * Callbacks for showing a bitmap in an ImageView after a load completes or fails.
 */
package com.draroren.Waterfallstream;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface Displayer {

	public void loadCompletedisplay(ImageView imageView, Bitmap bitmap,BitmapDisplayConfig config);

	public void loadFailDisplay(ImageView imageView, Bitmap bitmap);
}
