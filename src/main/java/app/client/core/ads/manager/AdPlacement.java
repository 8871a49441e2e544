/*
 * Loads and shows full-screen ads for integer placement ids, caching loaded ads between the two
 * steps. An id maps to a name (getPlacementName), the name to a unit id (ConfigStore), and the
 * unit id to a cached AdSlot2 (InterstitialAdLoader). That chain is how load, isCached and
 * showWithTag find the same ad. load requests an ad unless one is cached and passes it to
 * onLoadResult, which shows it or caches it. showWithTag shows a cached ad only after policy,
 * count and interval checks pass.
 */
package app.client.core.ads.manager;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import bolts.Task;

import java.util.concurrent.Callable;

import sdk.adkit.core.adloader.model.AdItem;
import ads.sdk.core.api.AdSlot2;
import ads.sdk.core.api.DeepLinkAdapter;
import sdk.adkit.core.report.AdSender;
import sdk.adkit.core.types.AdType;
import adsdk.core.ads.callback.DismissAdCallback;
import adsdk.core.ads.callback.TypedLoadListener;
import sdk.adkit.core.error.model.AdError;
import soldenor.oflfjased.deassof.mimerel.lesfeijdf.config.InterstitialAdLoader;
import app.client.core.ads.manager.config.ShowPolicy;
import app.client.core.ads.manager.frequency.FrequencyConfig;
import app.client.core.ads.manager.frequency.FrequencyStore;
import app.client.core.ads.manager.js.AdListener;
import app.client.core.ads.manager.store.ConfigStore;
import app.client.core.lifecycle.ForegroundInfo;

public class AdPlacement {
    /**
     * The last id passed to load. showWithTag uses it when given 0, and the load callback reads it
     * when the ad arrives.
     */
    public int placement;
    public String placementName;
    public AdListener listener;
    /**
     * Overwritten by every load and showWithTag call. onLoadResult's callbacks read the current
     * value, not the value from request time.
     */
    public boolean notifyListener = false;
    /**
     * The application context from ForegroundInfo. It is the fallback for showWithTag and the
     * context that load uses.
     */
    public Context context;

    public AdPlacement() {
        context = ForegroundInfo.getAppContext();
    }

    public static void prepare(Context context, int placementId) {
        InterstitialAdLoader.prepare(context, placementId);
    }

    /**
     * Placement 24 has a fixed name, and ShowPolicy names every other id. The name is the
     * ConfigStore key for the unit id.
     */
    public final String getPlacementName(int placement) {
        switch (placement) {
            case 24:
                return "PICKU2_RewardBackup_Inter_VC49";
        }
        return ShowPolicy.nameOf(placement);
    }

    public void show(Context context, int placementId, boolean needNotify) {
        // An empty tag means no AdSender report.
        showWithTag("", context, placementId, needNotify);
    }

    public void showWithTag(String tag, Context context, int placementId, boolean needNotify) {
        notifyListener = needNotify;
        Context useContext = context == null ? this.context : context;
        // 0 stands for the placement from the last load. Example: load(5, …) then show(ctx, 0,
        // true) checks placement 5.
        int refPlacementId = placementId == 0 ? placement : placementId;
        // With no context, the call returns without notifying the listener.
        if (useContext == null) {
            return;
        }
        FrequencyConfig config = FrequencyConfig.getInstance();
        // A policy refusal is reported as error "1002", but only when notifying. The later limit
        // and interval checks return silently.
        if (!ShowPolicy.shouldShowAd(useContext, refPlacementId)) {
            if (listener != null && needNotify) {
                AdError error = new AdError("1002", "Network is unavailable");
                listener.onFailed(error);
            }

            return;
        }
        // Respect the show limit and the minimum interval between shows.
        int maxCount = config.getLimit(refPlacementId);
        // A limit of 0 disables shows for this placement.
        if (maxCount == 0) {
            return;
        }
        // The count is read through this.context, while the timestamp and recordShow use
        // useContext. Example: limit 3 with 3 recorded shows returns here.
        int showCount = FrequencyStore.getCount(this.context, refPlacementId + FrequencyStore.COUNT_OFFSET);
        if (showCount >= maxCount) {
            return;
        }
        // A missing timestamp defaults to 0, so a placement never shown passes unless its interval
        // exceeds the current epoch time.
        long lastTime = FrequencyStore.getLongOr(useContext, refPlacementId + FrequencyStore.TIME_OFFSET, 0L);
        long interval = FrequencyConfig.getInstance().getRequestInterval(refPlacementId);
        // Math.abs also blocks a show when the clock moved backwards within the interval. Example:
        // interval 30000 ms and last show 10000 ms ago gives 10000 < 30000, so no show.
        if (Math.abs(System.currentTimeMillis() - lastTime) < interval) {
            return;
        }
        String pn = getPlacementName(refPlacementId);
        String unitId = ConfigStore.getInstance().getValue(pn);
        AdSlot2 ad = InterstitialAdLoader.fetchCached(unitId);
        // The tag report is sent before usability is checked, so it goes out even when no ad is
        // shown.
        if (!TextUtils.isEmpty(tag)) {
            AdSender.send(tag, unitId, "I");
        }
        if (InterstitialAdLoader.isAdUsable(ad)) {
            int pid = refPlacementId;
            ad.setEventListener(new DismissAdCallback() {

                // Notifies the listener of the close, then detaches this callback and calls
                // notifyOpened.
                @Override
                public void onAdDismissed() {
                    if (listener != null && needNotify) {
                        listener.onAdClosed();
                    }
                    ad.setEventListener(null);
                    ad.notifyOpened();
                }

                // The show count and time are recorded only here, on impression. A show that never
                // makes an impression does not count toward the limit or the interval.
                @Override
                public void onAdImpression() {
                    FrequencyStore.recordShow(useContext, pid + FrequencyStore.COUNT_OFFSET, pid + FrequencyStore.TIME_OFFSET);
                    if (listener != null && needNotify) {
                        listener.onAdImpression();
                        listener.onAdPresented(ad);
                    }
                }

                @Override
                public void onAdClicked() {

                }
            });

            // show runs directly on the main thread. From any other thread it is posted to the UI
            // executor through bolts Task.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ad.show();
            } else {
                Task.call(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        ad.show();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
            // The event is logged and the ad removed from cache right after show is called or
            // posted. A second call therefore finds no ad even before the first one is displayed.
            AdConfig.getTracker().logEvent(String.valueOf(refPlacementId), "cache_show", null,null);
            InterstitialAdLoader.removeFromCache(unitId);
        } else if (null == ad) {
            AdConfig.getTracker().logEvent(String.valueOf(refPlacementId), "cache_empty", null,null);
        } else if (ad.isRequestBlocked()) {
            AdConfig.getTracker().logEvent(String.valueOf(refPlacementId), "cache_expired", null,null);
        } else if (ad.isDisplayed()) {
            AdConfig.getTracker().logEvent(String.valueOf(refPlacementId), "cache_impressed", null,null);
        } else if (ad.isDestroyed()) {
            AdConfig.getTracker().logEvent(String.valueOf(refPlacementId), "cache_destroyed", null,null);
        }
    }

    /**
     * True only when the ad cached under this placement's unit id passes isAdUsable.
     */
    public boolean isCached(int placementId) {
        String pn = getPlacementName(placementId);
        String unitId = ConfigStore.getInstance().getValue(pn);
        AdSlot2 ad = InterstitialAdLoader.fetchCached(unitId);
        boolean flag = InterstitialAdLoader.isAdUsable(ad);
        if (flag) {
            return true;
        }
        return false;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void load(int placementId, boolean needShow, boolean needNotify) {
        // Stored in fields so that a later showWithTag with id 0, and onLoadResult's callbacks,
        // see this call's values.
        placement = placementId;
        placementName = getPlacementName(placementId);
        notifyListener = needNotify;
        String unitId = ConfigStore.getInstance().getValue(placementName);
        String fallbackUnitId = ConfigStore.getInstance().getValueOrDefault(placementName);
        // An empty unit id returns with no request and no notification.
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        if (!ShowPolicy.shouldShowAd(context, placement)) {
            if (listener != null && needNotify) {
                AdError error = new AdError("1002", "Network is unavailable");
                listener.onFailed(error);
            }
            return;
        }


        // A usable cached ad is reported as loaded without a new request, even when needShow is
        // true, so nothing is shown.
        if (isCached(placementId)) {
            AdConfig.getTracker().logEvent(String.valueOf(placementId), "use_cache", null,null);
            if (listener != null && needNotify) {
                listener.onAdLoaded();
            }
            return;
        }
        // Native type with deep links supported; the unit id and fallback come from ConfigStore.
        DeepLinkAdapter.Builder builder = new DeepLinkAdapter.Builder(AdType.NATIVE);
        builder.setDeepLinkSupported(true);
        DeepLinkAdapter params = builder.build();
        AdSlot2 ad = new AdSlot2(context.getApplicationContext(), unitId, fallbackUnitId, params);
        ad.setLoadListener(new TypedLoadListener() {
            @Override
            public void onItemReady(AdItem item) {

            }

            @Override
            public void onLoaded(@NonNull AdSlot2 interstitialAd2, boolean fromCache) {
                // placement is read from the field when the ad arrives, so a later load on the
                // same instance changes the id used here. unitId and needShow keep this call's
                // values.
                AdPlacement.this.onLoadResult(placement, unitId, interstitialAd2, needShow);
            }

            // onError and onItemReady are ignored; only onFailed reaches the listener.
            @Override
            public void onError(@NonNull AdError errorCode, AdItem classNm) {

            }

            @Override
            public void onFailed(@NonNull AdError errorCode) {
                if (listener != null && needNotify) {
                    listener.onFailed(errorCode);
                }
            }
        });
        ad.load();
        // The request time is saved under the rewardLastTimeKey offset as soon as the load starts,
        // whether it later succeeds or not. It is separate from the show timestamp.
        FrequencyStore.saveTimestamp(context, placementId + FrequencyStore.rewardLastTimeKey);
    }

    public final void onLoadResult(int placementId, String unitId, AdSlot2 advertising, boolean needShow) {
        // A null ad is reported as "1002" when notifyListener is set.
        if (advertising == null) {
            if (listener != null && notifyListener) {
                AdError error = new AdError("1002", "Network is unavailable");
                listener.onFailed(error);
            }
            return;
        }

        // Shows at once, with no main-thread, policy, limit or interval check. The impression
        // callback still records the show.
        if (needShow) {
            AdConfig.getTracker().logEvent(String.valueOf(placementId), "impress_time_get_form_mk6_show_success", null, null);
            advertising.setEventListener(new DismissAdCallback() {

                @Override
                public void onAdDismissed() {

                    if (listener != null && notifyListener) {
                        listener.onAdClosed();
                    }
                    advertising.setEventListener(null);
                    advertising.notifyOpened();
                }

                @Override
                public void onAdImpression() {

                    FrequencyStore.recordShow(context, placementId + FrequencyStore.COUNT_OFFSET, placementId + FrequencyStore.TIME_OFFSET);
                    if (listener != null && notifyListener) {
                        listener.onAdImpression();
                        listener.onAdPresented(advertising);
                    }
                }

                @Override
                public void onAdClicked() {

                }
            });
            advertising.show();
        } else {
            // Cached under the unit id, so isCached and showWithTag for the same placement find
            // it.
            InterstitialAdLoader.cacheAd(unitId, advertising);
            if (listener != null && notifyListener) {
                listener.onAdLoaded();
            }
        }
    }
}
