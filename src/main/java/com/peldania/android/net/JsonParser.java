/*
 * Single-instance parser that turns a JSON string into a new model of the given class by calling
 * its fromJson. It returns null for a null or empty string, and also when the class cannot be
 * created through its no-argument constructor. Malformed JSON, or any Throwable from fromJson,
 * becomes an ApiException that includes the text.
 */
package com.peldania.android.net;

import com.peldania.android.util.ApiException;
import com.peldania.android.model.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public enum JsonParser {

	INSTANCE;

	public <T extends JsonModel> T parse(String string, Class<T> clazz)
			throws ApiException {

		JSONObject json = null;
		T model = null;

		if (string != null && string.length() != 0) {

			try {
				json = new JSONObject(string);
			} catch (JSONException e) {
				throw new ApiException("Could not read String=[" + string + "] "
						+ e.getMessage(), e);
			}

			try {

				model = clazz.newInstance();

			} catch (InstantiationException e) {
				// Ignore
			} catch (IllegalAccessException e) {
				// Ignore
			}

			if (json != null && model != null) {
				try {

					model.fromJson(json);

				} catch (Throwable e) {
					throw new ApiException("Could not read String=[" + string
							+ "] " + e.getMessage(), e);
				}
			}
		}

		return model;
	}
}
