package base.common.lib.util.stats;

import android.os.Bundle;

import sdk.stats.report.ReportUtils;

/**
 * Reports a page event: the page name, then the optional fields in the order the callers pass them
 * (only the given ones are sent).
 */
public final class CommonReporter {
    private static final String[] KEYS = {
            "name", "from", "element", "type", "flag", "style", "text", "url", "position",
            "index", "result", "extra1", "extra2", "extra3", "extra4", "extra5"
    };

    private CommonReporter() {
    }

    public static void report(String page, String... fields) {
        Bundle data = new Bundle();
        for (int i = 0; i < fields.length && i < KEYS.length; i++) {
            if (fields[i] != null) {
                data.putString(KEYS[i], fields[i]);
            }
        }
        ReportUtils.sendNamedEvent(page, data);
    }
}
