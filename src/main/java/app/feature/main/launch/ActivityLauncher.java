package app.feature.main.launch;

import app.store.core.main.MainNavigator;

/** The host (home) screen class, for screens that go back home. */
public final class ActivityLauncher {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Class<?> getHostActivityClass() {
            return MainNavigator.INSTANCE.getActivityClass();
        }
    }
}
