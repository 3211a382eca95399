/*
 * Forwards a tag, message and throwable straight to Android's Log at info or error level.
 */
package com.lanrofen.core.log;

import android.util.Log;

public class Logger {

	public static void info(String tag, String message, Throwable tr) {
		Log.i(tag, message, tr);
	}

	public static void error(String tag, String message, Throwable tr) {
		Log.e(tag, message, tr);
	}
}
