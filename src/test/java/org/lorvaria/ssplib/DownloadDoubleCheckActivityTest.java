package org.lorvaria.ssplib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadDoubleCheckActivityTest {

    @Test
    public void checkOpenedWithoutAKeptOfferShowsNoDialog() {
        // The offer is kept by SspAdClickHelper before it opens the screen; opened by its manifest entry alone, none is kept.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadDoubleCheckActivity.class);
        Activity check = Robolectric.buildActivity(DownloadDoubleCheckActivity.class, intent).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(check.isFinishing());
    }

    @Test
    public void offerReadUnderItsBlankHiddenKeysIsRefused() throws Exception {
        // Every key of the offer's parser is hidden (blank here), so its download-url list is its first list too and never
        // empty: the offer's tracking urls ask ParamHelper for the device id, whose native library (a hidden, blank name)
        // ReLinker refuses to load. Past that, one value would have to be the media list and a track stage at once.
        JSONObject offer = new JSONObject("{\"\":[{\"\":[{\"\":3}]}]}");
        assertThrows(LinkageError.class,
                () -> SspAdOffer.Companion.fromJsonObject("placement", offer, SspAdConstants.AD_TYPE.INTERSTITIAL_IMAGE));
    }
}
