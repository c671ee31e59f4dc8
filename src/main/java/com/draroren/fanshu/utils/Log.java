/*
 * Tags come from a class's simple name, and debug messages go straight to android.util.Log.
 */
package com.draroren.fanshu.utils;

public class Log {

	public static String getTag(Class<?> cls) {
		return cls.getSimpleName();
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
