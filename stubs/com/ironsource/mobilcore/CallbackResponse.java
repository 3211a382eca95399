/*
 * Stand-in for the MobileCore ad network SDK's offer wall callback.
 */
package com.ironsource.mobilcore;

public interface CallbackResponse {

	enum TYPE {
		OFFERWALL_BACK, OFFERWALL_QUIT, OFFERWALL_NO_CONNECTION
	}

	void onConfirmation(TYPE type);
}
