package sdk.analytics.core.events.tracking.model;

import android.os.Bundle;

import sdk.stats.core.config.EventPriority;
import sdk.stats.core.event.model.types.TrackedEvent;

/** Makes a module's events (the analytics' event builder): each a TrackedEvent under the module's name. */
public final class EventBuilder {
    public final String name;

    public EventBuilder(String name) {
        this.name = name;
    }

    public TrackedEvent newEvent() {
        return new TrackedEvent(name, EventPriority.NORMAL.ordinal(), false, false);
    }

    public void withExtras(int eventId, Bundle extras) {
        newEvent().send(eventId, extras);
    }
}
