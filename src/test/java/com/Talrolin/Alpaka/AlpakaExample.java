package com.Talrolin.Alpaka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: does the part of the game's host activity and of the AdMob mediation under
 * Robolectric, and prints each SDK step, each listener event and each AlpakaManager message.
 * Run with: mvn -q test -Dtest=AlpakaExample
 */
@RunWith(RobolectricTestRunner.class)
public class AlpakaExample {

	/** The class names that a mediation's custom event configuration names. */
	static final String[] ADAPTERS = {
		"com.Talrolin.Alpaka.ChartboostRvAdAdapter",
		"com.Talrolin.Alpaka.AdColonyRvAdAdapter",
		"com.Talrolin.Alpaka.UnityRvAdAdapter",
	};

	/** The game's host activity: it hands each callback to AdapterCommon. */
	public static class HostActivity extends Activity {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			AdapterCommon.initialize(this, false);
			AdapterCommon.onCreate();
		}

		@Override
		protected void onStart() {
			super.onStart();
			AdapterCommon.onStart();
		}

		@Override
		protected void onResume() {
			super.onResume();
			AdapterCommon.onResume();
		}

		@Override
		protected void onPause() {
			AdapterCommon.onPause();
			super.onPause();
		}

		@Override
		protected void onStop() {
			AdapterCommon.onStop();
			super.onStop();
		}

		@Override
		protected void onDestroy() {
			AdapterCommon.onDestroy();
			super.onDestroy();
		}

		@Override
		public void onBackPressed() {
			if (!AdapterCommon.onBackPressed()) {
				super.onBackPressed();
			}
		}
	}

	/** Runs the main looper, its clock forward, until no task is left: each ad has ended. */
	static void letAdsEnd() {
		ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
		while (!mainLooper.getNextScheduledTaskTime().isZero()) {
			mainLooper.runToNextTask();
		}
	}

	/** Prints each event; on onReceivedAd the mediation reports the load and shows the ad. */
	static CustomEventInterstitialListener printer(String name, CustomEventInterstitial adapter) {
		return new CustomEventInterstitialListener() {
			@Override
			public void onReceivedAd() {
				System.out.println(name + ": onReceivedAd");
				if (adapter != null) {
					AdapterCommon.rvLoaded();
					adapter.showInterstitial();
				}
			}

			@Override
			public void onFailedToReceiveAd() {
				System.out.println(name + ": onFailedToReceiveAd");
				if (adapter != null) {
					AdapterCommon.rvFailedToLoad();
				}
			}

			@Override
			public void onPresentScreen() {
				System.out.println(name + ": onPresentScreen");
			}

			@Override
			public void onDismissScreen() {
				System.out.println(name + ": onDismissScreen");
			}
		};
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		AdapterCommon.setChartboostIsListener(printer("Interstitial listener", null));

		System.out.println("== the host activity starts");
		ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class).setup();
		letAdsEnd();

		for (String className : ADAPTERS) {
			System.out.println("== the mediation requests " + className);
			CustomEventInterstitial adapter =
					(CustomEventInterstitial) Class.forName(className).getDeclaredConstructor().newInstance();
			adapter.requestInterstitialAd(printer(className, adapter), host.get(), "rewarded video", "",
					new MediationAdRequest(), null);
			letAdsEnd();
			adapter.destroy();
		}

		System.out.println("== the host activity goes to the background and returns");
		host.pause().stop().restart().resume();
		letAdsEnd();
		host.pause().stop().destroy();
	}
}
