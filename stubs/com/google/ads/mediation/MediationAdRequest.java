// Stand-in for the AdMob mediation SDK's MediationAdRequest: only the type that
// CustomEventInterstitial.requestInterstitialAd names.
package com.google.ads.mediation;

public interface MediationAdRequest {
}
