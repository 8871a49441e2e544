package core.base.app.util;

import android.content.Context;

import jalrito.wslo.deassof.Api;

/** Reports, once a run, that the home finished starting. */
public final class StartupReporter {
    private static boolean reported;

    private StartupReporter() {
    }

    public static void report(Context context) {
        if (reported) {
            return;
        }
        reported = true;
        Api.sendEvent("app_startup", 0, null);
    }
}
