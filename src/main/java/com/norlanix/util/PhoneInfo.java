/*
 * Reads the device id, SIM serial number and subscriber id from the telephony service. Each getter
 * returns an empty string when the value is null or when reading it throws SecurityException, as
 * happens without the phone-state permission.
 */
package com.norlanix.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class PhoneInfo {

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getImei(Context context) {
		try {
			return orEmpty(telephony(context).getDeviceId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getSimSerialNumber(Context context) {
		try {
			return orEmpty(telephony(context).getSimSerialNumber());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getImsi(Context context) {
		try {
			return orEmpty(telephony(context).getSubscriberId());
		} catch (SecurityException e) {
			return "";
		}
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}
}
