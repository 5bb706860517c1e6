// Stand-in for the AdMob SDK's InterstitialAd (Google Mobile Ads). No ad server can be reached
// from here, so every load fails as a network with no ad does, on the main thread, and there is
// never an ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private String mAdUnitId;
	private AdListener mAdListener;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdListener(AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(AdRequest pAdRequest) {
		AdRequest.answerNoFill(mAdListener);
	}

	/** Nothing is ever loaded, so there is nothing to show. */
	public void show() {
	}
}
