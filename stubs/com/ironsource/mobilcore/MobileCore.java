/*
 * Stand-in for the MobileCore ad network SDK, which no registry here serves. There is no ad
 * network here: the offer wall shows nothing and answers that there is no connection.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

	public enum LOG_TYPE {
		PRODUCTION
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType) {
		Log.i("MobileCore", "init " + devHash);
	}

	public static void showOfferWall(Activity activity, CallbackResponse callback) {
		Log.i("MobileCore", "showOfferWall for " + activity.getClass().getSimpleName());
		callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_NO_CONNECTION);
	}
}
