/*
 * Package-private helper for building requests and reading responses; buildParams gives an empty
 * list when params is null.
 */
package com.norlanix.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

final class RequestCodec {

	static List<? extends NameValuePair> buildParams(ArrayList params, boolean encrypted) {
		return params == null ? new ArrayList<NameValuePair>() : params;
	}

	static String parseResponse(String body, boolean encrypted) {
		return body;
	}
}
