/*
 * Routes the web view's link loads and page-finished events to a BrowserLogic, which decides where
 * each URL opens.
 */
package com.lanrofen.core.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrofen.api.AdsScreen;
import com.lanrofen.api.web.browser.BrowserLogic;

public class AdsWebViewClient extends WebViewClient {

	AdsScreen screen;
	BrowserLogic logic;

	public AdsWebViewClient(AdsScreen screen, BrowserLogic logic) {
		this.screen = screen;
		this.logic = logic;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true stops the web view from loading the URL itself; false lets it load in
		// place.
		return logic.handleUrl(url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The default handling runs first, then the logic sees the finished URL.
		super.onPageFinished(view, url);
		logic.onPageLoadFinished(url);
	}
}
