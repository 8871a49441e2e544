package core.common.base.feature.stats;

import jalrito.wslo.deassof.Api;

/**
 * Statistics events of the home cards, sent as action events through Api. The Kotlin
 * default-argument form (mask, marker) is the one the callers use; only the event name is sent.
 */
public final class StatsLogger {
    private StatsLogger() {
    }

    public static void logEvent(String event, String a1, String a2, String a3, String a4, String a5,
                                String a6, String a7, String a8, String a9, String a10, String a11,
                                String a12, String a13, String a14, int mask, Object marker) {
        Api.sendEvent(event, 1, null);
    }
}
