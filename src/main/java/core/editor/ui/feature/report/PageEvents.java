package core.editor.ui.feature.report;

import base.app.core.common.stats.ReportManager;

/** Page enter / leave events of the editor screens: page name, where it came from, and how. */
public final class PageEvents {
    private PageEvents() {
    }

    public static void sendEnterEvent(String page, String source, String extra) {
        ReportManager.reportOpenEvent(page, source, extra);
    }

    /** action: how the page was left ("back"). */
    public static void sendDismissEvent(String page, String source, String action) {
        ReportManager.reportCustomEvent(page, source, action);
    }
}
