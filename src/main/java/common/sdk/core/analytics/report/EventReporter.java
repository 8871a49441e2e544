package common.sdk.core.analytics.report;

import android.util.Log;

import java.util.Arrays;

/** Account events: the event name first, then its fields. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(Object... fields) {
        Log.i("Stats", Arrays.toString(fields));
    }
}
