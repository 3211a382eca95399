package com.peldania.android.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpTransport {

	/**
	 * Sends a GET with the given headers and appends the answer's body to data, unless data is
	 * null. A failed connection, or a status other than 2xx, is an ApiException.
	 */
	public static void get(Context context, String url, Map<String, String> headers,
			StringBuilder data) throws ApiException {

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// headers must not be null. An empty map sends no extra headers.
			for (Map.Entry<String, String> header : headers.entrySet())
				connection.setRequestProperty(header.getKey(), header.getValue());

			// Reading the status is what sends the request. An unreachable host shows up here as
			// an IOException.
			int status = connection.getResponseCode();
			// The status is checked before the body, so a non-2xx answer is never read into data.
			if (status < 200 || status >= 300)
				throw new ApiException("Error sending to URL: " + url + " status " + status);

			if (data != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				String line;
				// readLine drops line breaks, so a body of "a\nb" arrives as "ab". This is
				// harmless for JSON.
				while ((line = reader.readLine()) != null)
					data.append(line);
				reader.close();
			}
		} catch (IOException e) {
			throw new ApiException("Error sending to URL: " + url + " " + e.getMessage(), e);
		} finally {
			// Runs on every path, including failures, so no connection is left open.
			if (connection != null)
				connection.disconnect();
		}
	}
}
