package app.client.core.ads.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.main.base.common.BannerAdapter2;
import lib.ads.core.reward.model.RewardItem;

/**
 * Loads and shows the full-screen (interstitial / rewarded) ad of a placement. No ad network is
 * linked into this build, so every request ends with no fill: the listener's failure callbacks
 * are called on the main thread with the reason.
 */
public class InterstitialAdManager {
    /** No ad was returned for the request. */
    public static final int ERROR_NO_FILL = 3;

    /** Callbacks of the rewarded/interstitial flows; each caller overrides the ones it uses. */
    public interface Listener {
        default void onAdLoaded() {}
        default void onLoaded() {}
        default void onAdShown() {}
        default void onAdClosed() {}
        default void onClosed() {}
        default void onDismissed() {}
        default void onRewarded() {}
        default void onRewarded(RewardItem rewardItem) {}
        default void onFailed() {}
        default void onFailed(lib.ads.core.load.error.AdError error) {}
        default void onFailed(ads.mediation.core.base.error.AdError error) {}
        default void onFailed(sdk.ads.core.callback.error.AdError error) {}
    }

    /** Callbacks that also report the ad impression. */
    public interface ImpressionAdListener {
        default void onAdLoaded() {}
        default void onAdImpression() {}
        default void onAdShowed() {}
        default void onAdClosed() {}
        default void onAdRewarded() {}
        default void onFailed(sdk.ads.core.load.error.AdError error) {}
        default void onFailed(sdk.ads.core.load.error.AdLoadError error) {}
        default void onAdFailed(sdk.core.base.common.util.idesdo error) {}
    }

    public interface AdListener {
        default void onLoaded() {}
        default void onClose() {}
        default void onFailed(jalrito.solsaro.deassof.sajajailo.lesfeijdf.idesdo error) {}
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object listener;
    private String placement;
    private String adUnitId;
    private boolean reported;

    public void initialize(Context context, Listener listener) {
        this.listener = listener;
        reported = false;
        request(adUnitId);
    }

    public void initialize(Context context, ImpressionAdListener listener) {
        this.listener = listener;
        reported = false;
        request(adUnitId);
    }

    public void initialize(Context context, AdListener listener) {
        this.listener = listener;
        reported = false;
        request(adUnitId);
    }

    public void load(Context context, Listener listener) {
        this.listener = listener;
        reported = false;
        request(adUnitId);
    }

    public void load(String adUnitId) {
        request(adUnitId);
    }

    public void preload(String adUnitId) {
        request(adUnitId);
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Nothing was loaded, so showing fails with no fill (once per load). */
    public void show(String scene) {
        showOrFail(scene);
    }

    public void show(int rewardKey) {
        showOrFail(String.valueOf(rewardKey));
    }

    public void show(String scene, String adUnitId) {
        showOrFail(adUnitId);
    }

    private void showOrFail(String unit) {
        if (!reported) {
            request(unit);
        }
    }

    public void sendReport(String page, Object event) {
        BannerAdapter2.report(page, event, placement, adUnitId);
    }

    /** Drops the listener, so a pending result is not delivered. */
    public void cancel(String adUnitId) {
        listener = null;
    }

    public void dispose(String page) {
        listener = null;
    }

    private void request(String unit) {
        final Object target = listener;
        final String message = "no fill: " + (unit != null ? unit : placement);
        reported = true;
        handler.post(() -> {
            if (target == null || target != listener) {
                return;
            }
            if (target instanceof Listener) {
                Listener l = (Listener) target;
                l.onFailed();
                l.onFailed(new lib.ads.core.load.error.AdError(ERROR_NO_FILL, message));
                l.onFailed(new ads.mediation.core.base.error.AdError(ERROR_NO_FILL, message));
                l.onFailed(new sdk.ads.core.callback.error.AdError(ERROR_NO_FILL, message));
            } else if (target instanceof ImpressionAdListener) {
                ImpressionAdListener l = (ImpressionAdListener) target;
                l.onFailed(new sdk.ads.core.load.error.AdError(ERROR_NO_FILL, message));
                l.onFailed(new sdk.ads.core.load.error.AdLoadError(ERROR_NO_FILL, message));
                l.onAdFailed(new sdk.core.base.common.util.idesdo(ERROR_NO_FILL, message));
            } else if (target instanceof AdListener) {
                ((AdListener) target).onFailed(new jalrito.solsaro.deassof.sajajailo.lesfeijdf.idesdo(ERROR_NO_FILL, message));
            }
        });
    }
}
