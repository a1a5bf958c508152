/*
 * Checks AdapterCommon's shared behaviour by reading the logs that the stubs write. It covers the
 * Chartboost app pair that initialize starts, the Leaderboard interstitial shown when the host
 * starts, the listener's events, the AlpakaManager message for each result, and the interstitial
 * skipped after a rewarded video. startHost also clears the log once the start interstitial has
 * ended.
 */
package com.Talrolin.Alpaka;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class AdapterCommonTest extends AdTestBase {

	private static List<String> chartboostLog() {
		return logOf("Chartboost");
	}

	@Test
	public void initializeStartsChartboostWithTheStoresPair() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		AdapterCommon.initialize(activity, false);
		assertTrue(chartboostLog().contains("startWithAppId " + AdapterCommon.CB_APPID + " " + AdapterCommon.CB_APPSIGNATURE));

		ShadowLog.clear();
		// With true, the Amazon pair is expected instead of the store pair.
		AdapterCommon.initialize(activity, true);
		assertTrue(chartboostLog().contains(
				"startWithAppId " + AdapterCommon.CB_AMAZON_APPID + " " + AdapterCommon.CB_AMAZON_APPSIGNATURE));
	}

	@Test
	public void startShowsLeaderboardInterstitialThatBackPressCloses() {
		Robolectric.buildActivity(AlpakaExample.HostActivity.class).setup();
		assertTrue(chartboostLog().contains("show interstitial at Leaderboard"));

		assertTrue(AdapterCommon.onBackPressed());
		// The first press closes the interstitial that is still showing after setup. With nothing
		// showing, the second press returns false, so the host would use its default back
		// handling.
		assertFalse(AdapterCommon.onBackPressed());
	}

	@Test
	public void interstitialListenerHearsTheDelegatesEvents() {
		Recorder listener = new Recorder();
		AdapterCommon.setChartboostIsListener(listener);
		startHost();
		// startHost runs the whole start interstitial, so the listener hears its events in this
		// order.
		assertEquals(asList("onPresentScreen", "onReceivedAd", "onDismissScreen"),
				listener.events);
	}

	@Test
	public void resultsReachAlpakaManagerWithEmptyPayload() {
		AdapterCommon.rvLoaded();
		AdapterCommon.rvFailedToLoad();
		AdapterCommon.rvPlayed();
		AdapterCommon.rvFailedToPlay();
		assertEquals(asList(toGame("videoAdLoaded"), toGame("videoAdFailedToLoad"), toGame("videoAdPlayed"),
				toGame("videoAdFailedToPlay")), sentToGame());
	}

	@Test
	public void onlyTheStartRightAfterARewardedVideoSkipsTheInterstitial() {
		ActivityController<AlpakaExample.HostActivity> host = startHost();
		play(new AdColonyRvAdAdapter());

		host.pause().stop().restart().resume();
		AlpakaExample.letAdsEnd();
		// The log is not cleared between the two returns, so the second check also finds any entry
		// that the second return writes.
		assertFalse(chartboostLog().contains("cache interstitial at Leaderboard"));

		host.pause().stop().restart().resume();
		AlpakaExample.letAdsEnd();
		assertTrue(chartboostLog().contains("cache interstitial at Leaderboard"));
	}
}
