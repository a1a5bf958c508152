package com.Talrolin.Alpaka;

import android.app.Activity;
import android.util.Log;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

/**
 * Mediation custom event that plays an AdColony V4VC rewarded video in an interstitial slot and
 * reports the result to the game through AdapterCommon.
 */
public class AdColonyRvAdAdapter implements CustomEventInterstitial {
	
	static final String ADCOLONY_VERSION = "version:1.0.29,store:google";
	static final String ADCOLONY_APPID = "YOUR_ADCOLONY_APP_ID";
	static final String ADCOLONY_ZONEID = "YOUR_ADCOLONY_ZONE_ID";
	public static Activity context;
	
	private CustomEventInterstitialListener eventListener;
	private AdColonyV4VCAd ad;
	/**
	 * Static because the static V4VC listener writes it. Only a successful reward sets it, and
	 * showInterstitial clears it, so it reflects the latest play only.
	 */
	private static boolean isSuccess = false;
	
    private static AdColonyV4VCListener v4vcListener = new AdColonyV4VCListener()
    {
       @Override
       public void onAdColonyV4VCReward(AdColonyV4VCReward reward)
       {
    	   if(reward.success()) {
				Log.d(AdapterCommon.LOGTAG, "AdColony RewardVideo Adapter : Play Success");
				isSuccess = true;				
		   }
		   else {
				Log.d(AdapterCommon.LOGTAG, "AdColony RewardVideo Adapter : Play Fail");			
		   }
       }
    };
    
    
	/**
	 * Must run before any request, because requestInterstitialAd builds its ad from the zone
	 * configured here.
	 */
	public static void initialize(Activity c)
    {
		context = c;
		
		AdColony.configure(context, ADCOLONY_VERSION, ADCOLONY_APPID, ADCOLONY_ZONEID);
		
		AdColony.addV4VCListener(v4vcListener);		
	}

	/*
	 * destroy()
	 * 
	 * This function is called when the CustomEvent is being removed from rotation.
	 */
	@Override
    public void destroy() {
		Log.d(AdapterCommon.LOGTAG, "AdColony RewardVideo Adapter : destroy");		
		this.ad = null;
    }
	
	
	private AdColonyAdListener adListener = new AdColonyAdListener() {
		
		// Success needs both a shown ad and a successful reward. A shown ad with a failed reward
		// takes the failure branch.
		@Override
        public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
			
        	// ad.shown() is true if the ad was actually shown on the screen. 
			if(ad.shown() && isSuccess) {
				Log.d(AdapterCommon.LOGTAG, "AdColony RewardVideo Adapter : onAdColonyAdAttemptFinished <Success>");
				AdapterCommon.rvPlayed();
			}
			else {
				if(ad.notShown()) {
					Log.d(AdapterCommon.LOGTAG, "AdColony RewardVideo Adapter : onAdColonyAdAttemptFinished <Not Shown>");
					
					// Sent here so the onDismissScreen below is preceded by a present even when the
					// ad never started. A started ad already sent it in onAdColonyAdStarted.
					eventListener.onPresentScreen();
				}
				else {
					Log.d(AdapterCommon.LOGTAG, "AdColony RewardVideo Adapter : onAdColonyAdAttemptFinished <Failed>");
				}
				
				AdapterCommon.rvFailedToPlay();
			}
			
			// Runs on every finished attempt, whether it succeeded or failed.
			eventListener.onDismissScreen();
        }
		
		@Override
        public void onAdColonyAdStarted(AdColonyAd ad) {			
			Log.d(AdapterCommon.LOGTAG, "AdColony RewardVideo Adapter : onAdColonyAdStarted");

			// Marks an ad as shown so AdapterCommon.onStart skips caching a Chartboost
			// interstitial on return.
			AdapterCommon.setCBClick();			
			
			eventListener.onPresentScreen();
        }
		
	};
	
	
	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener,
			Activity activity, String label, String serverParameter,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {
		
		// Set first, because the adListener callbacks dereference eventListener without a null
		// check.
		this.eventListener = listener;
		ad = new AdColonyV4VCAd(ADCOLONY_ZONEID).withListener(adListener);
		
			
		// No load is started here. If the zone is not ready, the request fails at once.
		if (ad.isReady() ) {

 		    Log.d(AdapterCommon.LOGTAG, "AdColony RewardVideo Adapter : requestInterstitialAd <Success>");
			listener.onReceivedAd();
			
		    
		} else {
			Log.d(AdapterCommon.LOGTAG, "AdColony RewardVideo Adapter : requestInterstitialAd <Failed>");
			listener.onFailedToReceiveAd();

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
		Log.d(AdapterCommon.LOGTAG, "AdColony RewardVideo Adapter : showInterstitial");
		
		// Cleared before showing so a reward from an earlier play cannot mark this one successful.
		isSuccess = false;
		ad.show();
	}	
	
}
