package sdk.stats.core;

import sdk.stats.core.tracker.impl.event.Tracker;

/** Entry of the stats module: hands out the named trackers that modules send their events through. */
public final class Stats {

    private Stats() {
    }

    public static Tracker tracker(String name) {
        return new Tracker(name, false);
    }

    public static Tracker.Builder trackerBuilder(String name) {
        return new Tracker.Builder(name);
    }
}
