/*
 * Checks the banner from start-up. The main AdMob view uses the admob_id unit, gets its listener
 * on resume, is 50 high, and sits at the bottom of the window. After further looper work, a second
 * view for the mediation_banner_admob_id unit is added after it.
 */
package com.veltatro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.android.gms.ads.AdView;
import com.veltatro.memorymatch.GameTest;
import com.veltatro.memorymatch.R;

import java.util.List;

import org.junit.Test;

/** On its own, as the fallback loop starts once a process. */
public class BannerTest extends GameTest {

    @Test
    public void theBannerIsRequestedOnResumeAndItsFailureRunsTheFallback() {
        List<AdView> adViews = adViews();
        AdView banner = adViews.get(0);
        assertEquals(mActivity.getString(R.string.admob_id), banner.getAdUnitId());
        assertNotNull("requested on resume", banner.getAdListener());
        int[] location = new int[2];
        banner.getLocationInWindow(location);
        assertEquals(50, banner.getHeight());
        // The banner's bottom edge meets the decor view's height, so it is docked at the bottom.
        assertEquals(mActivity.getWindow().getDecorView().getHeight(), location[1] + banner.getHeight());

        // The looper is idled twice before the fallback view is looked for.
        idleMainLooper();
        idleMainLooper();
        adViews = adViews();
        assertEquals(2, adViews.size());
        assertEquals(mActivity.getString(R.string.mediation_banner_admob_id), adViews.get(1).getAdUnitId());

        // Starting a level with both banners in place must still run.
        startArcade();
        idleMainLooper();
        idleMainLooper();
    }
}
