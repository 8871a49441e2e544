package app.core.main.util.config;

/** Switches of the home's wallpaper tabs page. */
public final class AppConfig {
    private AppConfig() {
    }

    /** The still-wallpapers tab: a remote switch, off until the remote config turns it on. */
    public static boolean isFeatureEnabled() {
        return jalrito.dosf.deassof.RemoteConfig.getIntValue("still_wallpaper_enabled", 0) == 1;
    }
}
