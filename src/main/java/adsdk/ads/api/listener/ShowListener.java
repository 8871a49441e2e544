package adsdk.ads.api.listener;

import lib.ads.core.reward.model.RewardItem;

/**
 * Hears a full-screen ad while it is shown (set on InterstitialAd2.onShowFailed).
 */
public interface ShowListener {
    void onAdShown();

    void onAdClicked();

    void onAdDismissed();

    default void onRewarded(RewardItem rewardItem) {
    }

    default void onAdLoadFailed() {
    }
}
