/*
 * The validity flag and error message shared by every response type.
 */
package com.peldania.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseBase implements JsonModel {

	private boolean validResponse;
	private String errorMessage;

	public void fromJson(JSONObject json) throws JSONException {
		// Reads as false when the key is absent.
		validResponse = json.optBoolean("validResponse");
		// The null fallback makes an absent message null rather than an empty string.
		errorMessage = json.optString("errorMessage", null);
	}

	public boolean isValidResponse() {
		return validResponse;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
