package com.common.core.config.ads;

/**
 * App-wide picker settings: the ads switch, and how many recent photos the album list gathers.
 */
public final class AppConfig {
    public static final boolean isAdsEnabled = true;

    private AppConfig() {
    }

    public static int defaultMaxPhotoCount() {
        return 1000;
    }
}
