package com.veltatro.ads;

import android.app.Activity;

/**
 * A fallback banner network. AdsAdapter builds it through its public no-argument constructor,
 * then calls init with the network's server parameter.
 */
public interface MediationEventBanner {

	/**
	 * Starts the network's request; pServerParameter comes from the queued BannerBean.
	 */
	void init(Activity pActivity, String pServerParameter);
}
