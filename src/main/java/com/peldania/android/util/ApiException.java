/*
 * Checked exception for failed requests, encoding and parsing, with an optional cause.
 */
package com.peldania.android.util;

public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApiException(String message, Throwable cause) {
		super(message, cause);
	}

	public ApiException(String message) {
		super(message);
	}
}
