package com.norlanix.nBJ.friend;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.util.PreferenceHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the friend and message tests: users on the backend stand-in, login, waiting. */
public final class SocialSteps {
	/**
	 * A counter that keeps user names unique within a run.
	 */
	private static int count;

	/** A new user on the backend in the given city. */
	public static String user(String name, String gender, int city) throws Exception {
		backend.Backend.start();
		// The name gets the counter and a time part, e.g. the third user "me" with nanoTime %
		// 100000 = 12345 becomes "me3_12345".
		JSONObject u = backend.Users.create(name + (++count) + "_" + System.nanoTime() % 100000, "pw");
		u.put("nickname", name).put("gender", gender).put("city_id", city);
		return u.getString("id");
	}

	/** Logs the app in as the user (the prefs the login writes) in that city. */
	public static void login(String uid, int city) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		// The device ids below are read only with this permission granted.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE); // the statistics ping sends these
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setDeviceId("860000000000001");
		phone.setSimSerialNumber("8986000000000000001");
		phone.setSubscriberId("460000000000001");
		// These statics are reset so that prefs and ads held by an earlier test do not carry over.
		PreferenceHelper.prefs = null;
		BaseActivity.adsByGroup.clear();
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("pref.access_token", backend.Users.tokenFor(uid)).putString("pref.login_userid", uid)
				.putString("pref.login_account", uid).putInt("pref.city_id", city).commit();
	}

	/** Runs the main looper until the condition holds (at most 10 s). */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 20 ms of looper time make the 10 s. The sleeps add real time on top.
		for (int i = 0; i < 500; i++) {
			// idleFor advances the looper clock, so delayed posts become due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // also lets layout passes run
			if (done.getAsBoolean()) return;
			// The sleep gives the network threads real time to answer.
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** The text of the app's last toast. */
	public static String lastToast() {
		// Null before any toast. Callers therefore compare with "…".equals(lastToast()) so a null
		// does not throw.
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString();
	}

	/** The last activity the screen started (the ones before it are dropped). */
	public static Intent lastStarted(Activity activity) {
		Intent last = shadowOf(activity).getNextStartedActivity(); // newest first
		while (shadowOf(activity).getNextStartedActivity() != null);
		return last;
	}
}
