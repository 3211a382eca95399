/*
 * Checks that cut-off JSON reaches the caller as an ApiException.
 */
package com.peldania.android.net;

import static org.junit.Assert.assertThrows;

import com.peldania.android.model.AdResponse;
import com.peldania.android.util.ApiException;

import org.junit.Test;

public class JsonParserTest {

	@Test
	public void badJsonIsAnApiException() {
		// The input stops right after the first key.
		assertThrows(ApiException.class, () -> JsonParser.INSTANCE.parse("{\"validResponse\":", AdResponse.class));
	}
}
