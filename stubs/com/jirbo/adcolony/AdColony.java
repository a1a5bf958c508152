// Stand-in for the AdColony SDK: its configuration, its V4VC listeners, the activity that it
// follows, and the ad that plays. No ad is fetched or drawn.
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdColony {

	static final String TAG = "AdColony";
	static final long AD_LENGTH_MS = 5000;

	static final Set<String> zones = new HashSet<>();
	static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<>();
	static Activity activity;
	static boolean paused;
	/** The ad that plays, or null. */
	static AdColonyAd playing;

	public static void configure(Activity host, String clientOptions, String appId, String... zoneIds) {
		activity = host;
		zones.addAll(Arrays.asList(zoneIds));
		Log.i(TAG, "configure " + clientOptions + " " + appId + " zones " + zones);
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.add(listener);
	}

	public static void resume(Activity host) {
		activity = host;
		paused = false;
		Log.i(TAG, "resume " + host.getClass().getSimpleName());
	}

	public static void pause() {
		paused = true;
		Log.i(TAG, "pause");
	}
}
