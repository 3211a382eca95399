/*
 * Called with the initializer once a service's request has succeeded.
 */
package com.peldania.android.core;

public interface ServiceCallback {

	void onComplete(SdkInitializer initializer);
}
