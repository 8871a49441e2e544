/*
 * Holds one analytics tracker named "trade_module", created at class load, and reports numbered
 * events with Bundle extras through it.
 */
package base.app.core.common.stats;

import android.os.Bundle;

import sdk.stats.core.Stats;
import sdk.stats.core.tracker.impl.event.Tracker;

public class TradeTracker {
    public static Tracker tradeTracker;

    static {
        tradeTracker = Stats.tracker("trade_module");
    }

    public static void logWithExtras(int id, Bundle extras) {
        // Guards against a null tracker so that a failed lookup skips the report instead of
        // throwing.
        if (tradeTracker != null) {
            tradeTracker.withExtras(id, extras);
        }
    }
}
