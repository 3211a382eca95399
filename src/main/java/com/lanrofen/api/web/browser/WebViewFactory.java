/*
 * Builds a WebViewHolder for an AdsScreen. The WebView has JavaScript on and caching off, a
 * ChromeClient, and an AdsWebViewClient whose URL decisions go through a BrowserLogic bound to the
 * screen's listener. The type then picks which JavaScript bridge object is exposed, the name
 * scripts call it by, and the helper stored in the holder.
 */
package com.lanrofen.api.web.browser;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanrofen.core.provider.HelperProvider;
import com.lanrofen.core.web.AdsWebViewClient;
import com.lanrofen.api.AdsJSCarrierOffer;
import com.lanrofen.api.AdsJSInterface;
import com.lanrofen.api.AdsScreen;

public final class WebViewFactory {
	
	@SuppressLint("SetJavaScriptEnabled")
	public static WebViewHolder createWebView(final AdsScreen screen, final int type) throws Exception {
		
		String name   = null;
		AdsJSInterface object = null;
		
		WebViewHolder container = new WebViewHolder();
		
		container.webView = new WebView(screen);
		container.webView.getSettings().setJavaScriptEnabled(true);
		// Every load skips the cache and goes to the network, so ad pages are always fetched
		// fresh.
		container.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		container.webView.setWebChromeClient(new ChromeClient(screen));
		container.webView.setWebViewClient(new AdsWebViewClient(screen
				,new BrowserLogic(screen, screen.getUrlListener())));
		// Types 2 and 4 expose AdsJSInterface as "appwiz", and types 1 and 3 expose
		// AdsJSCarrierOffer as "android". Any other type leaves object and name null when they
		// reach addJavascriptInterface.
		switch (type) {
		case 2:
			object = new AdsJSInterface(screen, screen);
			name   = "appwiz";
			container.helper = ScreenFactory.createHelper(screen,type);
			break;
		case 4:
			object = new AdsJSInterface(screen, screen);
			name   = "appwiz";
			container.helper = ScreenFactory.createHelper(screen,type);
			break;
		case 1:
			object = new AdsJSCarrierOffer(screen);
			name   = "android";
			container.helper = ScreenFactory.createHelper(screen,type);
			break;
		case 3:
			object = new AdsJSCarrierOffer(screen);
			name   = "android";
			container.helper = ScreenFactory.createHelper(screen,type);
			container.mode = 0;
			
			// In type 3 the holder ends with the helper from HelperProvider for the application
			// context, replacing the ScreenFactory one, and mode is 0.
			container.helper = HelperProvider.fromContext(screen.getApplicationContext());
			
			break;

		}
		
		container.webView.addJavascriptInterface(object, name);
		
		return container;
	}
}
