package app.social.client.common.analytics;

import base.app.core.common.stats.ReportManager;

/** The share page's statistics events: a name and three slots. */
public final class EventLogger {
    public static void logEvent(String name, String s1, String s2, String s3) {
        ReportManager.reportCustomEvent(name, s1, s2, s3);
    }

    private EventLogger() {
    }
}
