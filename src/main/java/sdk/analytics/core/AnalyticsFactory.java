package sdk.analytics.core;

import sdk.analytics.core.events.tracking.model.EventBuilder;

/** Makes the analytics' event builders. */
public final class AnalyticsFactory {
    private AnalyticsFactory() {
    }

    public static EventBuilder createBuilder(String name) {
        return new EventBuilder(name);
    }
}
