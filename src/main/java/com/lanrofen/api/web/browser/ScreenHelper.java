package com.lanrofen.api.web.browser;

import android.content.Context;

/**
 * What a web view's helper is made from: its context and its web view type.
 */
public class ScreenHelper {

	/**
	 * Both fields are fixed at construction. A different context or type needs a new helper.
	 */
	public final Context context;
	public final int type;

	public ScreenHelper(Context context, int type) {
		this.context = context;
		this.type = type;
	}
}
