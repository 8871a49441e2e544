package com.google.android.exoplayer2.upstream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bandwidth events go once to each listener added (adding again only replaces its handler), and none to one removed. */
@RunWith(RobolectricTestRunner.class)
public class BandwidthMeterTest {

    @Test
    public void eachListenerHearsOnceUntilRemoved() {
        BandwidthMeter.EventListener.EventDispatcher dispatcher = new BandwidthMeter.EventListener.EventDispatcher();
        List<String> heard = new ArrayList<>();
        BandwidthMeter.EventListener a = (bytes, ms, bps) -> heard.add("a" + bytes);
        BandwidthMeter.EventListener b = (bytes, ms, bps) -> heard.add("b" + bytes);
        Handler main = new Handler(Looper.getMainLooper());
        dispatcher.addListener(main, a);
        dispatcher.addListener(main, a);
        dispatcher.addListener(main, b);

        dispatcher.bandwidthSample(10, 1L, 80L);
        dispatcher.removeListener(b);
        dispatcher.bandwidthSample(20, 1L, 160L);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("a10", "b10", "a20"), heard);
    }
}
