// Stand-in for the ad mediation SDK's remote ad config (com.renbezo.mediation.sdk), which no registry
// serves: no remote value is ever configured, so callers use their defaults.
package com.renbezo.mediation.sdk.config.remote;

public final class AdConfig {
    public static final AdConfig INSTANCE = new AdConfig();

    private AdConfig() {
    }

    public Long getLong(String key) {
        return null;
    }
}
