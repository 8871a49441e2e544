package com.app.core.common.ads;

import android.app.Activity;
import android.text.TextUtils;

import ads.mediation.core.base.error.AdError;
import app.client.core.feature.ad.RewardAdLoader;
import ads.sdk.core.api.InterstitialAd2;
import app.client.core.feature.ad.adkey.AdKeyConfig;
import mediation.sdk.core.model.common.ErrorCode;

/**
 * One rewarded-video run of a page: load keeps the page's callback, show requests the ad of the
 * given key through the app's reward loader (which plays it once it has filled), and release
 * drops it. The callback hears success only when the reward has been earned and the ad closed.
 */
public class RewardedAdManager {

    public interface Callback {
        void onSuccess();

        void onFailure(AdError error);

        void onAdImpression();

        void onClosed();

        /** The ad has filled (it plays next). */
        default void onLoaded() {
        }
    }

    private final RewardAdLoader loader = new RewardAdLoader();

    public void load(Activity activity, final Callback callback) {
        loader.setListener(new RewardAdLoader.RewardAdListener() {
            @Override
            public void onAdLoaded() {
                callback.onLoaded();
            }

            @Override
            public void onAdLoadFailed(mediation.sdk.core.model.common.AdError sdkError) {
                callback.onFailure(sdkError);
            }

            @Override
            public void onAdPresented(InterstitialAd2 interstitialAd) {
            }

            @Override
            public void onAdRewarded() {
                callback.onSuccess();
            }

            @Override
            public void onAdClosed() {
                callback.onClosed();
            }

            @Override
            public void onAdError(mediation.sdk.core.model.common.AdError sdkError) {
                callback.onFailure(sdkError);
            }

            @Override
            public void onAdImpression() {
                callback.onAdImpression();
            }
        });
    }

    /**
     * Requests (and, once filled, plays) the rewarded ad of adKey for the page named pageName. A key
     * with no ad unit configured fails at once (empty ad position) (the reward loader itself would just wait).
     */
    public void show(String pageName, String adKey) {
        if (TextUtils.isEmpty(AdKeyConfig.getInstance().getAdUnitId(adKey))) {
            if (loader.listener != null) {
                loader.listener.onAdLoadFailed(new mediation.sdk.core.model.common.AdError(
                        ErrorCode.EMPTY_POSITION_ID.code, ErrorCode.EMPTY_POSITION_ID.message));
            }
            return;
        }
        loader.loadAd(pageName, adKey);
    }

    /** Drops the listener and the ad being shown, if any. */
    public void release(String adKey) {
        loader.dispose();
    }
}
