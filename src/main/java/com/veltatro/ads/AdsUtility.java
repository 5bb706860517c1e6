/*
 * Throttles interstitials: a request starts only once the cooldown has passed and no show is
 * pending, and each successful show starts a 120-second cooldown before the next request.
 */
package com.veltatro.ads;

public class AdsUtility {
	
	static final long ADS_STEP_TIME = 120000; 
	static long mNextTime = 0;
	static boolean mIsShowAds = false;
	
	public static void initInterstitials() {
		long time = System.currentTimeMillis();
		if(time >= mNextTime && !mIsShowAds) {
			mIsShowAds = true;	
			AdsAdapter.initInterstitials();
		}
	}
	
	public static void showInterstitials() {
		if(mIsShowAds) {
			mIsShowAds = false;
			boolean isShowed = AdsAdapter.showInterstitials();
			if(isShowed) {
				long time = System.currentTimeMillis();
				mNextTime = time + ADS_STEP_TIME;
			}
		}
	}
}
