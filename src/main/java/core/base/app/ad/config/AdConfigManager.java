package core.base.app.ad.config;

import jalrito.dosf.deassof.RemoteConfig;

/** Remote ad settings of the home. */
public final class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return instance;
    }

    public boolean isPreloadEnabled() {
        return RemoteConfig.getInt("ad_preload_enable", 0) == 1;
    }
}
