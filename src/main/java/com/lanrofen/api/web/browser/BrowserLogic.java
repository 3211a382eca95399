/*
 * Decides, for each URL a web view is about to load, whether the screen's browser takes it or the
 * screen opens in-app content, and logs each finished page. handleUrl reads and sets the screen's
 * browser mode and forwards URLs to the optional listener.
 */
package com.lanrofen.api.web.browser;

import com.lanrofen.core.log.Logger;
import com.lanrofen.api.AdsScreen;
import com.lanrofen.api.UrlListener;

public class BrowserLogic {
	
	protected static final String TAG = BrowserLogic.class.getSimpleName();
	
	AdsScreen screen = null;
	
	UrlListener callback = null;
	
	public BrowserLogic(AdsScreen screen, UrlListener callback) {
		
		this.screen   = screen;
		this.callback = callback;
	}
	
	/**
	 * A URL without "inappOpen" while the mode is non-zero sets mode 1, goes to the listener and
	 * returns true. Anything else sets mode 0, calls openInApp and returns false. Any exception,
	 * such as a null url, is logged and returns false.
	 */
	public final boolean handleUrl(String url) {

		boolean handle = true;
		
		try { 
		
			if((!url.contains("inappOpen")) && 
					screen.getBrowserMode() != 0) {
						
				screen.setBrowserMode(1);
				
				if(callback != null)
					 callback.onUrl(url);
			}
			else {
				
				screen.setBrowserMode(0);
				screen.openInApp();
				handle = false;
			}
			
		} catch(Exception ex) { 
			
			Logger.error(TAG, ex.getMessage(), null);
			handle = false;
		}
		
		return handle;
	}
	
	public final void onPageLoadFinished(String url) {
		
		Logger.info(TAG, url, null);
		screen.onPageFinished();
	}
}
