package app.main.core.feature.ad;

import android.app.Activity;

import ads.mediation.core.base.error.AdError;
import com.app.core.common.ads.RewardedAdManager;

/**
 * A rewarded video shown over a dialog, under the names the dialog calls: the rewarded-ad run of
 * RewardedAdManager (initialize = load, loadAd = show, cancel = release), told to the dialog's
 * listener as failed, shown and closed.
 */
public class AdViewWrapper {

    public interface AdListener {
        void onAdFailed(AdError error);

        void onAdClosed();

        void onAdShown();
    }

    private final RewardedAdManager manager = new RewardedAdManager();

    public void initialize(Activity activity, final AdListener listener) {
        manager.load(activity, new RewardedAdManager.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(AdError error) {
                listener.onAdFailed(error);
            }

            @Override
            public void onAdImpression() {
                listener.onAdShown();
            }

            @Override
            public void onClosed() {
                listener.onAdClosed();
            }
        });
    }

    public void loadAd(String pageName, String adKey) {
        manager.show(pageName, adKey);
    }

    /** Drops the listener and the ad being shown, if any. */
    public void cancel(String adKey) {
        manager.release(adKey);
    }
}
