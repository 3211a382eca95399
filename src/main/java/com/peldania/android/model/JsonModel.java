/*
 * Fills an object's own fields from a parsed JSONObject.
 */
package com.peldania.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonModel {

	void fromJson(JSONObject json) throws JSONException;
}
