package app.ads.core.event;

import android.os.Bundle;

import misadex.mobile.sdk.events.EventLogger;

/**
 * An analytics event of the ad loaders: send() fills its parameters and dispatches it under its id.
 */
public abstract class EventBase {
    public final int eventId;

    public EventBase(int eventId) {
        this.eventId = eventId;
    }

    public abstract void writeParams(Bundle bundle);

    public void send() {
        Bundle bundle = new Bundle();
        writeParams(bundle);
        EventLogger.dispatchEvent(eventId, bundle);
    }
}
