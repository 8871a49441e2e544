package com.app.core.common.stats;

import base.app.core.common.stats.ReportManager;

/**
 * Show and click statistics of the benefits page; each report fills the event's slots in order
 * (the last two parameters are the caller's default-argument mask and marker, not sent).
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void logShow(String event, String s1, String s2, String s3, String s4, String s5,
                               String s6, String s7, String s8, String s9, String s10,
                               int mask, Object marker) {
        ReportManager.reportCustomEvent(event, "show", s1, s2, s3, s4, s5, s6, s7, s8, s9, s10);
    }

    public static void logClick(String event, String s1, String s2, String s3, String s4, String s5,
                                String s6, String s7, String s8, String s9, String s10, String s11,
                                String s12, String s13, String s14, String s15, String s16,
                                int mask, Object marker) {
        ReportManager.reportCustomEvent(event, "click", s1, s2, s3, s4, s5, s6, s7, s8, s9, s10,
                s11, s12, s13, s14, s15, s16);
    }
}
