// Stand-in for the AdMob mediation SDK's CustomEventInterstitialListener: only the type that
// CustomEventInterstitial.requestInterstitialAd names.
package com.google.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
}
