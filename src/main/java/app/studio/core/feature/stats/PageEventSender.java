package app.studio.core.feature.stats;

import base.app.core.common.stats.ReportManager;

/** Reports that a page (or one of its tabs) was shown. */
public final class PageEventSender {
    private PageEventSender() {
    }

    public static void sendPageEvent(String page, String name, String source) {
        ReportManager.reportCustomEvent(page, name, source);
    }
}
