// Stand-in for the Chartboost SDK: its logging levels.
package com.chartboost.sdk.Libraries;

public class CBLogging {

	public enum Level {
		ALL
	}
}
