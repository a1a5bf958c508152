package com.Talrolin.Alpaka;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the first commit's classes as the host activity and the mediation call them. The stand-ins
 * keep their static state from test to test, so each test starts with no ad left showing.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {

	/** Records each event that a listener hears. */
	static class Recorder implements CustomEventInterstitialListener {
		final List<String> events = new ArrayList<>();

		@Override
		public void onReceivedAd() {
			events.add("onReceivedAd");
		}

		@Override
		public void onFailedToReceiveAd() {
			events.add("onFailedToReceiveAd");
		}

		@Override
		public void onPresentScreen() {
			events.add("onPresentScreen");
		}

		@Override
		public void onDismissScreen() {
			events.add("onDismissScreen");
		}
	}

	@Before
	public void noReturnFromAnAd() {
		AdapterCommon.isClickCB = false;
	}

	@After
	public void letAdsEnd() {
		AlpakaExample.letAdsEnd();
	}

	/** Starts the host activity and lets its interstitial end. */
	static ActivityController<AlpakaExample.HostActivity> startHost() {
		ActivityController<AlpakaExample.HostActivity> host =
				Robolectric.buildActivity(AlpakaExample.HostActivity.class).setup();
		AlpakaExample.letAdsEnd();
		ShadowLog.clear();
		return host;
	}

	static Recorder request(CustomEventInterstitial adapter) {
		Recorder listener = new Recorder();
		adapter.requestInterstitialAd(listener, AdapterCommon.context, "rewarded video", "",
				new MediationAdRequest(), null);
		return listener;
	}

	/** Requests, then shows once the ad is received, as the mediation does. */
	static Recorder showWhenReceived(CustomEventInterstitial adapter) {
		Recorder listener = request(adapter);
		AlpakaExample.letAdsEnd();
		adapter.showInterstitial();
		return listener;
	}

	/** Shows as the mediation does, until the ad ends. */
	static Recorder play(CustomEventInterstitial adapter) {
		Recorder listener = showWhenReceived(adapter);
		AlpakaExample.letAdsEnd();
		return listener;
	}

	/** The message to AlpakaManager as the Unity player logs it. */
	static String toGame(String method) {
		return "AlpakaManager." + method + "(\"\")";
	}

	/** The messages logged under the tag, in order. */
	static List<String> logOf(String tag) {
		List<String> log = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			log.add(item.msg);
		}
		return log;
	}

	static List<String> sentToGame() {
		return logOf("UnityPlayer");
	}
}
