package app.core.lib.common.gameplay;

import jalrito.dosf.deassof.RemoteConfig;

/** Remote switch of the play features. */
public final class FeatureSettings {
    private static final FeatureSettings instance = new FeatureSettings();

    private FeatureSettings() {
    }

    public static FeatureSettings getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return RemoteConfig.getInt("feature_enable", 0) == 1;
    }
}
