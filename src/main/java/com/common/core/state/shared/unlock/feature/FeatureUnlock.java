package com.common.core.state.shared.unlock.feature;

import jalrito.dosf.deassof.RemoteConfig;

/** Remote switch for unlocking paid templates by a reward video (key "feature_unlock_reward", off by default). */
public final class FeatureUnlock {
    private FeatureUnlock() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getIntValue("feature_unlock_reward", 0) == 1;
    }
}
