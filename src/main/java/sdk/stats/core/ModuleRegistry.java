package sdk.stats.core;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import sdk.stats.core.tracker.impl.event.Tracker;

/** The stats modules by name: each module's events go out through its tracker. */
public final class ModuleRegistry {
    private static final Map<String, Tracker> modules = new HashMap<>();

    private ModuleRegistry() {
    }

    public static synchronized Tracker getModule(String name) {
        Tracker tracker = modules.get(name);
        if (tracker == null) {
            tracker = Stats.tracker(name);
            modules.put(name, tracker);
        }
        return tracker;
    }

    /** An event kept until the stats SDK has started. */
    public static final class PendingEvent {
        public final String module;
        public final int eventId;
        public final Bundle params;

        public PendingEvent(String module, int eventId, Bundle params) {
            this.module = module;
            this.eventId = eventId;
            this.params = params;
        }
    }
}
