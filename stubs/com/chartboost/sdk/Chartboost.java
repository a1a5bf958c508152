// Stand-in for the Chartboost SDK: a session with its settings, a cache of interstitials and
// rewarded videos by location, and an ad that shows on the main looper for a fixed length, then
// ends by itself unless a back press closes it first. No ad is fetched or drawn.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

	private static final String TAG = "Chartboost";
	private static final long AD_LENGTH_MS = 5000;
	private static final int REWARD = 1;

	/** Null until a session starts. */
	private static String appId;
	private static CBLogging.Level loggingLevel;
	private static boolean impressionsUseActivities;
	private static boolean autoCacheAds = true;
	private static ChartboostDelegate delegate;
	private static final Set<String> interstitials = new HashSet<>();
	private static final Set<String> rewardedVideos = new HashSet<>();
	/** The ad that shows, until it ends or a back press closes it. */
	private static Impression showing;

	/**
	 * The activity argument is ignored here, while the real SDK starts its session on it. A
	 * non-null id alone counts as a started session.
	 */
	public static void startWithAppId(Activity activity, String id, String signature) {
		appId = id;
		Log.i(TAG, "startWithAppId " + id + " " + signature);
	}

	public static void setLoggingLevel(CBLogging.Level level) {
		loggingLevel = level;
		Log.i(TAG, "setLoggingLevel " + level);
	}

	public static void setImpressionsUseActivities(boolean useActivities) {
		impressionsUseActivities = useActivities;
		Log.i(TAG, "setImpressionsUseActivities " + useActivities);
	}

	/**
	 * Stored but never read: a shown ad leaves the cache for good, whereas the real SDK with
	 * auto-cache on caches its location again after it shows.
	 */
	public static void setAutoCacheAds(boolean autoCache) {
		autoCacheAds = autoCache;
		Log.i(TAG, "setAutoCacheAds " + autoCache);
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void cacheInterstitial(String location) {
		if (delegate.shouldRequestInterstitial(location)) {
			cache(location, false);
		}
	}

	public static void cacheRewardedVideo(String location) {
		cache(location, true);
	}

	public static boolean hasRewardedVideo(String location) {
		return rewardedVideos.contains(location);
	}

	public static void showInterstitial(String location) {
		show(location, false);
	}

	public static void showRewardedVideo(String location) {
		show(location, true);
	}

	public static void onCreate(Activity activity) {
		lifecycle("onCreate", activity);
	}

	public static void onStart(Activity activity) {
		lifecycle("onStart", activity);
	}

	public static void onResume(Activity activity) {
		lifecycle("onResume", activity);
	}

	public static void onPause(Activity activity) {
		lifecycle("onPause", activity);
	}

	public static void onStop(Activity activity) {
		lifecycle("onStop", activity);
	}

	public static void onDestroy(Activity activity) {
		lifecycle("onDestroy", activity);
	}

	/** Closes the ad that shows, before it completes; false when none shows. */
	public static boolean onBackPressed() {
		if (showing == null) {
			return false;
		}
		Log.i(TAG, "back pressed");
		close(showing, false);
		return true;
	}

	/**
	 * Each lifecycle hook only logs the activity's class name here, while the real SDK acts on
	 * these calls.
	 */
	private static void lifecycle(String hook, Activity activity) {
		Log.i(TAG, hook + " " + activity.getClass().getSimpleName());
	}

	private static Set<String> cached(boolean video) {
		return video ? rewardedVideos : interstitials;
	}

	private static String kind(boolean video) {
		return video ? "rewarded video" : "interstitial";
	}

	private static void cache(String location, boolean video) {
		if (appId == null) {
			failToLoad(location, video, CBError.CBImpressionError.SESSION_NOT_STARTED);
			return;
		}
		Log.i(TAG, "cache " + kind(video) + " at " + location);
		// Nothing is fetched: the location enters the cache on the next main-looper task, so a
		// test must run the looper before hasRewardedVideo sees it.
		new Handler(Looper.getMainLooper()).post(() -> {
			cached(video).add(location);
			if (video) {
				delegate.didCacheRewardedVideo(location);
			} else {
				delegate.didCacheInterstitial(location);
			}
		});
	}

	private static void failToLoad(String location, boolean video, CBError.CBImpressionError error) {
		Log.i(TAG, kind(video) + " at " + location + " failed: " + error);
		if (video) {
			delegate.didFailToLoadRewardedVideo(location, error);
		} else {
			delegate.didFailToLoadInterstitial(location, error);
		}
	}

	private static void show(String location, boolean video) {
		if (!cached(video).contains(location)) {
			failToLoad(location, video, CBError.CBImpressionError.NO_AD_FOUND);
			return;
		}
		if (!(video ? delegate.shouldDisplayRewardedVideo(location)
				: delegate.shouldDisplayInterstitial(location))) {
			return;
		}
		cached(video).remove(location);
		showing = new Impression(location, video);
		new Handler(Looper.getMainLooper()).postDelayed(showing, AD_LENGTH_MS);
		Log.i(TAG, "show " + kind(video) + " at " + location);
		if (video) {
			delegate.willDisplayVideo(location);
			delegate.didDisplayRewardedVideo(location);
		} else {
			delegate.didDisplayInterstitial(location);
		}
	}

	private static void close(Impression ad, boolean completed) {
		if (showing != ad) {
			return; // a back press closed it already
		}
		showing = null;
		Log.i(TAG, "close " + kind(ad.video) + " at " + ad.location + (completed ? ", completed" : ""));
		if (ad.video) {
			if (completed) {
				delegate.didCompleteRewardedVideo(ad.location, REWARD);
			}
			delegate.didDismissRewardedVideo(ad.location);
			delegate.didCloseRewardedVideo(ad.location);
		} else {
			delegate.didDismissInterstitial(ad.location);
			delegate.didCloseInterstitial(ad.location);
		}
	}

	/** An ad that shows; run when its length has passed. */
	private static final class Impression implements Runnable {
		final String location;
		final boolean video;

		Impression(String location, boolean video) {
			this.location = location;
			this.video = video;
		}

		@Override
		public void run() {
			close(this, true);
		}
	}
}
