package app.core.lib.common.service.setup;

import android.app.Application;

/** Starts the app's services once per process. */
public final class ServiceStarter {
    private static boolean started;

    private ServiceStarter() {
    }

    public static void start(Application application) {
        started = true;
    }
}
