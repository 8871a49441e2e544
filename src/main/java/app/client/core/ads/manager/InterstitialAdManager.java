package app.client.core.ads.manager;

import android.app.Activity;
import android.content.Context;

import app.client.core.feature.ad.RewardAdLoader;
import com.app.core.common.ads.RewardedAdManager;
import lib.ads.core.reward.model.RewardItem;

/**
 * A page's full-screen (rewarded) ad of one ad key: the listener it is initialized with hears the
 * outcome, and the key it is given (setPlacement, setAdUnitId, show, sendReport) is asked of the
 * app's rewarded ad client (RewardedAdManager, over the reward loader and the mediation); a failure
 * reaches each failure callback, so the page goes on without the ad.
 */
public class InterstitialAdManager {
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
        default void onAdFailed(sdk.core.base.common.util.AdFailure error) {}
    }

    public interface AdListener {
        default void onLoaded() {}
        default void onClose() {}
        default void onFailed(jalrito.solsaro.deassof.sajajailo.lesfeijdf.AdFailure error) {}
    }

    private final RewardedAdManager rewarded = new RewardedAdManager();
    private Object listener;
    private String placement;
    private String adUnitId;
    /** The key asked for and not yet over (failed or closed): asking again for it waits for that one. */
    private String pending;

    public void initialize(Context context, Listener listener) {
        bind(context, listener);
    }

    public void initialize(Context context, ImpressionAdListener listener) {
        bind(context, listener);
    }

    public void initialize(Context context, AdListener listener) {
        bind(context, listener);
    }

    public void load(Context context, Listener listener) {
        bind(context, listener);
    }

    public void load(String adKey) {
        request(adKey);
    }

    /** Preloads the key's ad into the reward loader's cache. */
    public void preload(String adKey) {
        RewardAdLoader.preloadAd(adKey);
    }

    public void setPlacement(String placement) {
        this.placement = placement;
        request(placement);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        request(adUnitId);
    }

    public void show(String adKey) {
        request(adKey);
    }

    public void show(int rewardKey) {
        request(String.valueOf(rewardKey));
    }

    public void show(String scene, String adKey) {
        request(scene, adKey);
    }

    /** The page's ad of the key: requested (and played once filled) like show. */
    public void sendReport(String page, Object adKey) {
        request(page, adKey == null ? null : adKey.toString());
    }

    /** Drops the listener, so a pending result is not delivered. */
    public void cancel(String adKey) {
        dispose(adKey);
    }

    public void dispose(String adKey) {
        listener = null;
        pending = null;
        rewarded.release(adKey);
    }

    /** Keeps the listener; a key given before it is requested now. */
    private void bind(Context context, Object listener) {
        this.listener = listener;
        rewarded.load(context instanceof Activity ? (Activity) context : null, new Callback(listener));
        request(adUnitId != null ? adUnitId : placement);
    }

    private void request(String adKey) {
        request(null, adKey);
    }

    /** Asks the client for the key's ad; the page, where the caller names one, is where the request came from. */
    private void request(String page, String adKey) {
        if (listener != null && adKey != null && !adKey.equals(pending)) {
            pending = adKey;
            rewarded.show(page, adKey);
        }
    }

    /** Hands the client's outcome to the listener it was made for, while that one is still current. */
    private final class Callback implements RewardedAdManager.Callback {
        private final Object target;

        Callback(Object target) {
            this.target = target;
        }

        @Override
        public void onLoaded() {
            if (target != listener) {
                return;
            }
            if (target instanceof Listener) {
                ((Listener) target).onAdLoaded();
                ((Listener) target).onLoaded();
            } else if (target instanceof ImpressionAdListener) {
                ((ImpressionAdListener) target).onAdLoaded();
            } else if (target instanceof AdListener) {
                ((AdListener) target).onLoaded();
            }
        }

        @Override
        public void onSuccess() {
            if (target != listener) {
                return;
            }
            if (target instanceof Listener) {
                ((Listener) target).onRewarded();
                ((Listener) target).onRewarded(null);
            } else if (target instanceof ImpressionAdListener) {
                ((ImpressionAdListener) target).onAdRewarded();
            }
        }

        @Override
        public void onAdImpression() {
            if (target != listener) {
                return;
            }
            if (target instanceof Listener) {
                ((Listener) target).onAdShown();
            } else if (target instanceof ImpressionAdListener) {
                ((ImpressionAdListener) target).onAdImpression();
                ((ImpressionAdListener) target).onAdShowed();
            }
        }

        @Override
        public void onClosed() {
            if (target != listener) {
                return;
            }
            pending = null;
            if (target instanceof Listener) {
                ((Listener) target).onAdClosed();
                ((Listener) target).onClosed();
                ((Listener) target).onDismissed();
            } else if (target instanceof ImpressionAdListener) {
                ((ImpressionAdListener) target).onAdClosed();
            } else if (target instanceof AdListener) {
                ((AdListener) target).onClose();
            }
        }

        @Override
        public void onFailure(ads.mediation.core.base.error.AdError error) {
            if (target != listener) {
                return;
            }
            pending = null;
            int code = error.code;
            String message = error.message;
            if (target instanceof Listener) {
                Listener l = (Listener) target;
                l.onFailed();
                l.onFailed(new lib.ads.core.load.error.AdError(code, message));
                l.onFailed(error);
                l.onFailed(new sdk.ads.core.callback.error.AdError(code, message));
            } else if (target instanceof ImpressionAdListener) {
                ImpressionAdListener l = (ImpressionAdListener) target;
                l.onFailed(new sdk.ads.core.load.error.AdError(code, message));
                l.onFailed(new sdk.ads.core.load.error.AdLoadError(code, message));
                l.onAdFailed(new sdk.core.base.common.util.AdFailure(code, message));
            } else if (target instanceof AdListener) {
                ((AdListener) target).onFailed(new jalrito.solsaro.deassof.sajajailo.lesfeijdf.AdFailure(code, message));
            }
        }
    }
}
