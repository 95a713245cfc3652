/*
 * isEmpty counts both null and the zero-length string as empty.
 */
package com.norlanix.util;

public final class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static String encode(String s) {
		return s;
	}

	public static String decode(String s) {
		return s;
	}
}
