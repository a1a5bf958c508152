/*
 * Runs each rewarded video adapter on the stub SDKs the way the mediation would, and checks both
 * the listener events and the AlpakaManager message that reaches the game. Full plays run the main
 * looper until the stub ads end by themselves. The failure tests instead stop midway and then show
 * again, skip or press back.
 */
package com.Talrolin.Alpaka;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.unity3d.ads.android.UnityAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RvAdAdapterTest extends AdTestBase {

	private static void assertPlays(CustomEventInterstitial adapter) {
		startHost();
		Recorder listener = play(adapter);
		assertEquals(asList("onReceivedAd", "onPresentScreen", "onDismissScreen"), listener.events);
		assertEquals(asList(toGame("videoAdPlayed")), sentToGame());
	}

	/** A show with nothing to show fails to play, then presents and dismisses back to back. */
	private static void assertFailsToPlay(CustomEventInterstitial adapter, Recorder listener) {
		// Clearing the events and the log leaves only what this second show produces.
		listener.events.clear();
		ShadowLog.clear();
		adapter.showInterstitial();
		assertEquals(asList("onPresentScreen", "onDismissScreen"), listener.events);
		assertEquals(asList(toGame("videoAdFailedToPlay")), sentToGame());
	}

	@Test
	public void chartboostPlaysRewardedVideo() {
		assertPlays(new ChartboostRvAdAdapter());
	}

	@Test
	public void adColonyPlaysRewardedVideo() {
		assertPlays(new AdColonyRvAdAdapter());
	}

	@Test
	public void unityAdsPlaysRewardedVideo() {
		assertPlays(new UnityRvAdAdapter());
	}

	@Test
	public void unityAdsVideoSkippedFailsToPlay() {
		startHost();
		showWhenReceived(new UnityRvAdAdapter());
		ShadowLog.clear();

		UnityAds.skip();
		assertEquals(asList(toGame("videoAdFailedToPlay")), sentToGame());
	}

	@Test
	public void showWithNothingToShowFailsToPlay() {
		startHost();
		ChartboostRvAdAdapter chartboost = new ChartboostRvAdAdapter();
		// Right after a full play, a show with no new request is expected to fail.
		assertFailsToPlay(chartboost, play(chartboost));

		UnityRvAdAdapter unity = new UnityRvAdAdapter();
		// showWhenReceived leaves the first Unity video playing, since no looper run ends it, so
		// the stub's canShow is false for this show.
		assertFailsToPlay(unity, showWhenReceived(unity));
	}

	@Test
	public void chartboostVideoClosedByBackPressFailsToPlayAfterACompletedPlay() {
		startHost();
		ChartboostRvAdAdapter adapter = new ChartboostRvAdAdapter();
		play(adapter);
		// The second video starts but is not run to its end, so the back press below closes it
		// before it completes.
		showWhenReceived(adapter);
		ShadowLog.clear();

		assertTrue(AdapterCommon.onBackPressed());
		assertEquals(asList(toGame("videoAdFailedToPlay")), sentToGame());
	}

	@Test
	public void chartboostRequestWhileVideoIsCachedReceivesAtOnce() {
		startHost();
		request(new ChartboostRvAdAdapter());
		AlpakaExample.letAdsEnd();
		// The first request's cache has already landed, so this request is expected to report
		// received without any looper run.
		assertEquals(asList("onReceivedAd"), request(new ChartboostRvAdAdapter()).events);
	}

	@Test
	public void adColonyRequestWhileAnAdPlaysFailsToReceive() {
		startHost();
		AdColonyRvAdAdapter playing = new AdColonyRvAdAdapter();
		request(playing);
		playing.showInterstitial();
		// The first ad still plays, so the stub's isReady is false for this request.
		assertEquals(asList("onFailedToReceiveAd"), request(new AdColonyRvAdAdapter()).events);
	}
}
