package app.base.core.util.report;

import common.sdk.core.analytics.report.EventReporter;

/**
 * Events of the home's floating ad card, logged as the other stats reporters log them.
 */
public final class AdEventReporter {
    public static void sendImpressionEvent(String name, String position, String targetUrl) {
        EventReporter.report("impression", name, position, targetUrl);
    }

    public static void sendOpenEvent(String name, String position) {
        EventReporter.report("open", name, position);
    }
}
