package app.core.base.data.events;

import android.content.Context;

import jalrito.oflfjased.deassof.deassof.mimerel.BroadcastSender;

/** Tells the app that stored data changed: a broadcast to the app's own package (BroadcastSender). */
public final class DataEvents {
    public static final String ACTION_DATA_CHANGED = "app.core.base.data.events.DATA_CHANGED";

    private DataEvents() {
    }

    public static void dispatch(Context context, Object data) {
        BroadcastSender.sendAction(context, ACTION_DATA_CHANGED);
    }
}
