/*
 * Builds a settings object that holds a search URL and three ad-server URLs: one for an offer
 * wall, one for a banner and one for an opt-out page. setSettings first runs the SDK initializer.
 * It then reads the stored user agent, URL-encodes it and appends it to the search URL. Each ad
 * URL comes from getUrl, which fills an AdRequest with device info, the held preferences, a
 * placement and an ad count, then appends the request's query string to a base address. For the
 * banner only, optimizeSize also adds the screen size in dp.
 */
package com.peldania.android;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.peldania.android.core.SdkInitializer;
import com.peldania.android.base.StartAppSettings;
import com.peldania.android.util.ApiException;
import com.peldania.android.util.Prefs;
import com.peldania.android.util.PublisherInfo;
import com.peldania.android.model.AdPreferences;
import com.peldania.android.model.AdRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PostCallWrapper {

	private Context context;
	private AdPreferences adPreferences;

	public PostCallWrapper(Context context, AdPreferences adPreferences) {
		this.context = context;
		this.adPreferences = adPreferences;
	}

	private String getSearchUrl() {
		return "http://www.search-site.example/?sourceid=14&prodid=YOUR_PRODUCT_ID&pubid=YOUR_PUBLISHER_ID";
	}

	/**
	 * If getQueryString throws ApiException, the method falls back to a fixed query built from the
	 * publisher id, the product id and the placement name, so a URL is always returned.
	 */
	private String getUrl(AdPreferences.Placement adPreference, boolean isOptimizedBannerSize,
			String baseUrl, int contentAmount) {

		// build the url

		AdRequest request = new AdRequest();
		request.fillDeviceInfo(context);
		request.setPreferences(adPreferences, adPreference);
		request.setAdsNumber(contentAmount);

		if (isOptimizedBannerSize) {
			optimizeSize(request);
		}

		try {

			if (request != null)
				baseUrl = baseUrl + request.getQueryString();

		} catch (ApiException e) {
			// fall back to a default url
			baseUrl = baseUrl + "?publisherId="
					+ PublisherInfo.getPublisherId(context) + "&productId="
					+ PublisherInfo.getProductId(context)
					+ "&referrerPublisherId="
					+ "YOUR_PUBLISHER_ID" + "&referrerProductId=" + "YOUR_PUBLISHER_ID"
					+ "&os=android&placement=" + adPreference;
		}

		return baseUrl;
	}

	private void optimizeSize(AdRequest request) {

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			Point size = new Point();

			// size of screen
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				wm.getDefaultDisplay().getSize(size);
			} else {

				// Older releases lack Display.getSize, so width and height are read separately
				// there.
				size.x = wm.getDefaultDisplay().getWidth();
				size.y = wm.getDefaultDisplay().getHeight();
			}

			// set the width and height in dp
			request.setHeight(pxToDp(size.y));
			request.setWidth(pxToDp(size.x));
		}
	}

	/**
	 * Divides by the display density and adds 0.5 before truncating, which rounds to the nearest
	 * dp; for example, 1080 px at density 3.0 gives 360.5, stored as 360.
	 */
	private int pxToDp(int px) {
		return (int) (px / this.context.getResources()
				.getDisplayMetrics().density + 0.5f);
	}

	public StartAppSettings setSettings() {

		new SdkInitializer(context).initialize();

		// read the stored user agent
		String userAgent = Prefs.getString(context,
				"User-Agent", "");
		try {
			// On an encoding failure the raw user agent is kept. URLEncoder turns spaces into '+'
			// and a literal '+' into %2B, so the replace below only turns the spaces into %20.
			userAgent = URLEncoder.encode(userAgent, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// not interesting
		}

		StartAppSettings settings = new StartAppSettings();

		settings.setSearchUrl(getSearchUrl() + "&userAgent="
				+ userAgent.replace("+", "%20"));

		// The offer wall asks for 10 ads without a screen size, the banner asks for 1 ad with the
		// screen size, and the opt-out URL asks for 1 ad on the device-page placement.
		settings.setOfferwallUrl(getUrl(AdPreferences.Placement.INAPP_OFFER_WALL, false,
				"https://www.ad-exchange.mobi/1.3/gethtmlad", 10));
		settings.setBannerUrl(getUrl(AdPreferences.Placement.CALLFLAKES, true,
				"https://www.ad-exchange.mobi/1.3/gethtmlad", 1));
		settings.setDisableUrl(getUrl(AdPreferences.Placement.DEVICE_PAGE, false,
				"https://www.ad-exchange.mobi/tracking/optout/startapp", 1));

		return settings;
	}
	
}
