package app.editor.base.common.feature;

/**
 * The store's stats events (network monitor, asset downloads), logged as the other stats reporters log
 * them: the event name first, then its fields.
 */
public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void track(String event, String target, String status, long duration, String code, String message) {
        common.sdk.core.analytics.report.EventReporter.report(event, target, status, duration, code, message);
    }

    public void trackDetail(String event, String itemId, String itemType, long duration, String resultCode, String message, String detail, String label, String extra) {
        common.sdk.core.analytics.report.EventReporter.report(event, itemId, itemType, duration, resultCode, message, detail, label, extra);
    }
}
