package com.beldarex.core.feature.flags;

import jalrito.dosf.deassof.RemoteConfig;

/** Remote switches of the cutout editor (key "exit_guide_texts", 1 = on, on by default). */
public final class FeatureConfig {
    private FeatureConfig() {
    }

    /** Whether the exit guide dialog shows its texts. */
    public static boolean isExitGuideEnabled() {
        return RemoteConfig.getIntValue("exit_guide_texts", 1) == 1;
    }
}
