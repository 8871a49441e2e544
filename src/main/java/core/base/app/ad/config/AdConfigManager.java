package core.base.app.ad.config;

import soldenor.oflfjased.deassof.mimerel.lesfeijdf.config.AdFeatureConfig;

/** Remote ad settings of the home. */
public final class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return instance;
    }

    /** The cloud ad config's main-page switch for preloading the reward ad. */
    public boolean isPreloadEnabled() {
        return AdFeatureConfig.getInstance().isMainPagePreloadRewardAdEnabled();
    }
}
