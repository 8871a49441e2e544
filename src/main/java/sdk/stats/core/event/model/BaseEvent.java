package sdk.stats.core.event.model;

import android.annotation.SuppressLint;
import android.os.Bundle;

import jalrito.wslo.deassof.Api;
import jalrito.idesdo.deassof.dosf.TaskDispatcher;

@SuppressLint({"LongLogTag"})
public class BaseEvent {
    public boolean realtime;
    public boolean instant;
    public String eventName;
    public int eventType;


    public BaseEvent(String eventName, int eventType, boolean realtime, boolean instant) {
        this.eventName = eventName;
        this.eventType = eventType;
        this.realtime = realtime;
        this.instant = instant;
    }


    /**
     * Records the event with a copy of the given extras, but only once a context is available.
     */
    public final void sendEvent(int eventType, Bundle args, int durations, String label, String subEvent) {
        if (Api.getContext() != null) {
            Bundle bundle;
            if (args != null) {
                bundle = (Bundle) args.clone();
            } else {
                bundle = null;
            }
            TaskDispatcher.record(this.eventName, eventType, durations, label, subEvent, bundle, System.currentTimeMillis(), this.realtime, this.instant, this.eventType);
        }
    }
}
