package app.lib.common.ui.gameplay;

import android.os.SystemClock;

/** Lets one click through in a short window, so quick double taps act once. */
public final class ClickGate {
    private static final long GAP_MS = 500;
    private static long last;

    private ClickGate() {
    }

    public static synchronized boolean isOpen() {
        long now = SystemClock.elapsedRealtime();
        if (now - last < GAP_MS) return false;
        last = now;
        return true;
    }
}
