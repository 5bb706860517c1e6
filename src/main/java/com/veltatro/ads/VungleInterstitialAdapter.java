/*
 * Starts the VunglePub instance with the app id passed as server parameter. Each time Vungle
 * reports that an ad has become playable, the adapter registers itself with AdsAdapter. Showing
 * plays the ad through that same instance.
 */
package com.veltatro.ads;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

/**
 * Interstitial video from Vungle for the app id; handed to AdsAdapter once Vungle has an ad to
 * play.
 */
public class VungleInterstitialAdapter implements CustomEventInterstitial {

	/**
	 * Taken from VunglePub.getInstance when the adapter is built and used for both init and
	 * playing.
	 */
	private final VunglePub mVunglePub = VunglePub.getInstance();

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener pListener, Activity pActivity, String pLabel,
			String pServerParameter, MediationAdRequest pMediationAdRequest, Object pCustomEventExtra) {
		mVunglePub.init(pActivity, pServerParameter);
		mVunglePub.setEventListeners(new EventListener() {

			@Override
			public void onAdPlayableChanged(boolean pIsAdPlayable) {
				// Only a change to playable registers the adapter; a change to not playable is
				// ignored.
				if(pIsAdPlayable) {
					AdsAdapter.setInterstitialAd(VungleInterstitialAdapter.this);
				}
			}
		});
	}

	@Override
	public void showInterstitial() {
		// Plays whatever ad the VunglePub instance has ready.
		mVunglePub.playAd();
	}
}
