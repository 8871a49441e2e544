package app.module.core.ui.util;

import android.os.SystemClock;

/**
 * Lets one click through per interval.
 */
public final class ClickThrottle {
    private static long lastClick;

    private ClickThrottle() {
    }

    public static synchronized boolean tryClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < intervalMillis) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
