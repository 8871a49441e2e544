package core.stats.report;

import android.os.Bundle;

/** The stats reporter of the SSP library: an event id with its values, logged as the other stats reporters log them. */
public final class StatsManager {
    private static final Reporter REPORTER = new Reporter();

    private StatsManager() {
    }

    public static Reporter getReporter() {
        return REPORTER;
    }

    public static final class Reporter {
        public void onEvent(int eventId, Bundle values) {
            common.sdk.core.analytics.report.EventReporter.report(eventId, values);
        }

        public void sendEvent(int eventId, Bundle values) {
            onEvent(eventId, values);
        }
    }
}
