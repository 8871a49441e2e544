package app.monitor.core;

import android.app.Application;

/** Performance monitoring of the app; keeps the application it watches. */
public final class Monitor {
    private static Application application;

    private Monitor() {
    }

    public static void init(Application app) {
        application = app;
    }
}
