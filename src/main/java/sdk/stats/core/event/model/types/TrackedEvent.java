package sdk.stats.core.event.model.types;

import android.os.Bundle;

import lib.util.core.text.Strings;
import sdk.stats.core.config.EventPriority;
import sdk.stats.core.dispatch.TimestampStore;

public final class TrackedEvent extends ParamEvent {

    public int category = 0;
    public long timestamp = -1;

    public TrackedEvent(String eventName, int eventType, boolean realtime, boolean instant) {
        super(eventName, eventType, realtime, instant);
    }

    public TrackedEvent useHighPriority() {
        if (this.eventType == EventPriority.NORMAL.ordinal()) {
            this.eventType = EventPriority.HIGH.ordinal();
        }
        return this;
    }

    public Bundle attachTimestamp(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        if (this.timestamp >= 0) {
            args.putLong(Strings.decode(""), this.timestamp);
        }
        return args;
    }

    public TrackedEvent send(int code, Bundle args) {
        sendEvent(code, attachTimestamp(args), this.category, Strings.decode(""), Strings.decode(""));
        return this;
    }



    public TrackedEvent markTimestamp(String key) {
        TimestampStore.markTimestamp(key);
        return this;
    }

    public TrackedEvent setTimestamp(String key) {
        this.timestamp = TimestampStore.getTimestamp(key);
        return this;
    }


}
