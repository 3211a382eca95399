package com.lanrofen.api;

/**
 * The JS bridge that a carrier offer's page reaches as "android".
 */
public class AdsJSCarrierOffer extends AdsJSInterface {

	/**
	 * The screen is passed twice: once as the bridge's Context, since an Activity is one, and once
	 * as the screen it acts on.
	 */
	public AdsJSCarrierOffer(AdsScreen screen) {
		super(screen, screen);
	}
}
