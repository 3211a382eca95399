/*
 * Checks the premium ad path under Robolectric. With MOBILE_CORE as the ad type, back on a
 * screenshot finishes that screen and starts AdsScreen. The tests then check the ad URL, the
 * "appwiz" bridge, the browser mode, and how links split between the browser and in-app loading
 * with the spinner.
 */
package com.lanrofen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.rentaria.fakeiphone5s.ScreenshotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cyvorio.libs.AdType;
import cyvorio.libs.AdvHelper;

@RunWith(RobolectricTestRunner.class)
public class AdsScreenTest {

	/**
	 * Builds the AdsScreen from the very intent that the back press started, so its onCreate sees
	 * the real extras.
	 */
	AdsScreen premiumAdFromScreenshotBack() {
		// Static, so it must be set before the screenshot is built and backed out of.
		AdvHelper.adtype = AdType.MOBILE_CORE;
		Intent intent = new Intent().putExtra("screenshot", "maps");
		ScreenshotActivity screenshot = Robolectric.buildActivity(ScreenshotActivity.class, intent).setup().get();
		screenshot.onBackPressed();
		assertTrue(screenshot.isFinishing());
		// getNextStartedActivity removes the intent it returns from the queue.
		Intent started = shadowOf(screenshot).getNextStartedActivity();
		assertEquals(AdsScreen.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(AdsScreen.class, started).setup().get();
	}

	@Test
	public void backWithMobileCoreOpensThePremiumAd() {
		AdsScreen screen = premiumAdFromScreenshotBack();

		assertEquals("https://www.ad-exchange.mobi/1.3/gethtmlad", shadowOf(screen.holder.webView).getLastLoadedUrl());
		assertTrue(shadowOf(screen.holder.webView).getJavascriptInterface("appwiz") instanceof AdsJSInterface);
		// 1 means links leave for the browser.
		assertEquals(1, screen.getBrowserMode());
	}

	@Test
	public void linksGoToTheBrowserUnlessTheyAskToOpenInApp() {
		AdsScreen screen = premiumAdFromScreenshotBack();
		WebViewClient client = shadowOf(screen.holder.webView).getWebViewClient();

		// true means the web view skipped the load and the URL went out as an ACTION_VIEW intent.
		assertTrue(client.shouldOverrideUrlLoading(screen.holder.webView, "http://www.example.com/offer"));
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.example.com/offer", view.getDataString());

		// With inappOpen=1 the page loads in place, and the spinner shows until onPageFinished
		// hides it.
		assertFalse(client.shouldOverrideUrlLoading(screen.holder.webView, "http://www.example.com/offer?inappOpen=1"));
		assertEquals(View.VISIBLE, screen.progress.getVisibility());
		client.onPageFinished(screen.holder.webView, "http://www.example.com/offer?inappOpen=1");
		assertEquals(View.GONE, screen.progress.getVisibility());

		// In-app mode keeps every later link in the app too
		assertFalse(client.shouldOverrideUrlLoading(screen.holder.webView, "http://www.example.com/next"));
		// The browser intent was already taken off the queue above, so null means no new one was
		// started.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
