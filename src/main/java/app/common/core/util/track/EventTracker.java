package app.common.core.util.track;

import app.common.core.util.report.EventReporter;

/** Click and show events of the mine page's header, handed to the app's event reporter. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void trackClick(Object... fields) {
        EventReporter.reportClick(fields);
    }

    public static void trackShow(Object... fields) {
        EventReporter.reportShow(fields);
    }
}
