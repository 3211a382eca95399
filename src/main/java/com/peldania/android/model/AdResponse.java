/*
 * Parses the base fields, then turns each object in the optional "ads" array into an AdItem,
 * keeping the array's order.
 */
package com.peldania.android.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdResponse extends AdResponseBase {

	private List<AdItem> ads = new ArrayList<AdItem>();

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
		JSONArray array = json.optJSONArray("ads");
		// A missing "ads" array leaves the list empty, and an element that is not an object throws
		// JSONException.
		for (int i = 0; array != null && i < array.length(); i++) {
			AdItem ad = new AdItem();
			ad.fromJson(array.getJSONObject(i));
			ads.add(ad);
		}
	}

	public List<AdItem> getAds() {
		return ads;
	}
}
