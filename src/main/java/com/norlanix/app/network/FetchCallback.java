/*
 * Receives a fetch's response body in onResult, or a failure in onError.
 */
package com.norlanix.app.network;

import org.json.JSONException;

public interface FetchCallback {
	void onResult(String result) throws JSONException;

	void onError();
}
