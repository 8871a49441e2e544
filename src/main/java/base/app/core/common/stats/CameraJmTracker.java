/*
 * Holds one event tracker named "CameraJM", built once when the class loads and marked persistent,
 * through which numbered events with Bundle extras are reported.
 */
package base.app.core.common.stats;

import android.os.Bundle;

import sdk.stats.core.Stats;
import sdk.stats.core.tracker.impl.event.Tracker;

public class CameraJmTracker {
    public static Tracker reporter;

    static {
        Tracker.Builder builder = Stats.trackerBuilder("CameraJM");
        // Set on the builder before build(), so the built reporter carries the persistent setting.
        builder.setPersistent(true);
        reporter = builder.build();
    }

    public static void logWithExtras(int id, Bundle extras) {
        reporter.withExtras(id, extras);
    }
}
