package com.lanrofen.api;

import android.content.Context;

/**
 * The JS bridge that an ad's page reaches as "appwiz".
 */
public class AdsJSInterface {

	protected Context context;
	protected AdsScreen screen;

	/**
	 * Both fields may hold the same object, as they do for the carrier offer bridge; the tests
	 * reach this bridge through the web view's "appwiz" name.
	 */
	public AdsJSInterface(Context context, AdsScreen screen) {
		this.context = context;
		this.screen = screen;
	}
}
