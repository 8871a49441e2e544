package adsdk.mediation.core.config;

import android.content.Context;

import app.client.base.core.config.FeatureFlags;

/** The mediation's ad switch: the app's remote ad switch. */
public final class AdSwitchConfig {
    private static AdSwitchConfig instance;

    private AdSwitchConfig() {
    }

    public static synchronized AdSwitchConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AdSwitchConfig();
        }
        return instance;
    }

    public boolean isAdEnabled() {
        return FeatureFlags.isAdEnabled();
    }
}
