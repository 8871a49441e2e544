package app.photo.editor.feature.stats;

import base.app.core.common.stats.ReportManager;

/** Feature request events: the event, the feature and its result. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void sendEvent(String event, String feature, String result) {
        ReportManager.reportCustomEvent(event, feature, result);
    }
}
