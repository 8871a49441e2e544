package org.lorvaria.ssplib;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalHost;

@RunWith(RobolectricTestRunner.class)
public class SspAdTrackTest {

    @Test
    public void trackingUrlsAreSentWhileConnected() throws Exception {
        LocalHost host = new LocalHost("ssp.track.host").answer("/", "");
        try {
            SspAdTrack.INSTANCE.doTrack(Arrays.asList(host.base + "impression", host.base + "click"));
            LocalHost.waitFor(() -> host.requests.size() == 2);
            assertEquals(2, host.requests.stream().filter(r -> r.equals("/impression ") || r.equals("/click ")).count());
        } finally {
            host.stop();
        }
    }
}
