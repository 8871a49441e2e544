package app.base.common.util.analytics;

import base.app.core.common.stats.ReportManager;

/** The promotion cards' click statistics. */
public final class EventTracker {

    private EventTracker() {
    }

    /**
     * Kotlin's default-argument form: the seventeen report slots in order, then the mask of the
     * slots left to their default (null) and an unused marker.
     */
    public static void track(String event, String s1, String s2, String s3, String s4, String s5,
                             String s6, String s7, String s8, String s9, String s10, String s11,
                             String s12, String s13, String s14, String s15, String s16,
                             int mask, Object marker) {
        ReportManager.reportCustomEvent(event, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12,
                s13, s14, s15, s16);
    }
}
