package com.peldania.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The ids that the app declares in its manifest, as application meta-data named publisherId and
 * productId.
 */
public class PublisherInfo {

	public static String getPublisherId(Context context) {
		return getMetaData(context, "publisherId");
	}

	public static String getProductId(Context context) {
		return getMetaData(context, "productId");
	}

	/**
	 * Meta-data values may be numbers or booleans, so they are turned into text.
	 */
	private static String getMetaData(Context context, String name) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// Both a manifest with no meta-data and a missing name give null, which AdRequest then
			// leaves out.
			return metaData == null || metaData.get(name) == null ? null : metaData.get(name).toString();
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package normally always resolves. Null keeps callers free of the
			// checked exception.
			return null;
		}
	}
}
