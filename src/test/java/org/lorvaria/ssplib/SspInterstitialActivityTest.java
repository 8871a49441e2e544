package org.lorvaria.ssplib;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SspInterstitialActivityTest {

    private Activity open(String placementId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SspInterstitialActivity.class)
                .putExtra(SspInterstitialAd.SSP_INTERSTITIAL_PLACEMENT_ID_KEY, placementId);
        return Robolectric.buildActivity(SspInterstitialActivity.class, intent).setup().get();
    }

    @Test
    public void interstitialWithoutAKeptOfferClosesWithoutADialog() {
        // SspInterstitialAd.show keeps the ad under its placement before it opens the screen; opened by its manifest
        // entry alone, nothing is kept for the placement.
        assertTrue(open("placement").isFinishing());
        // A kept ad whose offer is gone is taken out of the cache, and the screen closes too.
        SspInterstitialAdCacheHelper.INSTANCE.putAd("placement", new SspInterstitialAd(null, RuntimeEnvironment.getApplication()));
        assertTrue(open("placement").isFinishing());
        assertNull(SspInterstitialAdCacheHelper.INSTANCE.getAd("placement"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
