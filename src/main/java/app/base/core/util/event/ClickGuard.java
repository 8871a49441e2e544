package app.base.core.util.event;

import android.os.SystemClock;

/**
 * Lets one click through per interval, so a double tap acts once.
 */
public final class ClickGuard {
    private static long lastClick;

    public static boolean allow(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < intervalMillis) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
