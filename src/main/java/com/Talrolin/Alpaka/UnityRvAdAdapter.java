/*
 * Adapts Unity Ads rewarded video to the mediation interstitial interface. The SDK listener, the
 * reward flag and the mediation listener are all static, so every instance shares them, and
 * callbacks go to whichever listener the latest request stored. A request initializes the SDK and
 * reports ready at once if ads can show; otherwise the fetch callbacks report the result later. A
 * show clears isSuccess, onVideoCompleted sets it, and onHide reports the outcome to the game and
 * dismisses. initialize must run first to set context.
 */
package com.Talrolin.Alpaka;

import android.app.Activity;
import android.util.Log;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.util.Map;

public class UnityRvAdAdapter implements CustomEventInterstitial {
	
	static final String UNITYADS_GAMEID = "YOUR_UNITYADS_GAME_ID";
    static final String UNITYADS_ZONEID = "rewardedVideoZone";
    
    /**
     * Null until initialize runs, and requestInterstitialAd passes it to UnityAds.
     */
    public static Activity context;
	
    private Map<String, Object> options = null;
    
    /**
     * Set by onVideoCompleted unless the video was skipped, cleared before each show, and read in
     * onHide.
     */
    private static boolean isSuccess = false;
    
    /**
     * Static so the static SDK listener can reach it. Each request overwrites it.
     */
    private static CustomEventInterstitialListener eventListener;      
    
    private static IUnityAdsListener unityAdListener = new IUnityAdsListener() {
		@Override
		public void onFetchCompleted() {
			Log.d(AdapterCommon.LOGTAG, "UnityAds RewardVideo Adapter : onFetchCompleted");
			
			if(eventListener != null) {
				eventListener.onReceivedAd();
			}			
		}

		
		@Override
		public void onFetchFailed() {
			Log.d(AdapterCommon.LOGTAG, "UnityAds RewardVideo Adapter : onFetchFailed");
			
			if(eventListener != null) {
				eventListener.onFailedToReceiveAd();
			}			
		}

		
		@Override
		public void onHide() {
			Log.d(AdapterCommon.LOGTAG, "UnityAds RewardVideo Adapter : onHide");
			
			// The outcome is sent to the game before the dismiss is sent to mediation.
			if (isSuccess) {
				AdapterCommon.rvPlayed();
			}
			else {
				AdapterCommon.rvFailedToPlay();
			}			
			
			if(eventListener != null) {				
				eventListener.onDismissScreen();
			}
		}

		
		@Override
		public void onShow() {
			Log.d(AdapterCommon.LOGTAG, "UnityAds RewardVideo Adapter : onShow");

			
			// Tells AdapterCommon that an ad was shown, so its next onStart skips caching a
			// Chartboost interstitial.
			AdapterCommon.setCBClick();
			
			if(eventListener != null) {
				eventListener.onPresentScreen();
			}
		}

		
		@Override
		public void onVideoCompleted(String rewardItemKey, boolean skipped) {
			Log.d(AdapterCommon.LOGTAG, "UnityAds RewardVideo Adapter : onVideoCompleted");
		    
			// A skipped video earns no reward.
			isSuccess = !skipped;
		}

		
		@Override
		public void onVideoStarted() {
			Log.d(AdapterCommon.LOGTAG, "UnityAds RewardVideo Adapter : onVideoStarted");
		}    	
    };
	
	
	
    public static void initialize(Activity c) {
		context = c;
	}
   
   
	/*
	 * destroy()
	 * 
	 * This function is called when the CustomEvent is being removed from rotation.
	 */
	@Override
    public void destroy() {
		Log.d(AdapterCommon.LOGTAG, "UnityAds RewardVideo Adapter : destroy");
    }
	
	
	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener,
			Activity activity, String label, String serverParameter,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {

		eventListener = listener;
		
		/*UnityAdsInit*/
		UnityAds.init(context, UNITYADS_GAMEID, unityAdListener);
		UnityAds.changeActivity(context);
		UnityAds.setListener(unityAdListener);
		
	    // When ads are not ready, nothing is reported here. onFetchCompleted or onFetchFailed
	    // reports the result later.
	    if(UnityAds.canShowAds()) {
	    	Log.d(AdapterCommon.LOGTAG, "UnityAds RewardVideo Adapter : requestInterstitialAd <Success>");

			listener.onReceivedAd();
		}
		else {			
			Log.d(AdapterCommon.LOGTAG, "UnityAds RewardVideo Adapter : requestInterstitialAd");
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
		
		// If either check fails, the game receives a failure, and the listener still gets a
		// present followed by a dismiss.
		if (UnityAds.canShow() && UnityAds.canShowAds()) {
			Log.d(AdapterCommon.LOGTAG, "UnityAds RewardVideo Adapter : showInterstitial <Success>");
			
	        // Cleared so a success from an earlier play is not reported for this one.
	        isSuccess = false;
	        
	        //Shows Ad
	        UnityAds.setZone(UNITYADS_ZONEID);
	        
	        UnityAds.show(null);
		}
		else {
			Log.d(AdapterCommon.LOGTAG, "UnityAds RewardVideo Adapter : showInterstitial <Failed>");
			
			AdapterCommon.rvFailedToPlay();
			
			eventListener.onPresentScreen();
			eventListener.onDismissScreen();
		}
	}	
}
