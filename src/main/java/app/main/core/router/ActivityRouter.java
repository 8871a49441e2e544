package app.main.core.router;

import app.store.core.main.MainNavigator;

/** Screens reached by name: HOME is the home screen (MainNavigator.getActivityClass()). */
public final class ActivityRouter {
    public static final MainNavigator HOME = MainNavigator.INSTANCE;

    private ActivityRouter() {
    }
}
