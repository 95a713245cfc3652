/*
 * Turns an error response into a ShareError: JSON supplies error_code (0 if absent) and the
 * "error" text, while unparsable text becomes the message itself.
 */
package com.norlanix.share.kaixin;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorParser {

	public static ShareError parse(String response) {
		ShareError error = new ShareError();
		try {
			JSONObject json = new JSONObject(response);
			error.code = json.optInt("error_code");
			error.message = json.optString("error");
		} catch (JSONException e) {
			error.message = response;
		}
		return error;
	}
}
