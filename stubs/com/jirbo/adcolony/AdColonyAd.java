// Stand-in for the AdColony SDK: an ad and how its last attempt ended.
package com.jirbo.adcolony;

public class AdColonyAd {

	/** Null until an attempt ends, then whether the ad was shown. */
	Boolean shown;

	public boolean shown() {
		return Boolean.TRUE.equals(shown);
	}

	public boolean notShown() {
		return Boolean.FALSE.equals(shown);
	}
}
