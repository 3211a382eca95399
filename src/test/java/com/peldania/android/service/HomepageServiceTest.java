/*
 * Runs HomepageService against StandInServer, then feeds handleResponse parsed answers directly.
 * The tests check what reaches the SdkInitializer, the callback and errorMessage.
 */
package com.peldania.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.peldania.android.core.SdkInitializer;
import com.peldania.android.core.ServiceCallback;
import com.peldania.android.model.AdPreferences;
import com.peldania.android.model.AdResponse;
import com.peldania.android.net.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomepageServiceTest {

	Context context = RuntimeEnvironment.getApplication();
	SdkInitializer sdk = new SdkInitializer(context);
	/**
	 * Holds the initializer the callback last received; null means it was never called.
	 */
	SdkInitializer[] completed = new SdkInitializer[1];
	HomepageService service = new HomepageService(context, sdk, new AdPreferences(), new ServiceCallback() {
		public void onComplete(SdkInitializer initializer) {
			completed[0] = initializer;
		}
	});

	@Test
	public void keepsTheAdCallsItsTrackingUrlThenTheCallback() throws Exception {
		StandInServer.start();
		// Robolectric's device has no ANDROID_ID, which every real device has
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// Read first so the check below counts only this run's tracking call.
		int hits = StandInServer.getTrackingHits();

		// get blocks for the background result for up to 30 seconds and throws on timeout.
		assertTrue(service.execute().get(30, TimeUnit.SECONDS));

		assertEquals(1, sdk.getAds().size());
		assertTrue(sdk.getAds().get(0).getTrackingUrl().startsWith("https://www.ad-exchange.mobi/tracking/"));
		// Exactly one tracking request per kept ad.
		assertEquals(hits + 1, StandInServer.getTrackingHits());
		assertSame(sdk, completed[0]);
	}

	@Test
	public void invalidOrEmptyAnswerLeavesAnErrorAndNoCallback() throws Exception {
		// Parsed here rather than fetched, so no network is involved; the server's message is
		// copied into errorMessage.
		assertFalse(service.handleResponse(JsonParser.INSTANCE.parse(
				"{\"validResponse\":false,\"errorMessage\":\"No fill\"}", AdResponse.class)));
		assertEquals("No fill", service.errorMessage);

		// A valid answer with an empty "ads" array still fails.
		assertFalse(service.handleResponse(JsonParser.INSTANCE.parse("{\"validResponse\":true,\"ads\":[]}", AdResponse.class)));
		assertEquals("Empty Response", service.errorMessage);
		// Neither failure reached the callback.
		assertNull(completed[0]);
	}
}
