/*
 * Offers a static report call that takes a rewarded-ad listener and an interstitial ad.
 */
package app.client.core.ads.manager;

import ads.sdk.core.api.InterstitialAd2;

public final class AdReporter {

    public static void report(
            RewardedAdController.RewardListener callback,
            InterstitialAd2 reward_backup_inter_ad) {
    }
}
