package app.camera.base.feature.gameplay;

import android.os.SystemClock;

/** Lets one click through in a short window, so quick double taps act once. */
public final class ClickThrottle {
    private static final long GAP_MS = 500;
    private static long last;

    private ClickThrottle() {
    }

    public static synchronized boolean allowClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - last < GAP_MS) return false;
        last = now;
        return true;
    }
}
