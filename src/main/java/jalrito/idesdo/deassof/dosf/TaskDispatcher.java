package jalrito.idesdo.deassof.dosf;

import android.os.Bundle;

import jalrito.wslo.deassof.Api;

/** Records a stats event: its extras with its label, sub-event, duration, time and sending flags go to the stats listener. */
public final class TaskDispatcher {
    private TaskDispatcher() {
    }

    public static void record(String eventName, int code, int duration, String label, String subEvent, Bundle extras,
                              long time, boolean realtime, boolean instant, int priority) {
        Bundle bundle = extras == null ? new Bundle() : extras;
        bundle.putString("label", label);
        bundle.putString("sub_event", subEvent);
        bundle.putInt("duration", duration);
        bundle.putLong("time", time);
        bundle.putBoolean("realtime", realtime);
        bundle.putBoolean("instant", instant);
        bundle.putInt("priority", priority);
        Api.sendEvent(eventName, code, bundle);
    }
}
