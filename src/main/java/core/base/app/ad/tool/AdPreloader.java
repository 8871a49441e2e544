package core.base.app.ad.tool;

import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager;

/** Preloads the reward ads asked for ahead of their pages. */
public final class AdPreloader {
    private AdPreloader() {
    }

    /** The main page's reward ad: the newcomer benefits rewarded video that the home shows after its guide. */
    public static void preload() {
        NewcomerGuideAdsManager.INSTANCE.preloadExperienceNewcomerBenefitsRewardedAd();
    }

    /** Preloads the reward ad of a play (its reward key), so it is ready when the play asks for it. */
    public static void preload(String rewardKey) {
        app.client.core.feature.ad.RewardAdLoader.preloadAd(rewardKey);
    }
}
