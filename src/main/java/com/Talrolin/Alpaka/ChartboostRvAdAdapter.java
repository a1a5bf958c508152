package com.Talrolin.Alpaka;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

/**
 * Serves a Chartboost rewarded video from the "Achievements" location. Chartboost callbacks reach
 * the listener through the shared delegate in AdapterCommon.
 */
public class ChartboostRvAdAdapter implements CustomEventInterstitial {
	
	CustomEventInterstitialListener eventListener;
	
	
	public static void initialize(Activity c) {
	}

	/*
	 * destroy()
	 * 
	 * This function is called when the CustomEvent is being removed from rotation.
	 */
	@Override
    public void destroy() {
    		
    }

	
	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener,
			Activity activity, String label, String serverParameter,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {
		
		// Registered before caching so the shared delegate reports the cache result to this
		// request.
		AdapterCommon.setChartboostRvListener(listener);
		
		this.eventListener = listener;
		
		// A cached video succeeds at once. Otherwise success or failure arrives later through the
		// delegate.
		if( !Chartboost.hasRewardedVideo("Achievements") ) {
		
			Log.d(AdapterCommon.LOGTAG, "Chartboost RewardVideo Adapter : requestInterstitialAd - load interstitial");
			
			//Chartboost Cache 
			Chartboost.cacheRewardedVideo("Achievements");
		}
		else {
			Log.d(AdapterCommon.LOGTAG, "Chartboost RewardVideo Adapter : requestInterstitialAd - exist interstitial");			
			
			listener.onReceivedAd();
		}		
	}

	/*
	 * showInterstitial()
	 * 
	 * This function is called when an interstitial ad is ready to be shown. If
	 * implementing an interstitial ad, you must call
	 * customEventInterstitialListener.onPresentScreen() while displaying the
	 * interstitial and customEventInterstitialListener.onDismissScreen() when
	 * the interstitial ad was dismissed.
	 */

	@Override
	public void showInterstitial() {
		Log.d(AdapterCommon.LOGTAG, "Chartboost RewardVideo Adapter : showInterstitial");
		
		if( Chartboost.hasRewardedVideo("Achievements") ) {
			// Cleared before showing so an earlier completion cannot count for this play.
			AdapterCommon.setCbRvIsSuccess(false);
			Chartboost.showRewardedVideo("Achievements");
		}
		else {					
			// Nothing to show: report failure, then send present and dismiss back to back.
			AdapterCommon.rvFailedToPlay();
			
			eventListener.onPresentScreen();
			eventListener.onDismissScreen();
		}				
	}	
}
