package com.app.core.config;

import jalrito.dosf.deassof.RemoteConfig;

/** Remote switches of the benefits page; off unless the remote config turns them on. */
public final class AppConfig {
    private AppConfig() {
    }

    /** Whether the benefits switch is on (the page then skips warming its rewarded ad). */
    public static boolean isBenefitsEnabled() {
        return RemoteConfig.getIntValue("user_benefits_enable", 0) == 1;
    }
}
