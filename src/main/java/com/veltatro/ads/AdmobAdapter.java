package com.veltatro.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Fallback banner from AdMob for the mediation unit id: placed like the main banner, handed to
 * AdsAdapter when it loads, and the queue is run again when it fails.
 */
public class AdmobAdapter implements MediationEventBanner {

	/**
	 * Places the view, then starts its request. A load hands the view to AdsAdapter, and a failure
	 * runs the fallback queue again.
	 */
	@Override
	public void init(Activity pActivity, String pServerParameter) {
		final AdView adView = new AdView(pActivity);
		adView.setAdUnitId(pServerParameter);
		adView.setAdSize(AdsAdapter.AD_SIZE);
		AdsAdapter.makeAd(adView, pActivity);

		// Set before loadAd so the outcome of this request is always reported.
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				AdsAdapter.adReceived(adView);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				AdsAdapter.resetBannerProcessing();
			}
		});
		adView.loadAd(new AdRequest.Builder().build());
	}
}
