// Stand-in for the AdMob SDK's AdRequest (Google Mobile Ads): a request with nothing to target.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {

	/** The error a network gives when it has no ad to serve. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	/** The answer to every load here: the listener's onAdFailedToLoad, on the main thread. */
	static void answerNoFill(final AdListener pAdListener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (pAdListener != null) {
					pAdListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
