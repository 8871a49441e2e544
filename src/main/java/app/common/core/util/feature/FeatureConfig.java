package app.common.core.util.feature;

import app.core.main.util.config.AppConfig;

/** The wallpaper feature's switches as the feature flags read them. */
public final class FeatureConfig {
    private FeatureConfig() {
    }

    /** The still-wallpapers feature (the home's wallpaper tabs switch). */
    public static boolean isFeatureEnabled() {
        return AppConfig.isFeatureEnabled();
    }

    /** No override of the wallpaper pages is configured here. */
    public static boolean isOverrideEnabled() {
        return false;
    }
}
