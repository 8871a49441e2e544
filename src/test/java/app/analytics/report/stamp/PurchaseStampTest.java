package app.analytics.report.stamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import misadex.mobile.sdk.events.EventLogger;

@RunWith(RobolectricTestRunner.class)
public class PurchaseStampTest {
    @After
    public void tearDown() {
        EventLogger.setListener(null);
    }

    @Test
    public void sentStampReachesTheEventLoggerOffTheCallingThread() throws Exception {
        final CountDownLatch latch = new CountDownLatch(1);
        final int[] id = new int[1];
        final Bundle[] params = new Bundle[1];
        final Thread caller = Thread.currentThread();
        final Thread[] sender = new Thread[1];
        EventLogger.setListener(new EventLogger.DispatchListener() {
            @Override
            public void onEvent(int event, Bundle bundle) {
                id[0] = event;
                params[0] = new Bundle(bundle);
                sender[0] = Thread.currentThread();
                latch.countDown();
            }
        });
        PurchaseStamp stamp = new PurchaseStamp("vip", "ad1", "slot", 5L, "month", 9.9, false,
                "s1", "unit", 1, 2, null, "home");
        stamp.send();

        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals(84030069, id[0]);
        assertNotNull(params[0]);
        assertEquals(1, params[0].size());
        assertEquals(Build.BRAND, params[0].get(params[0].keySet().iterator().next()));
        assertTrue(sender[0] != caller);
    }
}
