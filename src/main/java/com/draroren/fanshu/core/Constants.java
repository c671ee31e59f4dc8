/*
 * Shared numeric settings for message handling, column layout and picture paging.
 */
package com.draroren.fanshu.core;

public class Constants {
    public static final int HANDLER_WHAT = 1;
    public static final int MESSAGE_DELAY = 200;
    public static final int COLUMN_COUNT = 2;
    public static final int PICTURE_COUNT_PER_LOAD = 10;
    //All datas
    public static final int PICTURE_TOTAL_COUNT = 10000;
}
