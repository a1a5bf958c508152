// Stand-in for the legacy Google AdMob mediation SDK: the listener through which a custom event
// reports to the mediation.
package com.google.ads.mediation.customevent;

public interface CustomEventInterstitialListener {

	void onReceivedAd();

	void onFailedToReceiveAd();

	void onPresentScreen();

	void onDismissScreen();
}
