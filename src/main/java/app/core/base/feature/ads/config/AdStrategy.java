package app.core.base.feature.ads.config;

import jalrito.dosf.deassof.RemoteConfig;

/** The cloud config's interstitial rules: a placement's switch, its loading time, and the gaps between shows. */
public final class AdStrategy {
    private static final AdStrategy instance = new AdStrategy();

    private AdStrategy() {
    }

    public static AdStrategy getInstance() {
        return instance;
    }

    public boolean isPlacementEnabled(int placement) {
        return RemoteConfig.getInt(PlacementHelper.getSceneName(placement) + "_enable", 1) == 1;
    }

    /** How long the loading shows, in ms. */
    public long getLoadingDuration(int placement) {
        return RemoteConfig.getLong(PlacementHelper.getSceneName(placement) + "_loading_ms", 3000L);
    }

    /** The least time between two interstitials of any placement, in ms. */
    public long getGlobalInterval() {
        return RemoteConfig.getLong("inter_global_interval_ms", 0L);
    }

    /** The least time between two interstitials of one placement, in ms. */
    public long getPlacementInterval(int placement) {
        return RemoteConfig.getLong(PlacementHelper.getSceneName(placement) + "_interval_ms", 0L);
    }
}
