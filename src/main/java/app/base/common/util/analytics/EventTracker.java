package app.base.common.util.analytics;

import app.main.core.feature.as.AnalyticsHolder;

/**
 * The poster pages' event log: an event goes to the app's analytics (AnalyticsHolder) with its name and the
 * first source value given; with no analytics set, nothing is logged.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String name, String p1, String p2, String fromSource, String p4, String p5, String p6,
            String p7, String p8, String p9, String p10, String p11, String p12, String p13, String p14, String p15,
            String p16, int mask, Object marker) {
        app.module.core.ui.analytics.EventTracker analytics = AnalyticsHolder.getAnalytics();
        if (analytics == null || name == null) {
            return;
        }
        analytics.logEvent(name, fromSource);
    }
}
