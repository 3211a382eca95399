package com.rentaria.fakeiphone5s;

import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class Helper {

	/**
	 * Package name to the id of its icon view followed by its page number.
	 */
	public static Map<String, String> AppsResourceId = new HashMap<String, String>();

	/**
	 * The height in pixels of an app icon: four to a row, with room around each.
	 */
	public static int IconHeight() {
		// For example, a screen 720 pixels wide gives icons 120 pixels high. Four icons take 480
		// pixels and leave room around them.
		return Resources.getSystem().getDisplayMetrics().widthPixels / 6;
	}

	/**
	 * Returns the first key whose value matches, in the map's own order. With a HashMap, which key
	 * wins among duplicates is not fixed. Returns null when no value matches.
	 */
	public static String getKeyByValue(Map<String, String> map, String value) {
		for (Entry<String, String> entry : map.entrySet()) {
			if (entry.getValue().equals(value))
				return entry.getKey();
		}
		return null;
	}
}
