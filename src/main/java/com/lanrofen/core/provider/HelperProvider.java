/*
 * Lazily creates one ScreenHelper of type 0 and hands that same instance to every later caller.
 */
package com.lanrofen.core.provider;

import android.content.Context;

import com.lanrofen.api.web.browser.ScreenHelper;

/**
 * The helper shared by the whole application.
 */
public class HelperProvider {

	private static ScreenHelper helper;

	/**
	 * synchronized so two first calls cannot each build a helper; the application context does not
	 * pin an activity.
	 */
	public static synchronized ScreenHelper fromContext(Context context) {
		if (helper == null)
			helper = new ScreenHelper(context.getApplicationContext(), 0);
		return helper;
	}
}
