/*
 * Contract for request outcomes: onSuccess gets the response text and may throw JSONException
 * while parsing it, and onFailure carries no detail.
 */
package com.norlanix.mimigoModule.http;

import org.json.JSONException;

public interface ResultCallback {

    void onSuccess(String result) throws JSONException;

    void onFailure();

}
