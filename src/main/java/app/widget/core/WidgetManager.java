package app.widget.core;

import android.app.Application;

/**
 * The app's home-screen widgets, set up once the privacy consent is given (PrivacyInitTask). The
 * tree holds no widget provider, widget layout or manifest entry, so there is nothing to set up.
 */
public final class WidgetManager {

    private WidgetManager() {
    }

    public static void init(Application app) {
        // Nothing to set up: no widget in the tree (see the class comment).
    }
}
