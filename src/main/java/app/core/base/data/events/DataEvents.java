package app.core.base.data.events;

import android.content.Context;
import android.content.Intent;

/** Tells the app that stored data changed: a broadcast to the app's own package. */
public final class DataEvents {
    public static final String ACTION_DATA_CHANGED = "app.core.base.data.events.DATA_CHANGED";

    private DataEvents() {
    }

    public static void dispatch(Context context, Object data) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_DATA_CHANGED);
        intent.setPackage(context.getPackageName());
        if (data != null) {
            intent.putExtra("data", String.valueOf(data));
        }
        context.sendBroadcast(intent);
    }
}
