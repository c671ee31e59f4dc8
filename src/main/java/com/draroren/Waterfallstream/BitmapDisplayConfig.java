package com.draroren.Waterfallstream;

/**
 * 图片显示设置, 交给Displayer
 */
public class BitmapDisplayConfig {
}
