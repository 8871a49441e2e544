package sdk.ads.mediation.node.util;

import android.os.SystemClock;

/**
 * Time source based on elapsed time since boot, so it is monotonic and not affected
 * by system time changes.
 */
public final class TimeSource {

    public static final TimeSource instance = new TimeSource();

    public final long now() {
        return SystemClock.elapsedRealtime();
    }

    /** Elapsed milliseconds since the given start time, taken from [now]. */
    public final long elapsedSince(long startMillis) {
        return now() - startMillis;
    }
}
