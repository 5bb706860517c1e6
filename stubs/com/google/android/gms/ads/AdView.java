// Stand-in for the AdMob SDK's banner view (Google Mobile Ads). No ad server can be reached from
// here, so every load fails as a network with no ad does: onAdFailedToLoad, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private String mAdUnitId;
	private AdSize mAdSize;
	private AdListener mAdListener;

	public AdView(Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void setAdSize(AdSize pAdSize) {
		mAdSize = pAdSize;
	}

	public AdListener getAdListener() {
		return mAdListener;
	}

	public void setAdListener(AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	/** An AdView takes the size of its ad. */
	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(mAdSize.getWidth() * density), Math.round(mAdSize.getHeight() * density));
	}

	public void loadAd(AdRequest pAdRequest) {
		AdRequest.answerNoFill(mAdListener);
	}
}
