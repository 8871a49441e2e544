package adsdk.core.ads.feature;

import android.content.Context;

/**
 * Stand-in for the ad SDK's feature switches (no ad SDK in this build): source caches are off.
 */
public final class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    public final boolean cacheEnabled = false;
    public final boolean memoryCacheEnabled = false;

    public static FeatureFlags getInstance(Context context) {
        return INSTANCE;
    }
}
