package org.lorvaria.ssplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void imageInterstitialTellsItsClickAndClose() {
        // The image dialog the screen shows for an image offer: a tap on the image is the ad's click, the close button its close.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        InterstitialDialog dialog = new InterstitialDialog(host, R.style.interstitial_dialog, "");
        dialog.setOnICloseListener$ssplib_1_6_6_glide4xRelease(new InterstitialDialog.IDialogEventListener() {
            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.interstitial_main_image).performClick();
        dialog.findViewById(R.id.interstitial_close).performClick();
        assertEquals(List.of("click", "close"), events);
    }
}
