package sdk.stats.core.internal;

import android.os.Bundle;

import sdk.stats.core.Stats;
import sdk.stats.core.tracker.impl.event.Tracker;

import shared.text.core.codec.StringDecoder;

/** The stats module's own events: its counters and its error codes, through its tracker. */
final class StatsEvents {
    private static Tracker tracker;

    static synchronized Tracker getTracker() {
        if (tracker == null) tracker = Stats.tracker(StringDecoder.decode(""));
        return tracker;
    }

    /** An error code of the stats module (as the analytics events' code event). */
    static void sendCodeEvent(int code) {
        Bundle extras = new Bundle();
        extras.putInt(StringDecoder.decode(""), code);
        getTracker().withExtras(67253109, extras);
    }

    private StatsEvents() {
    }
}
