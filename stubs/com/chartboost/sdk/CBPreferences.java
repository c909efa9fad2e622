// Stand-in for the Chartboost ad service's settings, kept as set.
package com.chartboost.sdk;

public class CBPreferences {
	private static final CBPreferences INSTANCE = new CBPreferences();
	private boolean mImpressionsUseActivities;

	public static CBPreferences getInstance() {
		return INSTANCE;
	}

	public void setImpressionsUseActivities(boolean pImpressionsUseActivities) {
		mImpressionsUseActivities = pImpressionsUseActivities;
	}
}
