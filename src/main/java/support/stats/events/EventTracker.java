package support.stats.events;

import app.main.base.common.BannerAdapter2;

/** Events of the SSP library's screens, handed on to the app's event reporting. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void trackEvent(String name, String value) {
        BannerAdapter2.logEvent(name, value);
    }

    public static void trackClick(String name, String value) {
        BannerAdapter2.reportClick(name, value);
    }

    public static void trackResult(String name, String value, String result) {
        BannerAdapter2.logEvent(name, value, result);
    }
}
