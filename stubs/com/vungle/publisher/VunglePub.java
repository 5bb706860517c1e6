// Stand-in for the Vungle publisher SDK. No ad server can be reached from here, so Vungle never
// has an ad to play: the listeners are kept but never told of one, and playAd does nothing.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

	private static final VunglePub INSTANCE = new VunglePub();

	private EventListener[] mEventListeners = new EventListener[0];

	public static VunglePub getInstance() {
		return INSTANCE;
	}

	public void init(Context pContext, String pAppId) {
	}

	public void setEventListeners(EventListener... pEventListeners) {
		mEventListeners = pEventListeners;
	}

	public void playAd() {
	}
}
