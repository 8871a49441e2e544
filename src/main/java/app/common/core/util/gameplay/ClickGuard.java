package app.common.core.util.gameplay;

import android.os.SystemClock;

/**
 * Lets one click through per interval, so a double tap acts once.
 */
public final class ClickGuard {
    private static long lastClick;

    public static boolean isClickAllowed(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < intervalMillis) {
            return false;
        }
        lastClick = now;
        return true;
    }

    /** The usual guard: one click per half second. */
    public static boolean isAllowedNow() {
        return isClickAllowed(500L);
    }
}
