package app.common.base.core.theme;

/**
 * The app's page theme. The app has no theme switch: its home pages ask for the light theme
 * (HomeFragment.getBinding), so light mode is on.
 */
public final class ThemeManager {
    private ThemeManager() {
    }

    public static boolean isLightMode() {
        return true;
    }
}
