package com.lanrofen.api.web.browser;

import android.webkit.WebView;

public class WebViewHolder {

	/**
	 * The holder only carries these values. AdsScreen reads mode once, when it is created.
	 */
	public WebView webView;
	public ScreenHelper helper;
	/** 1: links go to the device's browser; 0: they stay in the app. */
	public int mode = 1;
}
