/*
 * Placements that a request sends by their enum names.
 */
package com.peldania.android.model;

public class AdPreferences {

	public enum Placement {
		INAPP_OFFER_WALL, CALLFLAKES, DEVICE_PAGE
	}
}
