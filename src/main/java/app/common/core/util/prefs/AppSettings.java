package app.common.core.util.prefs;

/**
 * App-wide settings read by the home cards.
 */
public final class AppSettings {
    /** The user agreement counts as accepted, as app.client.base.core.config.FeatureFlags answers. */
    public static boolean isAgreementAccepted() {
        return true;
    }

    /** Whether the app runs in night mode (AppCompat's default night mode). */
    public static boolean isNightModeEnabled() {
        return androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode() == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;
    }

    /** The home's offer entry: a remote switch, off until the remote config turns it on. */
    public static boolean isBannerEnabled() {
        return jalrito.dosf.deassof.RemoteConfig.getIntValue("home_offer_enabled", 0) == 1;
    }

    /**
     * Whether the home's tag row starts with a "new" tag ahead of the feed (the feed page is then the
     * second). A remote switch, off until the remote config turns it on.
     */
    public static boolean isFeedNewTagEnabled() {
        return jalrito.dosf.deassof.RemoteConfig.getIntValue("feed_new_tag_enabled", 0) == 1;
    }
}
