/*
 * Connects the app to the ad SDKs. It starts Chartboost with one of two ID pairs and installs a
 * single static delegate that forwards Chartboost interstitial and rewarded-video events to the
 * mediation listeners registered last. It also initializes the three rewarded-video adapters. Each
 * of those adapters reports its result through rvPlayed or rvFailedToPlay, which send a message to
 * the Unity object "AlpakaManager". The host activity must call initialize before the lifecycle
 * forwards, because those use the stored context. isClickCB connects ad display to onStart: when
 * an ad is shown or clicked, it makes the next onStart skip one interstitial cache.
 */
package com.Talrolin.Alpaka;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.jirbo.adcolony.AdColony;
import com.unity3d.ads.android.UnityAds;
import com.unity3d.player.UnityPlayer;

public class AdapterCommon {
	
	public static final String LOGTAG = "ALPACA";
	
	public static final String CB_APPID = "YOUR_CHARTBOOST_APP_ID";
	public static final String CB_APPSIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	//아마존용
	public static final String CB_AMAZON_APPID = "YOUR_CHARTBOOST_AMAZON_APP_ID";
	public static final String CB_AMAZON_APPSIGNATURE = "YOUR_CHARTBOOST_AMAZON_APP_SIGNATURE";

	/**
	 * Only the latest registration is kept. Every delegate callback checks these for null, so
	 * events that arrive before an adapter registers are dropped.
	 */
	public static CustomEventInterstitialListener cbIsListener = null;
	public static CustomEventInterstitialListener cbRvListener = null;
	public static Activity context;	
	
	/**
	 * ChartboostRvAdAdapter clears this before each show, didCompleteRewardedVideo sets it, and
	 * didCloseRewardedVideo reads it to pick the result sent to the game.
	 */
	public static boolean cbIsSuccess = false;
	
	/**
	 * Set on an interstitial click, on a rewarded-video display, and through setCBClick by the
	 * AdColony and Unity adapters when their ads start. onStart reads it and clears it.
	 */
	public static boolean isClickCB = false;

    /**
     * The callbacks ignore the location argument, so events for any location go to the same
     * listener.
     */
    private static ChartboostDelegate cbDelegate = new ChartboostDelegate() {

        /*
         * Chartboost delegate for all interstitial compatible
         *
         * Pass false to shouldRequestInterstitial or shouldDisplayInterstitial if you do not want the interstitial to be displayed
         */

    	@Override
        public boolean shouldRequestInterstitial(String location) {
        	Log.d(LOGTAG, "Chartboost Interstitial Adapter : shouldRequestInterstitial");
        	
        	return true;
        }
        

        @Override
        public boolean shouldDisplayInterstitial(String location) {

        	Log.d(LOGTAG, "Chartboost Interstitial Adapter : shouldDisplayInterstitial");        	
        	
            return true;
        }

        @Override
        public void didCacheInterstitial (String location) {

        	Log.d(LOGTAG, "Chartboost Interstitial Adapter : didCacheInterstitial");
        	
        	// An interstitial is shown as soon as it finishes caching, at the same location that
        	// onStart caches, and only then is the listener told the ad was received.
        	Chartboost.showInterstitial("Leaderboard");
        	
        	if(cbIsListener != null)
        		cbIsListener.onReceivedAd();
        }
        
        
        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        	Log.d(LOGTAG, "Chartboost Interstitial Adapter : didFailToLoadInterstitial"+" - Error: "+error.name());
        	
        	if(cbIsListener != null)
        		cbIsListener.onFailedToReceiveAd();
        }
        
        
        @Override
        public void didDismissInterstitial(String location) {
        	// The listener's dismiss is sent from here. didCloseInterstitial only logs.
        	Log.d(LOGTAG, "Chartboost Interstitial Adapter : didDismissInterstitial");
        	
        	if(cbIsListener != null)
        		cbIsListener.onDismissScreen();
        }

        @Override
        public void didCloseInterstitial(String location) {

        	Log.d(LOGTAG, "Chartboost Interstitial Adapter : didCloseInterstitial");       	
        }
        
        
        @Override
        public void didClickInterstitial(String location) {

        	Log.d(LOGTAG, "Chartboost Interstitial Adapter : didClickInterstitial");
        	
        	isClickCB = true;
        }
        

        @Override
        public void didDisplayInterstitial(String location) {

        	Log.d(LOGTAG, "Chartboost Interstitial Adapter : didDisplayInterstitial");        	
        	
        	if(cbIsListener != null)
        		cbIsListener.onPresentScreen();
        }


        /*
         * Chartboost delegate for all complete apps dialog
         *
         * Pass false to shouldDisplayMoreApps if you do not want the more apps dialog to be displayed
         */

        @Override
        public boolean shouldRequestMoreApps(String location) {
        	return true;
        }

        @Override
        public boolean shouldDisplayMoreApps(String location) {
        	return true;
        }

        @Override
        public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {

        }

        @Override
        public void didCacheMoreApps(String location) {

        }

        @Override
        public void didDismissMoreApps(String location) {

        }

        @Override
        public void didCloseMoreApps(String location) {

        }

        @Override
        public void didClickMoreApps(String location) {

        }

        @Override
        public void didDisplayMoreApps(String location) {

        }


        /*
         * Chartboost delegate for to handle when a video will start to show
         */

        @Override
        public void willDisplayVideo(String location) {
            Log.d(LOGTAG, String.format("WILL DISPLAY VIDEO '%s", location));
        }


        /*
         * Chartboost delegate for analytics
         */
        @Override
        public void didFailToRecordClick(String uri, CBError.CBClickError error) {

        }



        /*
         * Chartboost delegate for all rewarded video
         *
         * Pass false to shouldDisplayRewardedVideo if you do not want the rewarded video to be displayed
         */

        @Override
        public boolean shouldDisplayRewardedVideo(String location) {

        	Log.d(LOGTAG, "Chartboost RewardVideo Adapter : shouldDisplayRewardedVideo");
        	
        	// You can use this delegate method to conditionally display the rewarded video based on the reward amount
        	return true;
        }

        @Override
        public void didCacheRewardedVideo(String location) {
        	Log.d(LOGTAG, "Chartboost RewardVideo Adapter : didCacheRewardedVideo");

        	if(cbRvListener != null)
        		cbRvListener.onReceivedAd();
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        	Log.d(LOGTAG, "Chartboost RewardVideo Adapter : didFailToLoadRewardedVideo"+" - Error: "+error.name());

        	if(cbRvListener != null)
        		cbRvListener.onFailedToReceiveAd();
        }

        @Override
        public void didDismissRewardedVideo(String location) {
        	Log.d(LOGTAG, "Chartboost RewardVideo Adapter : didDismissRewardedVideo");

        	if(cbRvListener != null)
        		cbRvListener.onDismissScreen();
        }

        // Only the game is notified here. The mediation listener gets its dismiss from
        // didDismissRewardedVideo.
        @Override
        public void didCloseRewardedVideo(String location) {
        	Log.d(LOGTAG, "Chartboost RewardVideo Adapter : didCloseRewardedVideo");

        	// If didCompleteRewardedVideo fired before the close, the flag is true and rvPlayed
        	// runs. If the viewer closes early, the flag is still false from showInterstitial, so
        	// rvFailedToPlay runs.
        	if(cbIsSuccess) {
				AdapterCommon.rvPlayed();
        	}
        	else {
				AdapterCommon.rvFailedToPlay();
        	}
        }

        @Override
        public void didClickRewardedVideo(String location) {
        	Log.d(LOGTAG, "Chartboost RewardVideo Adapter : didClickRewardedVideo");
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
        	Log.d(LOGTAG, "Chartboost RewardVideo Adapter : didCompleteRewardedVideo");
        	
        	cbIsSuccess = true;
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
        	Log.d(LOGTAG, "Chartboost RewardVideo Adapter : didDisplayRewardedVideo");

        	// Marks the display so the next onStart does not cache an interstitial.
        	isClickCB = true;
        	
        	if(cbRvListener != null)
        		cbRvListener.onPresentScreen();
        }
    };

	
	/**
	 * bIsAmazon selects which app ID and signature pair starts Chartboost. This must run before
	 * any lifecycle forward or adapter request, because they all use context.
	 */
	public static void initialize(Activity c, boolean bIsAmazon) {
		context = c;

		if (bIsAmazon) {			
			Log.d(LOGTAG, "Chartboost : Init (Amazon AppStore)");
			Chartboost.startWithAppId(context, CB_AMAZON_APPID, CB_AMAZON_APPSIGNATURE);
		}
		else {
			Log.d(LOGTAG, "Chartboost : Init (GooglePlay)");
			Chartboost.startWithAppId(context, CB_APPID, CB_APPSIGNATURE);
		}
		
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);		
		Chartboost.setImpressionsUseActivities(true);		
		// With auto-caching off, interstitials are cached only by onStart, and rewarded videos
		// only by ChartboostRvAdAdapter.requestInterstitialAd.
		Chartboost.setAutoCacheAds(false);
		
		// Installed once here. Every Chartboost event in the app goes through this one static
		// delegate.
		Chartboost.setDelegate(cbDelegate);		
		
		// All three rewarded-video adapters receive the same activity that Chartboost was started
		// with.
		ChartboostRvAdAdapter.initialize(context);
		
		AdColonyRvAdAdapter.initialize(context);
		
		UnityRvAdAdapter.initialize(context);		
	}
	
	
	public static void setCBClick() {
		isClickCB = true;
	}
	
	
	/**
	 * These four send an empty payload to a fixed method name on the Unity object, so the game
	 * side receives only the event type.
	 */
	public static void rvLoaded() {    
		UnityPlayer.UnitySendMessage("AlpakaManager", "videoAdLoaded", "");
    }
	
	
	public static void rvFailedToLoad() {		
		UnityPlayer.UnitySendMessage("AlpakaManager", "videoAdFailedToLoad", "");
    }
	
	
	/**
	 * Called when a rewarded video finished with a reward: by AdColony's attempt-finished
	 * callback, Chartboost's close, and Unity's hide.
	 */
	public static void rvPlayed() {
			UnityPlayer.UnitySendMessage("AlpakaManager", "videoAdPlayed", "");
    }
	
	
	public static void rvFailedToPlay() {
			UnityPlayer.UnitySendMessage("AlpakaManager", "videoAdFailedToPlay", "");
    }	
	
	
	public static void onCreate() {
		Chartboost.onCreate(context);
	}

	
	public static void onStart() {
		Chartboost.onStart(context);

		// Skip caching a new interstitial when returning from a clicked or shown ad
		if (!isClickCB) {
			Chartboost.cacheInterstitial("Leaderboard");
		}

		// Clearing the flag limits the skip to one start. For example, a click leaves the app, the
		// next onStart skips caching and clears the flag, and the onStart after that caches again.
		isClickCB = false;
	}

	
	/**
	 * Re-points Unity Ads at the activity and resumes AdColony before Chartboost.
	 */
	public static void onResume() {
		
		UnityAds.changeActivity(context);

		AdColony.resume(context);

		Chartboost.onResume(context);
	}

	
	public static void onPause() {
		AdColony.pause();
		
		Chartboost.onPause(context);
	}


	public static void onDestroy() {
		Chartboost.onDestroy(context);
	}


	public static void onStop() {
		Chartboost.onStop(context);
	}  

	
	/**
	 * Returns Chartboost's answer so the host can tell whether an ad consumed the back press.
	 */
	public static boolean onBackPressed() {
		return Chartboost.onBackPressed();
	}

	
	public static void setChartboostIsListener(CustomEventInterstitialListener listener) {
		cbIsListener = listener;
	}
	
	
	public static void setChartboostRvListener(CustomEventInterstitialListener listener) {
		cbRvListener = listener;
	}	
	
	
	/**
	 * ChartboostRvAdAdapter calls this with false just before showing a rewarded video, so an
	 * earlier completion is not counted for the next play.
	 */
	public static void setCbRvIsSuccess(boolean isSuccess) {
		cbIsSuccess = isSuccess;
	}	
}
