package app.sdk.ads.core.util;

import android.util.Log;

/**
 * Log of the ad loaders (logcat), under the tag each caller gives.
 */
public final class AdLogger {
    public static final AdLogger INSTANCE = new AdLogger();
    public static final AdLogger logger = INSTANCE;

    private AdLogger() {
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    public void internal(String tag, String message) {
        Log.v(tag, message);
    }

    public void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** Kotlin default-argument form of warn (bit 4 of mask leaves out the error). */
    public static void warn$default(AdLogger logger, String tag, String message, Throwable error, int mask,
                                    Object marker) {
        logger.warn(tag, message, (mask & 4) != 0 ? null : error);
    }

    public static void warn(AdLogger logger, String tag, String message, Throwable error, int mask, Object marker) {
        warn$default(logger, tag, message, error, mask, marker);
    }

    public static void log(AdLogger logger, String tag, String message, Throwable error, int mask, Object marker) {
        warn$default(logger, tag, message, error, mask, marker);
    }

    public static void logError(AdLogger logger, String tag, String message, Throwable error, int mask,
                                Object marker) {
        Log.e(tag, message, (mask & 4) != 0 ? null : error);
    }
}
