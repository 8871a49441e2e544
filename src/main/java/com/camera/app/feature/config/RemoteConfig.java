package com.camera.app.feature.config;

import app.client.base.core.config.FeatureFlags;

/** The camera's remote switches, read from the app's remote feature flags. */
public final class RemoteConfig {

    private RemoteConfig() {
    }

    public static boolean isCameraPreviewEnabled() {
        return FeatureFlags.isCameraPreviewEnabled();
    }

    public static boolean isCameraDisabled() {
        return FeatureFlags.isDisabledByDefault();
    }

    /** Remote key "screenshots_default" (1 = on), off by default, until the user sets it. */
    public static boolean isScreenshotsDefault() {
        return jalrito.dosf.deassof.RemoteConfig.getIntValue("screenshots_default", 0) == 1;
    }
}
