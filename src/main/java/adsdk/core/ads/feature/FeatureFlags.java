package adsdk.core.ads.feature;

import android.content.Context;

import jalrito.dosf.deassof.RemoteConfig;

/**
 * The ad loader's source-cache switches, from the remote config: ad_source_cache (look for the sources before asking the
 * ad server) and ad_source_memory_cache (of those, the ones kept from the server's earlier answers); both off unless set.
 */
public final class FeatureFlags {
    public final boolean cacheEnabled = RemoteConfig.getIntValue("ad_source_cache", 0) == 1;
    public final boolean memoryCacheEnabled = RemoteConfig.getIntValue("ad_source_memory_cache", 0) == 1;

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance(Context context) {
        return new FeatureFlags();
    }
}
