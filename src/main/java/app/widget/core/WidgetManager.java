package app.widget.core;

import android.app.Application;

/** The app's home-screen widgets, set up once the privacy consent is given. */
public final class WidgetManager {
    private static Application application;

    private WidgetManager() {
    }

    public static void init(Application app) {
        application = app;
    }
}
