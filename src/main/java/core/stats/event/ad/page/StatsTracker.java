package core.stats.event.ad.page;

import android.os.Bundle;

import sdk.stats.report.ReportUtils;

/**
 * Page click and show events of the ad pages: the page name, then the fields in the callers' order
 * (only the given ones are sent).
 */
public final class StatsTracker {
    private static final String[] CLICK_KEYS = {
            "from", "action", "message", "type", "f6", "f7", "f8", "f9", "f10", "f11", "f12", "f13", "f14",
            "f15", "f16", "f17"
    };
    private static final String[] SHOW_KEYS = {
            "from", "action", "type", "f5", "f6", "f7", "f8", "f9", "f10", "f11"
    };

    private StatsTracker() {
    }

    public static void logClick$default(String page, String a2, String a3, String a4, String a5, String a6, String a7,
                                        String a8, String a9, String a10, String a11, String a12, String a13,
                                        String a14, String a15, String a16, String a17, int mask, Object marker) {
        send(page, CLICK_KEYS, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15, a16, a17);
    }

    public static void logShow$default(String page, String a2, String a3, String a4, String a5, String a6, String a7,
                                       String a8, String a9, String a10, String a11, int mask, Object marker) {
        send(page, SHOW_KEYS, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11);
    }

    private static void send(String page, String[] keys, String... fields) {
        Bundle data = new Bundle();
        for (int i = 0; i < fields.length && i < keys.length; i++) {
            if (fields[i] != null) {
                data.putString(keys[i], fields[i]);
            }
        }
        ReportUtils.sendNamedEvent(page, data);
    }
}
