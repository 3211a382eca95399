/*
 * Query parameters for an ad request, built in call order: device and publisher details, then
 * placement, ad count and size.
 */
package com.peldania.android.model;

import android.content.Context;
import android.os.Build;

import com.peldania.android.util.DeviceIdProvider;
import com.peldania.android.util.PublisherInfo;

public class AdRequest extends QueryParams {

	public void fillDeviceInfo(Context context) {
		// A null value, such as absent meta-data or no ANDROID_ID, leaves that parameter out.
		put("publisherId", PublisherInfo.getPublisherId(context));
		put("productId", PublisherInfo.getProductId(context));
		put("deviceId", DeviceIdProvider.getDeviceId(context));
		put("os", "android");
		put("osVersion", Build.VERSION.RELEASE);
		put("model", Build.MODEL);
	}

	public void setPreferences(AdPreferences preferences, AdPreferences.Placement placement) {
		// Only the placement is sent, by its enum name, e.g. placement=INAPP_OFFER_WALL.
		put("placement", placement);
	}

	public void setAdsNumber(int adsNumber) {
		put("adsNumber", adsNumber);
	}

	public void setWidth(int width) {
		put("width", width);
	}

	public void setHeight(int height) {
		put("height", height);
	}
}
