/*
 * Stand-in for Google Analytics' EasyTracker, which no registry here serves. It logs each hit
 * and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class EasyTracker {

	private static final String TAG = "EasyTracker";
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public static EasyTracker getTracker() {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
		Log.i(TAG, "activityStart " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activityStop " + activity.getClass().getSimpleName());
	}

	public void sendView(String screen) {
		Log.i(TAG, "sendView " + screen);
	}

	public void sendException(String description, boolean fatal) {
		Log.i(TAG, "sendException " + description + " fatal=" + fatal);
	}
}
