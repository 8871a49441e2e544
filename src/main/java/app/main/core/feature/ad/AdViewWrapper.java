package app.main.core.feature.ad;

import android.app.Activity;
import android.text.TextUtils;

import ads.mediation.core.base.error.AdError;
import ads.sdk.core.api.InterstitialAd2;
import app.client.core.feature.ad.RewardAdLoader;
import app.client.core.feature.ad.adkey.AdKeyConfig;
import mediation.sdk.core.model.common.ErrorCode;

/**
 * A rewarded video shown over a dialog: initialize keeps the dialog's listener, loadAd requests the
 * ad of a key through the app's reward loader (which plays it once filled), cancel drops it. A key
 * with no ad unit configured fails at once (empty ad position).
 */
public class AdViewWrapper {

    public interface AdListener {
        void onAdFailed(AdError error);

        void onAdClosed();

        void onAdShown();
    }

    private final RewardAdLoader loader = new RewardAdLoader();

    public void initialize(Activity activity, final AdListener listener) {
        loader.setListener(new RewardAdLoader.RewardAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdLoadFailed(mediation.sdk.core.model.common.AdError sdkError) {
                listener.onAdFailed(sdkError);
            }

            @Override
            public void onAdPresented(InterstitialAd2 interstitialAd) {
            }

            @Override
            public void onAdRewarded() {
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdError(mediation.sdk.core.model.common.AdError sdkError) {
                listener.onAdFailed(sdkError);
            }

            @Override
            public void onAdImpression() {
                listener.onAdShown();
            }
        });
    }

    public void loadAd(String pageName, String adKey) {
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
    public void cancel(String adKey) {
        loader.dispose();
    }
}
