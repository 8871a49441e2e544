package app.core.lib.common.gameplay;

/** Whether the play features are on, as set at start-up from FeatureSettings. */
public final class FeatureState {
    private static boolean enabled;

    private FeatureState() {
    }

    public static void onEnabled() {
        enabled = true;
    }

    public static void onDisabled() {
        enabled = false;
    }
}
