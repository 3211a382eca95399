/*
 * Callback that receives a single URL, as a String.
 */
package com.lanrofen.api;

public interface UrlListener {

	void onUrl(String url);
}
