/*
 * Immutable name/value pair implementing NameValuePair, returning exactly the two strings given to
 * the constructor.
 */
package com.norlanix.util;

import org.apache.http.NameValuePair;

public final class SimpleNameValuePair implements NameValuePair {
	private String name;
	private String value;

	public SimpleNameValuePair(String aName, String aValue) {
		super();
		name = aName;
		value = aValue;
	}

	public final String getName() {
		return name;
	}

	public final String getValue() {
		return value;
	}
}
