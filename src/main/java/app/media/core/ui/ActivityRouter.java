package app.media.core.ui;

import cn.renriria.SplashActivity;

/** The app's entry screen: it routes a "shortcutTag" extra on to the home screen. */
public final class ActivityRouter {
    private ActivityRouter() {
    }

    public static Class<?> getEntryActivityClass() {
        return SplashActivity.class;
    }
}
