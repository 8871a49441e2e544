package org.lorvaria.ssplib;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalHost;

@RunWith(RobolectricTestRunner.class)
public class SspInterstitialAdLoaderTest {

    @Test
    public void interstitialRequestWithoutAnSspServerEndsInNoAd() throws Exception {
        // No SSP server is set (ssp.prop's server_url): the request fails before it is sent, and the load says so.
        List<String> results = new ArrayList<>();
        new SspInterstitialAdLoader(RuntimeEnvironment.getApplication(), "interstitial", "placement").load(
                new IInterstitialAdLoadListener() {
                    @Override
                    public void loadSuccess(SspInterstitialAd ad) {
                        results.add("ad");
                    }

                    @Override
                    public void loadFail(String error, int errorCode) {
                        results.add("fail " + errorCode);
                    }
                });
        LocalHost.waitFor(() -> !results.isEmpty());
        assertEquals(List.of("fail " + app.network.NetworkResult.STATUS_ERROR), results);
    }
}
