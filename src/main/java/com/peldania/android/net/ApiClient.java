/*
 * Sends HTTP GET requests to an ad server and, for get, parses the body into a response model.
 * fetch appends the query string when parameters are given, adds device-id and Accept-Language
 * headers, then calls the transport, retrying on failure. get collects the body in a StringBuilder
 * and passes it to JsonParser. send passes a null buffer and returns true once the request has not
 * thrown.
 */
package com.peldania.android.net;

import android.content.Context;
import android.util.Log;

import com.peldania.android.util.ApiException;
import com.peldania.android.util.DeviceIdProvider;
import com.peldania.android.util.HttpTransport;
import com.peldania.android.util.Logger;
import com.peldania.android.model.AdResponseBase;
import com.peldania.android.model.QueryParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ApiClient {

	public static <T extends AdResponseBase> T get(Context context,
			String serverUrl, QueryParams queryParams,
			Map<String, String> headers, Class<T> clazz) throws ApiException {

		StringBuilder data = new StringBuilder();
		fetch(context, serverUrl, queryParams, headers, data);

		return JsonParser.INSTANCE.parse(data.toString(), clazz);

	}

	private static Map<String, String> addHeaders(Context context,
			Map<String, String> h) {

		// A null map is replaced by a new one. A map that is passed in is changed in place, so the
		// caller's own map gains these two headers.
		if (h == null)
			h = new HashMap<String, String>();

		String deviceId = DeviceIdProvider.getDeviceId(context);
		// url-encode the device id
		try {
			deviceId = URLEncoder.encode(deviceId, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// not interesting
		}
		h.put("device-id", deviceId);

		Locale deviceLocale = Locale.getDefault();

		// Locale.toString gives forms with an underscore, such as en_US.
		h.put("Accept-Language", deviceLocale.toString());

		return h;
	}

	private static void fetch(Context context, String serverUrl,
			QueryParams queryParams, Map<String, String> headers,
			StringBuilder data) throws ApiException {

		String url = serverUrl;

		if (queryParams != null)
			url = url + queryParams.getQueryString();

		Logger.log(Log.DEBUG, "Sending get to URL: " + url);

		Map<String, String> h = addHeaders(context, headers);

		boolean done = false;
		int tries = 1;
		final int MAX_TRIES = 3;
		final int SLEEP_MILLIS = 20000;

		while (!done) {
			try {
				HttpTransport.get(context, url, h, data);

				// if we're here all is fine
				done = true;

			} catch (ApiException e) {

				// With MAX_TRIES at 3: the first failure sleeps 20 s, the second failure sleeps 20
				// s, and the third failure rethrows, so waiting totals at most 40 s. An interrupt
				// during the sleep is swallowed and the loop continues.
				if (tries < MAX_TRIES) {

					tries++;

					try {
						Thread.sleep(SLEEP_MILLIS);
					} catch (InterruptedException e1) {
					}

				} else {

					throw e;
				}
			}
		}
	}

	public static boolean send(Context context, String url,
			Map<String, String> headers) throws ApiException {

		fetch(context, url, null, headers, null);
		return true;
	}

}
