// Stand-in for the AdColony SDK: a V4VC (rewarded) video of one zone. It plays on the main
// looper for a fixed length; a video that plays to its end earns its reward.
package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdColonyV4VCAd extends AdColonyAd {

	private final String zoneId;
	private AdColonyAdListener listener;

	public AdColonyV4VCAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener adListener) {
		listener = adListener;
		return this;
	}

	/** Ready when AdColony was configured with this zone and no AdColony ad plays. */
	public boolean isReady() {
		return AdColony.zones.contains(zoneId) && AdColony.playing == null;
	}

	public void show() {
		if (!isReady()) {
			Log.i(AdColony.TAG, "V4VC ad of zone " + zoneId + " not ready");
			finish(false);
			return;
		}
		AdColony.playing = this;
		Log.i(AdColony.TAG, "play V4VC ad of zone " + zoneId);
		listener.onAdColonyAdStarted(this);
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			AdColony.playing = null;
			Log.i(AdColony.TAG, "V4VC ad of zone " + zoneId + " played to its end");
			for (AdColonyV4VCListener v4vcListener : AdColony.v4vcListeners) {
				v4vcListener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
			}
			finish(true);
		}, AdColony.AD_LENGTH_MS);
	}

	private void finish(boolean wasShown) {
		shown = wasShown;
		listener.onAdColonyAdAttemptFinished(this);
	}
}
