package core.base.app.ad.tool;

import core.base.app.ad.NativeAdController;

/** Preloads the ads the remote config asks for at start. */
public final class AdPreloader {
    private AdPreloader() {
    }

    public static void preload() {
        NativeAdController.preload(0);
    }

    /** Preloads the reward ad of a play (its reward key), so it is ready when the play asks for it. */
    public static void preload(String rewardKey) {
        app.client.core.feature.ad.RewardAdLoader.preloadAd(rewardKey);
    }
}
