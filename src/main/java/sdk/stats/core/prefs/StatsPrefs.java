package sdk.stats.core.prefs;

import android.content.Context;

import jalrito.wslo.deassof.Api;

/** The stats module's own settings: when its counters were last sent. */
public final class StatsPrefs {
    static final String FILE = "stats_prefs";

    public static void setLastFlushTime(long time) {
        Api.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong("last_flush_time", time).apply();
    }

    private StatsPrefs() {
    }
}
