/*
 * One ad in the JSON answer, holding only its tracking URL.
 */
package com.peldania.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItem implements JsonModel {

	private String trackingUrl;

	public void fromJson(JSONObject json) throws JSONException {
		// getString throws JSONException when "trackingUrl" is missing.
		trackingUrl = json.getString("trackingUrl");
	}

	public String getTrackingUrl() {
		return trackingUrl;
	}
}
