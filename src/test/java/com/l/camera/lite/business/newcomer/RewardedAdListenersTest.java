package com.l.camera.lite.business.newcomer;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sdk.ads.core.AdEventListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdListenersTest {

    private static Function0<Unit> counting(AtomicInteger calls) {
        return () -> {
            calls.incrementAndGet();
            return Unit.INSTANCE;
        };
    }

    @Test
    public void experienceAndUnsubscribeAdsCompleteOnceWhenDismissedOrWhenTheShowFails() {
        AtomicInteger completions = new AtomicInteger();
        for (AdEventListener listener : new AdEventListener[]{
                new DismissAdListener(counting(completions)), new UnsubscribeAdListener(counting(completions))}) {
            completions.set(0);
            listener.onAdLoaded();
            listener.onAdDismissed();
            assertEquals(1, completions.get());
            completions.set(0);
            listener.onAdShowFailed();
            assertEquals(1, completions.get());
        }
    }

    @Test
    public void gettingYoungerAdReportsFailureOnlyWhenTheShowFails() {
        AtomicInteger dismissed = new AtomicInteger();
        AtomicInteger failed = new AtomicInteger();
        GettingYoungerListener listener = new GettingYoungerListener(counting(dismissed),
                "gromore-pos", "am-pos", 8000L, counting(failed), counting(new AtomicInteger()));
        listener.onAdLoaded();
        assertEquals(0, failed.get());
        listener.onAdShowFailed();
        assertEquals(1, failed.get());
        listener.onAdDismissed();
        assertEquals(1, dismissed.get());
    }
}
