/*
 * Stores the device's default web user agent in Prefs under "User-Agent". It also holds the list
 * of ads that a service hands over after a successful response.
 */
package com.peldania.android.core;

import android.content.Context;
import android.webkit.WebSettings;

import com.peldania.android.model.AdItem;
import com.peldania.android.util.Prefs;

import java.util.List;

public class SdkInitializer {

	private Context context;
	private List<AdItem> ads;

	public SdkInitializer(Context context) {
		this.context = context;
	}

	/**
	 * Stores the device's web user agent, which the search URL carries.
	 */
	public void initialize() {
		Prefs.putString(context, "User-Agent", WebSettings.getDefaultUserAgent(context));
	}

	/**
	 * The list is kept as given, not copied; getAds returns null until this is called.
	 */
	public void setAds(List<AdItem> ads) {
		this.ads = ads;
	}

	public List<AdItem> getAds() {
		return ads;
	}
}
