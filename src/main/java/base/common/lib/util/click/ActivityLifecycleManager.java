package base.common.lib.util.click;

import android.os.SystemClock;

/**
 * Guards against fast repeated clicks: a click is accepted when the previous accepted one lies at least
 * {@link #MIN_INTERVAL_MS} back.
 */
public final class ActivityLifecycleManager {
    public static final long MIN_INTERVAL_MS = 500L;
    private static long lastAccepted = -MIN_INTERVAL_MS;

    private ActivityLifecycleManager() {
    }

    public static synchronized boolean isReady() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAccepted < MIN_INTERVAL_MS) {
            return false;
        }
        lastAccepted = now;
        return true;
    }
}
