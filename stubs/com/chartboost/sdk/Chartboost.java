// Stand-in for the Chartboost ad service: showInterstitial() puts an interstitial up, and the
// back key closes a showing one.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	private static final Chartboost INSTANCE = new Chartboost();
	private volatile boolean mInterstitialShowing;

	public static Chartboost sharedChartboost() {
		return INSTANCE;
	}

	/** The delegate is unused here; GameActivity passes none. */
	public void onCreate(Activity pActivity, String pAppId, String pAppSignature, Object pDelegate) {
	}

	public void onStart(Activity pActivity) {
	}

	public void onStop(Activity pActivity) {
	}

	public void onDestroy(Activity pActivity) {
	}

	/**
	 * Only sets a flag; Chartboost itself fetches an ad over the network and shows it.
	 */
	public void showInterstitial() {
		mInterstitialShowing = true;
	}

	/** Closes a showing interstitial and returns true, else returns false. */
	public boolean onBackPressed() {
		if (mInterstitialShowing) {
			mInterstitialShowing = false;
			return true;
		}
		return false;
	}
}
