package core.base.app.util;

/** Set when the next return to the app should not show the splash. */
public final class SplashFlag {
    private static boolean skip;

    private SplashFlag() {
    }

    public static void setSkip(boolean value) {
        skip = value;
    }
}
