/*
 * A WebChromeClient that keeps its AdsScreen and overrides no chrome callbacks.
 */
package com.lanrofen.api.web.browser;

import android.webkit.WebChromeClient;

import com.lanrofen.api.AdsScreen;

public class ChromeClient extends WebChromeClient {

	AdsScreen screen;

	public ChromeClient(AdsScreen screen) {
		this.screen = screen;
	}
}
