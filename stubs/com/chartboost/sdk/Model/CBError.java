// Stand-in for the Chartboost SDK: the errors that it hands to its delegate.
package com.chartboost.sdk.Model;

public class CBError {

	public enum CBImpressionError {
		SESSION_NOT_STARTED,
		NO_AD_FOUND
	}

	public enum CBClickError {
	}
}
