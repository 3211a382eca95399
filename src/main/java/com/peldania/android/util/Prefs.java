/*
 * Reads and writes strings in one private SharedPreferences file.
 */
package com.peldania.android.util;

import android.content.Context;

public class Prefs {

	private static final String NAME = "com.peldania.android";

	public static String getString(Context context, String key, String defValue) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes to disk before returning, on the caller's thread.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
