package app.core.common.ui.stats;

import base.app.core.common.stats.ReportManager;

/** Show and click statistics of the guide dialogs: each report fills the event's slots in order. */
public final class EventTracker {

    private EventTracker() {
    }

    public static void logClick(String event, String s1, String s2, String s3, String s4, String s5,
                                String s6, String s7) {
        ReportManager.reportCustomEvent(event, s1, s2, s3, s4, s5, s6, s7);
    }

    public static void logShow(String event, String s1, String s2, String s3, String s4, String s5,
                               String s6, String s7, long duration, long time) {
        ReportManager.reportCustomEvent(event, s1, s2, s3, s4, s5, s6, s7, duration, time);
    }
}
