// Stand-in for the Unity Ads SDK: one init that fetches on the main looper, the activity and
// listener that it follows, the zone, and a video that plays on the main looper for a fixed
// length unless the user skips it. No ad is fetched or drawn.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class UnityAds {

	private static final String TAG = "UnityAds";
	private static final long AD_LENGTH_MS = 5000;

	private static boolean initialized;
	private static boolean fetched;
	private static boolean showing;
	private static Activity activity;
	private static IUnityAdsListener listener;
	private static String zone;
	private static Handler handler;
	private static Runnable ending;

	/** Only the first init counts; it fetches the ads of the game. */
	public static void init(Activity host, String gameId, IUnityAdsListener adsListener) {
		if (initialized) {
			return;
		}
		initialized = true;
		activity = host;
		listener = adsListener;
		Log.i(TAG, "init " + gameId);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (activity == null || gameId == null) {
				Log.i(TAG, "fetch failed");
				listener.onFetchFailed();
			} else {
				fetched = true;
				Log.i(TAG, "fetch completed");
				listener.onFetchCompleted();
			}
		});
	}

	public static void changeActivity(Activity host) {
		activity = host;
	}

	public static void setListener(IUnityAdsListener adsListener) {
		listener = adsListener;
	}

	public static boolean canShowAds() {
		return fetched;
	}

	public static boolean canShow() {
		return initialized && activity != null && !showing;
	}

	public static void setZone(String zoneId) {
		zone = zoneId;
	}

	public static boolean show(Map<String, Object> options) {
		if (!canShow() || !canShowAds()) {
			return false;
		}
		showing = true;
		Log.i(TAG, "show video of zone " + zone);
		listener.onShow();
		listener.onVideoStarted();
		handler = new Handler(Looper.getMainLooper());
		ending = () -> end(false);
		handler.postDelayed(ending, AD_LENGTH_MS);
		return true;
	}

	/** The user skips the video that plays: it ends at once. */
	public static void skip() {
		if (showing) {
			handler.removeCallbacks(ending);
			end(true);
		}
	}

	private static void end(boolean skipped) {
		showing = false;
		Log.i(TAG, "video of zone " + zone + (skipped ? " skipped" : " completed"));
		listener.onVideoCompleted(zone, skipped);
		listener.onHide();
	}
}
