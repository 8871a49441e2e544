/*
 * Loads a native ad for one placement and shows it inside a caller-supplied FrameLayout, picking
 * the card view class from an AdViewType. loadAd checks ad-free mode and the per-index switch, may
 * show an empty placeholder card once, then calls requestAd, whose load callback calls bindAd,
 * which wires click and impression callbacks and calls showAd. showAd swaps views by animating the
 * old child out, removing it through handler message 2, and adding the new view with an entry
 * animation after a delay. Request, fill, show, impression and click events go through trackEvent,
 * and destroy clears the handler, container and context so that isFinishing stops every later
 * display step.
 */
package app.client.core.ads.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.view.BaseAdView;
import ad.view.CardAdView;

import ads.sdk.core.api.AdHolder;
import adsdk.core.ads.api.AdOption;
import ads.sdk.core.api.NativeAdBinder;
import adsdk.core.ads.callback.DismissDisplayCallback;
import adsdk.core.ads.callback.ExtendedLoadListener;
import mediation.sdk.core.model.common.AdError;
import mediation.sdk.core.adloader.data.CacheItem;
import sdk.adkit.core.scene.SceneTracker;
import mediation.sdk.core.type.AdType;

import soldenor.oflfjased.deassof.mimerel.lesfeijdf.config.AdFeatureConfig;
import app.main.module.ads.nativead.config.PlacementIds;
import app.main.module.ads.nativead.placement.PlacementConfig;
import soldenor.oflfjased.deassof.mimerel.lesfeijdf.fsoeoj.AdBannerCardView;
import photo.editor.app.core.ads.banner.BannerView2;
import soldenor.oflfjased.deassof.mimerel.lesfeijdf.fsoeoj.AdShortCardLarge;
import soldenor.oflfjased.deassof.mimerel.lesfeijdf.fsoeoj.NativeCardAdView;
import soldenor.oflfjased.deassof.mimerel.lesfeijdf.fsoeoj.AdShortCardSmall;
import base.app.core.common.stats.ReportManager;

public class NativeAdController {

    /**
     * Called when the close control of the current ad view fires; showAd registers it through
     * setOnAdCloseCallback on every view it creates.
     */
    public interface CloseListener {
        void onClose();
    }

    /** The listener that AdHelper.registerListener takes; its callers name no member of it. */
    public interface ImpressionListener {
    }

    /**
     * Chooses the view class in createAdView: SHOT_NORMAL and SCENES_SHOT_SMALL both give
     * CardAdView, only SHOT_LARGE receives placeholderVisible, and only LARGE2 receives closeGone.
     */
    public enum AdViewType {
        SHOT_SMALL,
        SHOT_NORMAL,
        SHOT_LARGE,
        LARGE,
        SCENES_SHOT_SMALL,
        LARGE2,
        CARD_A
    }

    public Context context;
    public FrameLayout container;
    public AdViewType viewType;
    public String placementId;
    /**
     * Resolved once from placementId in the constructor; when it is empty, requestAd returns at
     * once and hasCachedAd returns false.
     */
    public String adUnitId;
    /**
     * Reset to false by each loadAd; handler message 1 skips its request while this is true.
     */
    public boolean adShown;
    public int index;
    public CloseListener closeListener;

    /**
     * Read only when building a BannerView2 for LARGE2.
     */
    public boolean closeGone;
    /**
     * One-shot flag, so the empty placeholder card is shown at most once per controller, on the
     * first loadAd where the placeholder is enabled.
     */
    public boolean needsLoad;
    public boolean placeholderVisible;

    /**
     * Same as the full constructor with closeGone set to false.
     */
    public NativeAdController(@NonNull Context context, int index, @NonNull String placementId,
                              @NonNull AdViewType viewType, @NonNull FrameLayout frameLayout) {
        this(context, index, placementId, viewType, frameLayout, false);
    }

    /**
     * Starts true and is cleared by the first onAdImpression callback set up in bindAd.
     */
    public boolean impressionPending = true;


    public interface AdListener {
        void onAdLoaded();
        void onAdClick();
        void onAdImpression();
    }

    public AdListener listener;

    /**
     * Bound to the main looper so its messages and posted runnables run on the UI thread, where
     * the container may be changed. Message 1 requests an ad only while the page is alive, the
     * container is visible and no ad is marked shown; message 2 carries a View, sent by
     * removeOldViews, to take out of the container.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        switch (msg.what) {
            case 1:

                if (isFinishing() || !isContainerShown() || isAdShown()) {
                    return false;
                }
                requestAd();
                return false;
            case 2:
                if (!(msg.obj instanceof View)) {
                    return false;
                }

                // After destroy the container is null, so this check keeps the removal from
                // running on a cleared controller.
                if (isFinishing()) {
                    return false;
                }

                View child = (View) msg.obj;
                container.removeView(child);
                return false;
            default:
                return false;
        }
    });

    /**
     * @param context       Context   context
     * @param spaceViewType AdViewType 广告样式类型
     * @param frameLayout   FrameLayout 广告位容器
     */
    public NativeAdController(@NonNull Context context, int index, @NonNull String placementId,
                              @NonNull AdViewType spaceViewType, @NonNull FrameLayout frameLayout, boolean closeGone) {
        // needsLoad and placeholderVisible start true; adUnitId is read once here, so later config
        // changes do not reach an existing controller.
        needsLoad = true;
        placeholderVisible = true;
        this.context = context;
        this.placementId = placementId;
        this.viewType = spaceViewType;
        this.index = index;
        this.container = frameLayout;
        this.adUnitId = PlacementConfig.getInstance().getAdUnitId(placementId);
        this.closeGone = closeGone;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Warms AdCache for the placement mapped to index, unless ads are off globally or for that
     * index; it is static, so it can run before any controller exists.
     */
    public final static void preloadAd(int index) {
        if (AdManager.getInstance().isAdFree()) {
            return;
        }
        if (!AdFeatureConfig.getInstance().isAdEnabled(index)) {
            return;
        }
        String keepAdPlacement = PlacementIds.forIndex(index);
        AdCache.load(keepAdPlacement);
    }

    public boolean isPreloadEnabled() {
        return AdFeatureConfig.getInstance().isNativePlaceHolderEnabled(index);
    }

    public void loadAd(String themeName) {
        if ((null != AdManager.getInstance()) && AdManager.getInstance().isAdFree()) {
            return;
        }

        if (!canLoadAd()) {
            return;
        }

        // For example, the first loadAd with the placeholder enabled binds a NativeAdBinder with
        // no ad, so an empty card shows until a real ad arrives; needsLoad is then false, so the
        // next loadAd skips this step.
        if (needsLoad && isPreloadEnabled() && context != null) {
            needsLoad = false;
            //没有广告，先上个空的
            showAd(new NativeAdBinder(context, null), index);
        }

        adShown = false;

        // Scene tracking needs both values; load() passes an empty theme, so it never tracks here.
        if (!TextUtils.isEmpty(adUnitId) && !TextUtils.isEmpty(themeName)) {
            SceneTracker.track(themeName, adUnitId, "N");
        }

        requestAd();
    }

    /**
     * Index 0 or an empty placementId skips the per-index switch; for index 3 with a placement
     * set, the result is isAdEnabled(3).
     */
    public boolean canLoadAd() {
        if (AdManager.getInstance().isAdFree()) {
            return false;
        }

        return (index == 0 || TextUtils.isEmpty(placementId) || AdFeatureConfig.getInstance().isAdEnabled(index));
    }

    /**
     * True only when loading is allowed, the unit id is set and AdCache holds an entry for that
     * unit.
     */
    public boolean hasCachedAd() {
        boolean variant = canLoadAd();
        if (!variant) {
            return false;
        }

        if (TextUtils.isEmpty(adUnitId)) {
            return false;
        }

        return null != AdCache.get(adUnitId) ? true : false;
    }

    /**
     * Load and display an ad.
     */
    public void load() {
        loadAd("");
    }

    /**
     * Called from the load callback in requestAd. The event listener is set before showAd so that
     * clicks and impressions from the bound view reach trackEvent and the AdListener; onAdLoaded
     * is sent after the view has been added or queued.
     */
    public final void bindAd(NativeAdBinder adHolder) {
        adHolder.setEventListener(new DismissDisplayCallback() {
            @Override
            public void onAdClicked() {
                trackEvent("ad_click", null, adHolder.getSampleClassName(), "native");

                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }

                if (impressionPending) {
                    impressionPending = false;
                }

                trackEvent("ad_impression", null, adHolder.getSampleClassName(), "native");
            }

            @Override
            public void onAdDismissed() {
            }
        });

        showAd(adHolder, index);

        trackEvent("ad_show", null, adHolder.getSampleClassName(), null);

        if (null != listener) {
            listener.onAdLoaded();
        }
    }

    /**
     * Builds a fresh view per ad and binds it with the given index. With an empty container the
     * view is added at once; otherwise the old child animates out, is hidden on animation end and
     * removed 200 ms later, while the new view is added 400 ms after this call.
     */
    public final void showAd(NativeAdBinder adHolder, int index) {
        if (isFinishing()) {
            return;
        }

        BaseAdView adView = createAdView();
        if (adView == null) {
            return;
        }

        adView.setOnAdCloseCallback(() -> {
            if (null != closeListener) {
                closeListener.onClose();
            }
        });

        adView.bind(adHolder, index);

        if (container.getChildCount() >= 1) {
            removeOldViews(container);
            // The handler is null after destroy, so no delayed add is queued then.
            if (handler != null) {
                // let the old view finish its exit animation before the new one comes in
                handler.postDelayed(() -> addViewWithAnimation(adView), 400);
            }
        } else {
            container.addView(adView);
        }
    }

    /**
     * Every variant gets MATCH_PARENT width and WRAP_CONTENT height; a null viewType, as after
     * destroy, falls through to null and showAd then does nothing.
     */
    public final BaseAdView createAdView() {
        if (viewType == AdViewType.SHOT_SMALL) {
            AdShortCardSmall adCardView = new AdShortCardSmall(context);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adCardView.setLayoutParams(param);
            return adCardView;
        } else if (viewType == AdViewType.SHOT_LARGE) {
            AdShortCardLarge adCardView = new AdShortCardLarge(context);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adCardView.setPlaceHolderVisible(placeholderVisible);
            adCardView.setLayoutParams(param);
            return adCardView;
        } else if (viewType == AdViewType.SHOT_NORMAL) {
            CardAdView adCardView = new CardAdView(context);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adCardView.setLayoutParams(param);
            return adCardView;
        } else if (viewType == AdViewType.LARGE) {
            AdBannerCardView adCardView = new AdBannerCardView(context);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adCardView.setLayoutParams(param);
            return adCardView;
        }else if(viewType == AdViewType.LARGE2){
            BannerView2 adCardView = new BannerView2(context);
            adCardView.setCloseGone(closeGone);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adCardView.setLayoutParams(param);
            return adCardView;
        }else if (viewType == AdViewType.SCENES_SHOT_SMALL) {
            CardAdView adCardView = new CardAdView(context);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adCardView.setLayoutParams(param);
            return adCardView;
        } else if (viewType == AdViewType.CARD_A) {
            NativeCardAdView adCardView = new NativeCardAdView(context);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adCardView.setLayoutParams(param);
            return adCardView;
        }
        return null;
    }

    /**
     * Pending messages and runnables are removed first, so a queued add or removal cannot run on
     * the cleared container; nulling context and container makes isFinishing return true from then
     * on.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (container != null) {
            container.removeAllViews();
            container = null;
        }

        closeListener = null;
        context = null;
        placementId = null;
        viewType = null;
    }

    /**
     * Runs from the 400 ms runnable in showAd, after the old view's exit animation has started.
     */
    public final void addViewWithAnimation(View view) {
        container.addView(view);
        Animation animation = AnimationUtils.loadAnimation(context, AnimRes.banner_ad_in);
        view.startAnimation(animation);
    }

    /**
     * removeViews(0, count - 1) keeps only the last child: with 3 children, indexes 0 and 1 are
     * dropped, the former third child moves to index 0 and is animated out.
     */
    public final void removeOldViews(ViewGroup group) {
        int count = group.getChildCount();
        if (count <= 0) {
            return;
        }
        if (count > 1) {
            group.removeViews(0, count - 1);
        }
        View old = group.getChildAt(0);
        Animation animation = AnimationUtils.loadAnimation(context, AnimRes.banner_ad_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skips the cleanup when the controller was destroyed or the activity is closing
                // during the animation.
                if (isFinishing()) {
                    return;
                }

                // Clearing the animation and setting GONE stops the finished exit frame from
                // holding space during the 200 ms before message 2 removes the view.
                old.setAnimation(null);
                old.setVisibility(View.GONE);
                animation.setAnimationListener(null);

                if (handler != null) {
                    Message msg = handler.obtainMessage(2, old);
                    handler.sendMessageDelayed(msg, 200);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        old.startAnimation(animation);
    }

    /**
     * True after destroy (null context or container); otherwise follows Activity.isFinishing of
     * the context, or else of the container's context, and is false when neither is an Activity.
     */
    public final boolean isFinishing() {
        if (context == null || container == null) {
            return true;
        }

        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        } else if (container.getContext() instanceof Activity) {
            return ((Activity) container.getContext()).isFinishing();
        }

        return false;
    }

    public final boolean isAdShown() {

        return adShown;
    }

    /**
     * View.isShown is true only when the container and all its ancestors are visible and attached
     * to a window.
     */
    public final boolean isContainerShown() {
        if (isFinishing()) {
            return false;
        }

        return container.isShown();
    }

    /**
     * Each call builds a new AdHolder asking for one native ad with limit 40, using the
     * application context. A successful load binds the ad and reports fill code "200"; a failure
     * reports the error code as the fill value.
     */
    public final void requestAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        SystemClock.uptimeMillis();
        String pageTag = PlacementConfig.getInstance().getPageTag(placementId);
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        AdOption.Builder requestOptions = new AdOption.Builder(AdType.NATIVE);
        requestOptions.setCount(1);
        requestOptions.setLimit(40);
        AdOption options = requestOptions.build();
        AdHolder adHolder = new AdHolder(context.getApplicationContext(), adUnitId, pageTag, options);
        adHolder.setListener(new ExtendedLoadListener() {
            @Override
            public void onAdLoaded(@NonNull NativeAdBinder holder, boolean cache) {
                bindAd(holder);
                trackEvent("ad_fill_code", "200", holder.getSampleClassName(), "native");
            }

            @Override
            public void onSourceFailed(@NonNull AdError error, @Nullable CacheItem wrapper) {
            }

            @Override
            public void onAdFailed(@NonNull AdError result) {
                trackEvent("ad_fill_code", result == null ? null : String.valueOf(result.code), null, "native");
            }

            @Override
            public void onSourceChanged(@Nullable CacheItem wrapper) {
            }
        });
        adHolder.load();
        trackEvent("ad_request", null, null, "native");
    }

    /**
     * Every event goes under "operation_native_ad" with this controller's placementId and
     * adUnitId; location usually carries the ad's sample class name.
     */
    public final void trackEvent(String event, String param, String location, String extra) {
        ReportManager.reportAdEvent("operation_native_ad", null, event, placementId, adUnitId, null, extra, null, param, location);
    }
}
