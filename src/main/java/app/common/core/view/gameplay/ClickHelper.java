package app.common.core.view.gameplay;

import android.os.SystemClock;

/**
 * Lets a click through only when the given time has passed since the last one let through.
 */
public final class ClickHelper {
    private static long lastClick;

    private ClickHelper() {
    }

    public static boolean isClickAllowed(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < interval) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
