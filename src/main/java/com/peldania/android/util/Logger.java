/*
 * Writes to Android's log under one fixed tag; the throwable variant appends the stack trace after
 * a newline.
 */
package com.peldania.android.util;

import android.util.Log;

public class Logger {

	private static final String TAG = "peldania";

	public static void log(int priority, String msg) {
		Log.println(priority, TAG, msg);
	}

	public static void log(int priority, String msg, Throwable tr) {
		Log.println(priority, TAG, msg + '\n' + Log.getStackTraceString(tr));
	}
}
