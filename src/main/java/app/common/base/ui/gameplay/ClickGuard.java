package app.common.base.ui.gameplay;

import android.os.SystemClock;

/**
 * Lets one click through per half second, so a double tap acts once.
 */
public final class ClickGuard {
    private static long lastClick;

    private ClickGuard() {
    }

    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < 500L) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
