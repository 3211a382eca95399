/*
 * Checks the four URLs that PostCallWrapper's setSettings builds for a 360 by 640 dp xhdpi screen
 * and a fixed user agent.
 */
package com.peldania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldania.android.base.StartAppSettings;
import com.peldania.android.model.AdPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebSettings;

@RunWith(RobolectricTestRunner.class)
public class PostCallWrapperTest {

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void settingsCarryTheUserAgentPlacementsAndScreenSize() {
		// A fixed agent makes the encoded userAgent at the end of the search URL predictable.
		ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 (Linux; Android 15)");

		StartAppSettings settings = new PostCallWrapper(RuntimeEnvironment.getApplication(), new AdPreferences()).setSettings();

		assertTrue(settings.getSearchUrl().startsWith("http://www.search-site.example/?"));
		assertTrue(settings.getSearchUrl().endsWith("&userAgent=Mozilla%2F5.0%20%28Linux%3B%20Android%2015%29"));
		// The offerwall goes to the ad exchange, asks for 10 ads and sends no size.
		assertTrue(settings.getOfferwallUrl().startsWith("https://www.ad-exchange.mobi/1.3/gethtmlad?"));
		assertTrue(settings.getOfferwallUrl().contains("placement=INAPP_OFFER_WALL&adsNumber=10"));
		// -1 means "width=" does not occur anywhere in the URL.
		assertEquals(-1, settings.getOfferwallUrl().indexOf("width="));
		// 720 by 1280 pixels at density 2
		assertTrue(settings.getBannerUrl().contains("placement=CALLFLAKES&adsNumber=1&height=640&width=360"));
		// The disable URL uses the exchange's tracking path and the DEVICE_PAGE placement.
		assertTrue(settings.getDisableUrl().startsWith("https://www.ad-exchange.mobi/tracking/optout/startapp?"));
		assertTrue(settings.getDisableUrl().contains("placement=DEVICE_PAGE"));
	}
}
