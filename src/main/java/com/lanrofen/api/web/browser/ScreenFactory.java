/*
 * Builds a ScreenHelper, with the AdsScreen as its context.
 */
package com.lanrofen.api.web.browser;

import com.lanrofen.api.AdsScreen;

public class ScreenFactory {

	public static ScreenHelper createHelper(AdsScreen screen, int type) {
		return new ScreenHelper(screen, type);
	}
}
