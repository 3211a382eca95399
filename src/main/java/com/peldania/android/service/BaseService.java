/*
 * Runs one ad-exchange request on an AsyncTask background thread. doInBackground passes
 * requestHomepage's result to handleResponse, and that boolean becomes the task's result.
 * Subclasses supply both steps and can record errorMessage when handling fails.
 */
package com.peldania.android.service;

import android.content.Context;
import android.os.AsyncTask;

import com.peldania.android.core.SdkInitializer;
import com.peldania.android.core.ServiceCallback;
import com.peldania.android.model.AdPreferences;

/**
 * A request to the ad exchange, run off the main thread: the caller calls execute().
 */
public abstract class BaseService extends AsyncTask<Void, Void, Boolean> {

	protected Context context;
	protected SdkInitializer initializer;
	protected AdPreferences preferences;
	protected ServiceCallback callback;
	/**
	 * The tests read it after a failed handleResponse, e.g. "No fill" taken from the server.
	 */
	protected String errorMessage;

	public BaseService(Context context, SdkInitializer initializer,
			AdPreferences preferences, ServiceCallback callback) {
		this.context = context;
		this.initializer = initializer;
		this.preferences = preferences;
		this.callback = callback;
	}

	protected abstract Object requestHomepage();

	protected abstract boolean handleResponse(Object result);

	@Override
	protected Boolean doInBackground(Void... params) {
		// Both steps run off the main thread, so neither should touch views.
		return handleResponse(requestHomepage());
	}
}
