package errortrack.core.report;

import android.util.Log;

/**
 * Stand-in for the outside error-tracking SDK (renamed, not served): its server isn't here, so a tracked crash
 * goes to the device log only.
 */
public final class ErrorTracker {
    private ErrorTracker() {
    }

    public static void trackCrash(Throwable throwable) {
        Log.e("ErrorTracker", "crash", throwable);
    }
}
