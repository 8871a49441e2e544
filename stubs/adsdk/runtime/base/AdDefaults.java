package adsdk.runtime.base;

/**
 * Stand-in for the ad SDK's default ad settings. No ad network is linked into this build (no fill);
 * the default is an empty settings object.
 */
public final class AdDefaults {
    private static final Object DEFAULT = new Object();

    private AdDefaults() {
    }

    public static Object getDefault() {
        return DEFAULT;
    }
}
