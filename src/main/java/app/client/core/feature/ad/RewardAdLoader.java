/*
 * Loads and shows rewarded ads, and reports each step to a listener and to event tracking. An
 * instance drives one flow: loadAd resets the reward flags, then either reuses a ready cached ad
 * or builds and loads a new one, and handleAdReady attaches the show callbacks and shows it. The
 * listener hears onAdRewarded only once both the reward and the dismissal have arrived. The static
 * side keeps loaded ads and in-flight preloads, both keyed by ad unit id and shared by every
 * instance. preloadAd fills them, and showRewardAd shows a ready cached ad with a ShowListener the
 * caller supplies.
 */
package app.client.core.feature.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.client.core.ads.manager.AdConfig;
import ads.sdk.core.api.InterstitialAd2;
import lib.ads.core.reward.model.RewardItem;
import mediation.sdk.core.model.common.AdError;
import mediation.sdk.core.type.AdType;
import adsdk.core.ads.api.InterstitialAdOption;
import adsdk.core.ads.callback.AdLoadListener;
import adsdk.ads.api.listener.ShowListener;
import adsdk.core.ads.callback.SkipAdListener;
import adsdk.ads.api.track.SourceTracker;
import mediation.sdk.core.adloader.data.CacheItem;
import jalrito.wslo.deassof.dosf.LegacyNtp;

import jalrito.wslo.deassof.Api;
import app.client.core.feature.ad.adkey.AdKeyConfig;
import app.client.core.feature.ad.reward.RewardRecorder;
import app.client.base.core.config.FeatureFlags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RewardAdLoader {

    /**
     * These two flags record the dismissal and the reward of the current show. Each is set by its
     * show callback, and resetFlags clears both at the start of loadAd and in dispose.
     */
    public boolean adDismissed;
    public boolean rewardEarned;

    /**
     * Loaded ads keyed by ad unit id, not by ad key; because the map is static, an ad preloaded
     * for one screen can be shown from another. Entries stay after being shown, and are replaced
     * only when preloadAd finds them no longer ready or a later load puts a new ad under the same
     * id.
     */
    public static final Map<String, InterstitialAd2> adCache = new HashMap<>();
    /**
     * Ad unit ids with a preload in flight. preloadAd adds an id before loading and removes it on
     * success or source failure, and showRewardAd reads the set to tell "timeout" from "failed".
     */
    public static final Set<String> loadingKeys = new HashSet<>();

    /**
     * Main-looper handler that showRewardAd uses to post ad.show().
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives this instance's callbacks. While it is null, results are dropped, except that a
     * load finishing with no listener is kept in adCache.
     */
    public RewardAdListener listener;

    /**
     * The ad last passed to handleAdReady, kept so destroyCurrentAd can detach and destroy it.
     */
    public InterstitialAd2 currentAd;

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike dispose, this leaves the reward flags as they are.
     */
    public void clearListener() {
        this.listener = null;
        destroyCurrentAd();
    }

    // Notifies the reward only after the ad was both rewarded and dismissed
    public final void checkRewardNotify() {
        if (adDismissed && rewardEarned && listener != null) {
            listener.onAdRewarded();
        }
    }

    /**
     * Full teardown: no listener, the current ad destroyed, and the flags cleared so a later load
     * starts fresh.
     */
    public void dispose() {
        this.listener = null;

        destroyCurrentAd();
        resetFlags();
    }

    /**
     * Tears down first, then logs the back press only when an ad key is given; the event carries
     * that key's ad unit id.
     */
    public void onBackPressed(String adKey) {
        dispose();
        if (TextUtils.isEmpty(adKey)) {
            return;
        }

        app.main.base.common.BannerAdapter2.EventReporter.trackEvent(
                "operation_reward_ad",
                null,
                "ad_onbackpressed",
                adKey,
                AdKeyConfig.getInstance().getAdUnitId(adKey),
                null,
                "reward");
    }

    /**
     * Logs the request, resets the flags and records the source, then ends in one of three ways: a
     * ready cached ad is shown at once, a missing network is reported, or a new ad is loaded and
     * shown when it arrives. An empty ad unit id ends the call with no listener callback. Example:
     * a cached ad for the unit that is expired or already displayed fails isAdReady, so a fresh
     * InterstitialAd2 is built and loaded.
     */
    public void loadAd(String videoFrom, @NonNull String reqAdKey) {
        String sketchId = AdKeyConfig.getInstance()
                .getAdUnitId(reqAdKey);
        String placementId = AdKeyConfig.getInstance()
                .getPlacementId(reqAdKey);
        app.main.base.common.BannerAdapter2.EventReporter.trackRequest(
                "operation_reward_ad",
                null,
                "ad_request",
                reqAdKey,
                sketchId,
                null,
                "reward",
                null);

        // Cleared before any outcome, so a reward or dismissal from an earlier show cannot
        // complete this one.
        resetFlags();
        // The source is recorded only when ads are enabled and videoFrom is non-empty, tagged "R"
        // with the ad unit id.
        if (!AdConfig.getInstance().isAdDisabled() && !TextUtils.isEmpty(videoFrom)) {
            SourceTracker.record(videoFrom, sketchId, "R");
        }
        // The lookup uses the ad unit id. A hit is shown straight away and stays in adCache.
        final InterstitialAd2 cachedAd = adCache.get(sketchId);
        if (isAdReady(cachedAd)) {
            handleAdReady(cachedAd, reqAdKey, sketchId);
            return; // Use cached ad
        }
        // With no network, the listener gets onAdLoadFailed with AdError 1002 (not onAdError) and
        // fill code "4004" is logged; nothing is loaded.
        if (!LegacyNtp.isAvailable(Api.getContext())) {
            if (listener != null) {
                AdError sdkError = new AdError(1002, "Network is unavailable");
                listener.onAdLoadFailed(sdkError);
            }
            app.main.base.common.BannerAdapter2.EventReporter.trackFillCode(
                    "operation_reward_ad",
                    null,
                    "ad_fill_code",
                    reqAdKey,
                    sketchId,
                    null,
                    "reward",
                    null,
                    "4004");

            return;
        }
        if (TextUtils.isEmpty(sketchId)) {
            return;
        }
        // Rewarded ad options with deep links enabled; preloadAd builds the same options.
        InterstitialAdOption.Builder configBuilder = new InterstitialAdOption.Builder(AdType.REWARDED);
        configBuilder.setDeepLinkSupported(true);
        InterstitialAdOption videoConfigId = configBuilder.build();
        final InterstitialAd2 ad = new InterstitialAd2(Api.getContext(), sketchId, placementId, videoConfigId);
        // The load callbacks are registered through onLoadFailed before load() is called.
        ad.onLoadFailed(new AdLoadListener() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd2 interstitialAd, boolean cache) {
                // If the listener was cleared while loading, the ad is not shown but kept in
                // adCache under its unit id for a later loadAd or showRewardAd.
                if (listener == null) {
                    adCache.put(sketchId, interstitialAd);
                    return;
                }

                // Fill code "200" marks a successful load, logged with the ad's extra info.
                app.main.base.common.BannerAdapter2.EventReporter.trackAdEvent(
                        "operation_reward_ad",
                        null,
                        "ad_fill_code",
                        reqAdKey,
                        sketchId,
                        null,
                        "reward",
                        null,
                        "200",
                        interstitialAd.getExtraInfo());

                handleAdReady(interstitialAd, reqAdKey, sketchId);
            }

            @Override
            public void onAdFailed(@NonNull AdError adErrorInfo) {
                // SDK load failures reach the listener as onAdError, and the SDK error code is
                // logged as the fill code.
                if (listener != null) {
                    listener.onAdError(adErrorInfo);
                }

                app.main.base.common.BannerAdapter2.EventReporter.trackFillCode(
                        "operation_reward_ad",
                        null,
                        "ad_fill_code",
                        reqAdKey,
                        sketchId,
                        null,
                        "reward",
                        null,
                        adErrorInfo.code);
            }

            // Per-source failures and source changes are not acted on.
            @Override
            public void onSourceFailed(@NonNull AdError adError, @Nullable CacheItem adUnit) {

            }

            @Override
            public void onSourceChanged(@Nullable CacheItem adUnit) {

            }
        });
        ad.load();
    }

    /**
     * Tells the listener the ad is loaded, keeps the ad as currentAd, attaches the show callbacks
     * through onShowFailed and shows the ad. Every event is tracked with adKey and objectId, which
     * is the ad unit id.
     */
    public final void handleAdReady(InterstitialAd2 ad, String adKey, String objectId) {
        listener.onAdLoaded();
        currentAd = ad;
        ad.onShowFailed(new ShowListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The count from FeatureFlags.getClampedCount is stored through RewardRecorder
                // before the flag is set, so it is recorded even when the listener is gone.
                int rewardCnt = FeatureFlags.getClampedCount();
                RewardRecorder.addReward(Api.getContext(), rewardCnt);
                setRewardEarned(true);
                // If the dismissal came first, this call fires onAdRewarded; otherwise
                // onAdDismissed fires it later.
                checkRewardNotify();

                app.main.base.common.BannerAdapter2.EventReporter.trackAdEvent(
                        "operation_reward_ad",
                        null,
                        "ad_reward",
                        adKey,
                        objectId,
                        null,
                        "reward",
                        null,
                        null,
                        ad.getExtraInfo());
            }

            @Override
            public void onAdClicked() {
                app.main.base.common.BannerAdapter2.EventReporter.trackAdEvent(
                        "operation_reward_ad",
                        null,
                        "ad_click",
                        adKey,
                        objectId,
                        null,
                        "reward",
                        null,
                        null,
                        ad.getExtraInfo());
            }

            @Override
            public void onAdShown() {
                // Impression and presented are sent together, in that order, and only when a
                // listener is set.
                if (listener != null) {
                    listener.onAdImpression();
                    listener.onAdPresented(ad);
                }
                app.main.base.common.BannerAdapter2.EventReporter.trackAdEvent(
                        "operation_reward_ad",
                        null,
                        "ad_impression",
                        adKey,
                        objectId,
                        null,
                        "reward",
                        null,
                        null,
                        ad.getExtraInfo());
            }

            @Override
            public void onAdDismissed() {
                // onAdClosed goes out before the dismissal flag is set, so in either arrival order
                // the listener hears onAdClosed before onAdRewarded.
                if (listener != null) {
                    listener.onAdClosed();
                }
                setAdDismissed(true);
                checkRewardNotify();
                app.main.base.common.BannerAdapter2.EventReporter.trackAdEvent(
                        "operation_reward_ad",
                        null,
                        "ad_close",
                        adKey,
                        objectId,
                        null,
                        "reward",
                        null,
                        null,
                        ad.getExtraInfo());
            }
        });
        ad.show();
    }

    /**
     * Static show path for an ad that preloadAd has loaded. objectId comes in as an ad key and is
     * replaced by its ad unit id. Each call logs one "ad_pv" result: "skip" when ads are disabled,
     * "success" when a ready cached ad is shown, "timeout" while its preload is still running, and
     * "failed" otherwise. Returns true only for "success", and the shown ad is not removed from
     * adCache.
     */
    public static Boolean showRewardAd(@NonNull String adReqId, @NonNull String objectId, ShowListener showWrap) {
        objectId = AdKeyConfig.getInstance()
                .getAdUnitId(objectId);
        if (AdConfig.getInstance().isAdDisabled()) {
            AdConfig.getTracker().logAdEvent("ad_pv", adReqId, null, null, objectId, "skip");
            return false;
        }
        final InterstitialAd2 ad = adCache.get(objectId);
        if (isAdReady(ad)) {
            AdConfig.getTracker().logAdEvent("ad_pv", adReqId, null, null, objectId, "success");
            // showWrap receives this ad's show callbacks in place of any loader's listener.
            ad.onShowFailed(showWrap);
            // Pending posts are dropped first, so of several quick calls only the last posted show
            // runs; show() runs on the main looper, not on the caller's thread.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ad.show();
                }
            });
            return true;
        }
        if (loadingKeys.contains(objectId)) {
            AdConfig.getTracker().logAdEvent("ad_pv", adReqId, null, null, objectId, "timeout");
        } else {
            AdConfig.getTracker().logAdEvent("ad_pv", adReqId, null, null, objectId, "failed");
        }
        return false;
    }

    /**
     * Ready means a non-null ad that is not request-blocked, not expired and not already
     * displayed; null gives false.
     */
    public static boolean isAdReady(InterstitialAd2 ad) {
        return ad != null && !ad.isRequestBlocked() && !ad.isExpired() && !ad.isDisplayed();
    }

    /** A play's reward ad is asked for (its reward key): it is preloaded so it is ready when shown. */
    public static void reportReward(String rewardKey) {
        if (rewardKey != null) {
            preloadAd(rewardKey);
        }
    }

    /**
     * Starts at most one load per ad unit id and caches the result; no listener hears the outcome.
     * Nothing happens when ads are disabled, when the key maps to an empty unit id, when a ready
     * ad is already cached, or when a load for the unit is in flight. A cached ad that is no
     * longer ready is removed first, so it gets reloaded.
     */
    public static void preloadAd(@NonNull String cacheKey) {
        if (AdConfig.getInstance().isAdDisabled()) {
            return;
        }
        String objectId = AdKeyConfig.getInstance().getAdUnitId(cacheKey);
        String placementId = AdKeyConfig.getInstance().getPlacementId(cacheKey);
        if(TextUtils.isEmpty(objectId)){
            return;
        }
        InterstitialAd2 preloadAd = adCache.get(objectId);
        if (preloadAd != null) {
            if(isAdReady(preloadAd)) {
                return;
            }
            adCache.remove(objectId);
        }
        if(loadingKeys.contains(objectId)){
            return;
        }
        // Marked before load(), so a second call made during the load returns at the check above.
        loadingKeys.add(objectId);
        InterstitialAdOption.Builder configBuilder = new InterstitialAdOption.Builder(AdType.REWARDED);
        configBuilder.setDeepLinkSupported(true);
        InterstitialAdOption adConfig = configBuilder.build();
        final InterstitialAd2 ad = new InterstitialAd2(Api.getContext(), objectId, placementId, adConfig);
        ad.onLoadFailed(new SkipAdListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd2 interstitialAd, boolean cache) {
                // Success clears the in-flight mark and caches the ad, replacing any entry for the
                // unit.
                loadingKeys.remove(objectId);
                adCache.put(objectId, interstitialAd);
            }

            @Override
            public void onSourceFailed(@NonNull AdError skipError, @Nullable CacheItem adUnit) {
                // A source failure only clears the in-flight mark, so a later preloadAd can retry;
                // nothing is cached.
                loadingKeys.remove(objectId);
            }

            @Override
            public void onSourceChanged(@Nullable CacheItem adUnit) {

            }
        });
        ad.load();
    }

    /**
     * Callbacks from loadAd and handleAdReady. onAdLoadFailed is sent only when there is no
     * network, onAdError for SDK load failures, and onAdRewarded only after both the reward and
     * the dismissal.
     */
    public interface RewardAdListener {

        void onAdLoaded();

        void onAdLoadFailed(AdError sdkError);

        void onAdPresented(InterstitialAd2 interstitialAd);

        void onAdRewarded();

        void onAdClosed();

        void onAdError(AdError sdkError);

        void onAdImpression();
    }

    /**
     * Detaches the show callbacks by passing null, destroys the ad and forgets it; does nothing
     * when no ad is held.
     */
    public final void destroyCurrentAd() {
        if (currentAd != null) {
            currentAd.onShowFailed(null);
            currentAd.destroy();
            currentAd = null;
        }
    }

    /**
     * Called at the start of loadAd and in dispose.
     */
    public final void resetFlags() {
        this.adDismissed = false;
        this.rewardEarned = false;
    }

    private void setAdDismissed(boolean adDismissed) {
        this.adDismissed = adDismissed;
    }

    private void setRewardEarned(boolean rewardEarned) {
        this.rewardEarned = rewardEarned;
    }

}
