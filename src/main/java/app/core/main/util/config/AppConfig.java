package app.core.main.util.config;

/** Switches of the home's wallpaper tabs page. */
public final class AppConfig {
    private AppConfig() {
    }

    /** The still-wallpapers tab: the tree has no such page, so it is off. */
    public static boolean isFeatureEnabled() {
        return false;
    }
}
