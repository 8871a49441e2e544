package base.stats.core.event;

import jalrito.dosf.deassof.RemoteConfig;

/** The stats SDK's remote switches: on where the remote config sets the key to 1. */
public final class FeatureSwitches {
    private FeatureSwitches() {
    }

    public static boolean isEnabled(String key) {
        return RemoteConfig.getIntValue(key, 0) == 1;
    }
}
