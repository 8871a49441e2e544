package app.core.lib.common.tracking;

import android.content.Context;

/** Event tracking, set up once the privacy consent is given. */
public final class Tracker {
    private static Context context;

    private Tracker() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }
}
