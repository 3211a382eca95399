/*
 * Fetches one ad for the device-page placement and handles the reply as a BaseService subclass.
 * requestHomepage returns what fetchAds got, and handleResponse checks it. When the list holds at
 * least one ad, handleResponse stores the ads on the shared initializer, sends each ad's tracking
 * URL, then calls the callback with the initializer. errorMessage holds the latest failure from
 * either step.
 */
package com.peldania.android.service;

import android.content.Context;
import android.util.Log;

import com.peldania.android.core.ServiceCallback;
import com.peldania.android.core.SdkInitializer;
import com.peldania.android.net.ApiClient;
import com.peldania.android.util.ApiException;
import com.peldania.android.util.Logger;
import com.peldania.android.model.AdItem;
import com.peldania.android.model.AdPreferences;
import com.peldania.android.model.AdRequest;
import com.peldania.android.model.AdResponse;
import com.peldania.android.model.AdResponseBase;

import java.util.List;

public class HomepageService extends BaseService {

	public HomepageService(Context context, SdkInitializer i,
			AdPreferences adPreferences, ServiceCallback c) {
		super(context, i, adPreferences, c);
	}

	@Override
	protected Object requestHomepage() {
		return fetchAds();
	}

	@Override
	protected boolean handleResponse(Object result) {
		boolean valid = false;
		// The cast comes before the null check, which works because casting null succeeds; an
		// empty result then goes to the first branch.
		AdResponse response = (AdResponse) result;

		if (result == null) {

			// no response, or it could not be read

			Logger.log(Log.ERROR, "Error Empty Response");

		} else if (!response.isValidResponse()) {

			errorMessage = response.getErrorMessage();
			Logger.log(Log.ERROR, "Error msg = [" + errorMessage + "]");

		} else {

			// The ads are stored on the initializer even when the list is null or empty.
			initializer.setAds(response.getAds());

			if (response.getAds() != null && response.getAds().size() > 0)
				valid = true;

			if (valid) {

				// send the tracking urls
				List<AdItem> ads = initializer.getAds();

				if (ads != null) {
					for (AdItem ad : ads) {
						// A failed tracking call is logged and kept in errorMessage, but it
						// neither stops the loop nor changes valid, so the callback still runs.
						try {

							ApiClient.send(context, ad.getTrackingUrl(), null);

						} catch (ApiException e) {

							Logger
									.log(
											Log.ERROR,
											"Unable to send tracking url in GetHomepageService!!!!",
											e);
							errorMessage = e.getMessage();
						}
					}
				}

				if (callback != null) {
					callback.onComplete(initializer);
				}

			} else {

				errorMessage = "Empty Response";
			}
		}

		return valid;
	}

	protected AdResponseBase fetchAds() {
		AdRequest req = new AdRequest();
		req.fillDeviceInfo(context);
		req.setPreferences(preferences, AdPreferences.Placement.DEVICE_PAGE);
		req.setAdsNumber(1);
		AdResponse response = null;

		try {
			// Any ApiException, including the one thrown after all retries, leaves the response
			// null.
			response = ApiClient.get(context,
					"https://www.ad-exchange.mobi/1.3/getads", req, null,
					AdResponse.class);

		} catch (ApiException e) {

			Logger.log(Log.ERROR, "Unable to handle GetHomepageService!!!!", e);
			errorMessage = e.getMessage();
		}

		return response;
	}

}
