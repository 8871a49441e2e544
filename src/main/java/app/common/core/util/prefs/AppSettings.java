package app.common.core.util.prefs;

/**
 * App-wide settings read by the home cards.
 */
public final class AppSettings {
    /** The user agreement counts as accepted, as app.client.base.core.config.FeatureFlags answers. */
    public static boolean isAgreementAccepted() {
        return true;
    }
}
