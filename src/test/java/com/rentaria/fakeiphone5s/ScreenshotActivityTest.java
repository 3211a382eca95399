/*
 * Checks, under Robolectric, that ScreenshotActivity with ad type START_APP logs one offer wall
 * and one screen view on start, and a second offer wall on back before finishing.
 */
package com.rentaria.fakeiphone5s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import cyvorio.libs.AdType;
import cyvorio.libs.AdvHelper;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotActivityTest {

	/**
	 * Counts ShadowLog entries for the tag whose message begins with the prefix; entries build up
	 * over the test, so the counts are cumulative.
	 */
	long count(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(message)).count();
	}

	@Test
	public void backWithStartAppShowsTheOfferWallAndLeaves() {
		AdvHelper.adtype = AdType.START_APP;
		Intent intent = new Intent().putExtra("screenshot", "email");
		ScreenshotActivity activity = Robolectric.buildActivity(ScreenshotActivity.class, intent).setup().get();
		assertEquals(1, count("MobileCore", "showOfferWall"));
		assertEquals(1, count("EasyTracker", "sendView iOS Screenshot Screen"));

		activity.onBackPressed();

		assertEquals(2, count("MobileCore", "showOfferWall"));
		assertTrue(activity.isFinishing());
	}
}
