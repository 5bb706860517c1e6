/*
 * Requests one AdMob interstitial for the unit id passed as server parameter. Once the SDK reports
 * a load, the adapter registers itself with AdsAdapter, which later calls showInterstitial. Only
 * the load callback is handled, so a failed load registers nothing.
 */
package com.veltatro.ads;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial from AdMob for the mediation unit id; once loaded it is handed to AdsAdapter.
 */
public class AdmobInterstitialAdapter implements CustomEventInterstitial {

	/**
	 * Set by requestInterstitialAd, so showInterstitial needs a request to have run first.
	 */
	private InterstitialAd mInterstitialAd;

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener pListener, Activity pActivity, String pLabel,
			String pServerParameter, MediationAdRequest pMediationAdRequest, Object pCustomEventExtra) {
		mInterstitialAd = new InterstitialAd(pActivity);
		mInterstitialAd.setAdUnitId(pServerParameter);
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// The adapter is passed rather than the InterstitialAd, so AdsAdapter shows it
				// through showInterstitial.
				AdsAdapter.setInterstitialAd(AdmobInterstitialAdapter.this);
			}
		});
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void showInterstitial() {
		// Shows the ad of the latest request, as each request replaces the field.
		mInterstitialAd.show();
	}
}
