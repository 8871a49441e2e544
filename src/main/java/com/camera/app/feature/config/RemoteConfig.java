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

    /** No remote flag carries it: screenshots stay off until the user turns them on. */
    public static boolean isScreenshotsDefault() {
        return false;
    }
}
