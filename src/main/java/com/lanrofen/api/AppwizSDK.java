package com.lanrofen.api;

import android.app.Activity;
import android.content.Intent;

public class AppwizSDK {

	/**
	 * Web view type 2 and this URL go together. AdsScreen falls back to type 2 too.
	 */
	static final String PREMIUM_AD_URL = "https://www.ad-exchange.mobi/1.3/gethtmlad";

	/**
	 * Shows the premium ad in its own screen, with the "appwiz" JS bridge (web view type 2).
	 */
	public static void startPremiumAd(Activity activity) {
		Intent intent = new Intent(activity, AdsScreen.class);
		intent.putExtra(AdsScreen.EXTRA_TYPE, 2);
		intent.putExtra(AdsScreen.EXTRA_URL, PREMIUM_AD_URL);
		activity.startActivity(intent);
	}
}
