package org.adcore.sdk;

/**
 * Stand-in for the ad SDK's entry object (no ad SDK in this build): getDefault() is the SDK's
 * default instance, which loads nothing (every ad request ends with no fill).
 */
public final class AdSdk {
    private static final AdSdk DEFAULT = new AdSdk();

    private AdSdk() {
    }

    public static AdSdk getDefault() {
        return DEFAULT;
    }
}
