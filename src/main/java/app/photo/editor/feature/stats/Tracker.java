package app.photo.editor.feature.stats;

import base.app.core.common.stats.ReportManager;

/** Click and show events of the photo editor's dialogs (Kotlin default-argument call shapes): the module, then its fields. */
public final class Tracker {
    private Tracker() {
    }

    public static void trackClick(String module, Object... fields) {
        ReportManager.reportCustomEvent(module, fields);
    }

    public static void trackShow(String module, Object... fields) {
        ReportManager.reportCustomEvent(module, fields);
    }
}
