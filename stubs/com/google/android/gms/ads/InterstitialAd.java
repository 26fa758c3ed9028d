/*
 * Stand-in for the AdMob SDK (see README): no network and no ad; a requested ad counts as loaded
 * at once, and showing it only logs "interstitial shown" under the tag InterstitialAd.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private static final String TAG = "InterstitialAd";

	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void loadAd(final AdRequest pAdRequest) {
		Log.i(TAG, "interstitial requested");
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (mLoaded) {
			mLoaded = false;
			Log.i(TAG, "interstitial shown");
		}
	}
}
