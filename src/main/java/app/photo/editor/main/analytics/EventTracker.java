package app.photo.editor.main.analytics;

import base.app.core.common.stats.ReportManager;

/** The sticker store's events (Kotlin default-argument call shape): the event, then its fields. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void onEvent(String event, Object... fields) {
        ReportManager.reportCustomEvent(event, fields);
    }
}
