/*
 * Collects named values as strings, keeping insertion order, and renders them as a URL-encoded
 * query string.
 */
package com.peldania.android.model;

import com.peldania.android.util.ApiException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class QueryParams {

	/**
	 * Putting a name again replaces its value but keeps the name's first position.
	 */
	private Map<String, String> params = new LinkedHashMap<String, String>();

	/**
	 * Sets a parameter; a null value leaves it out.
	 */
	protected void put(String name, Object value) {
		if (value != null)
			params.put(name, value.toString());
	}

	public String getQueryString() throws ApiException {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				// The first pair gets '?' and each later one '&', so os=android then model=X gives
				// ?os=android&model=X, and no parameters give an empty string.
				query.append(query.length() == 0 ? '?' : '&')
						.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Java requires every platform to support UTF-8.
			throw new ApiException("Could not encode the query", e);
		}
		return query.toString();
	}
}
