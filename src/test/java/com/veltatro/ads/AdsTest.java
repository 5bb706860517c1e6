/*
 * Checks ads inside the running game. No ad view appears once the ads option is off. Remove-ads
 * takes effect only when a purchase is reported, and it lasts across a restart. Interstitials are
 * held back until the next allowed time in AdsUtility.mNextTime.
 */
package com.veltatro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.veltatro.memorymatch.GameTest;
import com.veltatro.memorymatch.MemoryMatch;
import com.veltatro.memorymatch.menu.main.GameMenu;
import com.veltatro.memorymatch.menu.scene.scores.HighScoresMenu;
import com.veltatro.memorymatch.settings.Options;
import com.veltatro.memorymatch.sprites.InAppSprite;
import com.veltatro.memorymatch.utils.inapppurchase.InAppUtility;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends GameTest {

    /**
     * Destroys the current activity and builds a new one, so start-up reads the saved options as a
     * fresh launch would. Idling the main looper runs the work posted during start-up before the
     * checks.
     */
    private void restart() {
        mController.pause().stop().destroy();
        mController = Robolectric.buildActivity(MemoryMatch.class).setup();
        mActivity = mController.get();
        idleMainLooper();
    }

    @Test
    public void noAdIsRequestedOnceAdsAreOff() {
        // Ads are switched off before the restart, so the new activity starts without them.
        Options.putAds(false);
        restart();
        assertTrue(adViews().isEmpty());
        // Starting a level must not request a banner either.
        startArcade();
        idleMainLooper();
        assertTrue(adViews().isEmpty());
    }

    @Test
    public void removeAdsStaysUnpaidUntilAPurchaseIsReported() {
        // The sprite is found before the purchase, because afterwards it is detached from the menu
        // and no longer among its children.
        HighScoresMenu highScoresMenu = (HighScoresMenu) field(mActivity, "mHighScoresMenu");
        InAppSprite removeAds = null;
        for (int i = 0; i < highScoresMenu.getChildCount(); i++) {
            if (highScoresMenu.getChild(i) instanceof InAppSprite) {
                removeAds = (InAppSprite) highScoresMenu.getChild(i);
            }
        }
        tapItem(mActivity.getGameMenu(), GameMenu.MenuConstants.HIGH_SCORES);
        awaitShown(highScoresMenu);
        // The tap alone does not complete a purchase, so after the wait the option is still on and
        // the sprite still in place.
        tap(removeAds);
        sleep(200);
        idleMainLooper();
        assertTrue(Options.getAds());
        assertEquals(highScoresMenu, removeAds.getParent());

        InAppUtility inAppUtility = (InAppUtility) field(mActivity, "mInAppUtility");
        // Reports a purchase of the product id ads directly to the utility, as the billing library
        // would on success.
        inAppUtility.onProductPurchased("ads", new TransactionDetails(new PurchaseInfo(
                "{\"productId\":\"ads\",\"orderId\":\"1\",\"purchaseToken\":\"t\",\"purchaseTime\":0}", "")));
        assertFalse(Options.getAds());
        assertNull(removeAds.getParent());
        assertTrue(adViews().isEmpty());

        // After a restart the stored option stays off and no banner is added.
        restart();
        assertFalse(Options.getAds());
        assertTrue(adViews().isEmpty());
    }

    /** An interstitial that counts its shows. */
    private static class CountingInterstitial implements CustomEventInterstitial {
        /**
         * Number of showInterstitial calls.
         */
        int mShown;

        @Override
        public void requestInterstitialAd(CustomEventInterstitialListener pListener, Activity pActivity, String pLabel,
                String pServerParameter, MediationAdRequest pMediationAdRequest, Object pCustomEventExtra) {
        }

        @Override
        public void showInterstitial() {
            mShown++;
        }
    }

    @Test
    public void interstitialsAreShownAtMostOnceEveryTwoMinutes() {
        CountingInterstitial first = new CountingInterstitial();
        // With no earlier show, the first registered ad is shown once.
        AdsAdapter.setInterstitialAd(first);
        AdsUtility.initInterstitials();
        AdsUtility.showInterstitials();
        assertEquals(1, first.mShown);

        CountingInterstitial second = new CountingInterstitial();
        // A second ad right after the first one is held back by the interval.
        AdsAdapter.setInterstitialAd(second);
        AdsUtility.initInterstitials();
        AdsUtility.showInterstitials();
        assertEquals(0, second.mShown);

        // Moving the next allowed time to now lets the held ad show.
        AdsUtility.mNextTime = System.currentTimeMillis();
        AdsUtility.initInterstitials();
        AdsUtility.showInterstitials();
        assertEquals(1, second.mShown);
    }
}
