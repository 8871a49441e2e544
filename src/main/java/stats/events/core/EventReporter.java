package stats.events.core;

/** Events, details and clicks of the SSP download check, logged as the other stats reporters log them. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void reportEvent(String name, String value) {
        common.sdk.core.analytics.report.EventReporter.report(name, value);
    }

    public static void reportEventDetail(String name, String value, String detail) {
        common.sdk.core.analytics.report.EventReporter.report(name, value, detail);
    }

    public static void reportClick(String name, String value) {
        common.sdk.core.analytics.report.EventReporter.report("click", name, value);
    }
}
