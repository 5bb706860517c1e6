// Stand-in for the AdMob mediation SDK's CustomEventInterstitial: the interface a custom
// interstitial network implements.
package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;

public interface CustomEventInterstitial {

	void requestInterstitialAd(CustomEventInterstitialListener pListener, Activity pActivity, String pLabel,
			String pServerParameter, MediationAdRequest pMediationAdRequest, Object pCustomEventExtra);

	void showInterstitial();
}
