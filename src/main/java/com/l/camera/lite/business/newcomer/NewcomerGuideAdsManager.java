/*
 * Drives the newcomer guide's ads through RequestFacade, one preload and one show entry point per
 * placement: the benefits native ad, the home interstitial, and rewarded ads for getting-younger,
 * unsubscribe and the newcomer experience. Every entry point first returns when RemoteConfig
 * disables ads and then needs both the am and groMore ids to be non-empty. When no timeout is
 * configured, it falls back to 8000 ms. The unsubscribe and experience show methods put up a
 * dialog while the ad loads and pass callback objects that close it. They also register a
 * lifecycle observer that closes the dialog and cancels the request when the activity is
 * destroyed.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import sdk.ads.mediation.node.util.Cancelable;
import jalrito.jalrito.ads.res.RequestFacade;

import appbase.adconfig.data.remote.model.source.AdSources;
import appbase.config.remote.ads.RemoteConfig;
import appbase.ui.dialog.PopupDialog;

/**
 * Singleton holding every newcomer-flow ad entry point. Each method reads its placement ids and
 * timeout from AdSources at call time; only the benefits native ad request is kept, so it can be
 * dismissed.
 */
public final class NewcomerGuideAdsManager {

    /**
     * Eagerly created singleton. The field below is its only mutable state, so all callers share
     * one stored native-ad request.
     */
    public static final NewcomerGuideAdsManager INSTANCE = new NewcomerGuideAdsManager();

    /**
     * Last request returned by showNewcomerBenefitsNativeAd. Each such call replaces it, early
     * returns leave it untouched, and dismissNativeAd clears it.
     */
    private Cancelable nativeAdRequest;

    /**
     * Warms the benefits native ad without a container. The groMore id is passed first, then the
     * default source, both ids and the timeout, the same order showNewcomerBenefitsNativeAd uses.
     */
    public void preloadNewcomerBenefitsNativeAd() {
        if (RemoteConfig.INSTANCE.isAdsDisabled()) {
            return;
        }

        String adPosId = AdSources.INSTANCE.getStringValue("adPosId.am.native.newcomer_benefits_dialog");
        String fallbackPosId = AdSources.INSTANCE.getStringValue("adPosId.groMore.native.newcomer_benefits_dialog");
        // A null or empty id ends the call quietly. Both ids are required, so a missing groMore id
        // also prevents any request.
        if (adPosId == null || adPosId.length() == 0) {
            return;
        }
        if (fallbackPosId == null || fallbackPosId.length() == 0) {
            return;
        }

        Long timeoutMillis = AdSources.INSTANCE.getLongValue("timeout.millis.native.newcomer_benefits_dialog");
        // Only a missing value falls back: null gives 8000 ms, a configured 3000 stays 3000, and a
        // configured 0 is passed through unchanged.
        long value = (timeoutMillis != null) ? timeoutMillis : 8000;
        RequestFacade.INSTANCE.sendCounted(fallbackPosId, AdSources.INSTANCE.getDefaultSource(), adPosId, fallbackPosId, value);
    }

    /**
     * Never returns null. The disabled and missing-id cases return the object from
     * Cancelable.Companion.getCanceler(), so the caller can always call cancel() on the result.
     */
    public Cancelable showNewcomerBenefitsNativeAd(ViewGroup container) {
        Intrinsics.checkNotNullParameter(container, "container");
        if (RemoteConfig.INSTANCE.isAdsDisabled()) {
            return Cancelable.Companion.getCanceler();
        }
        String adPosId = AdSources.INSTANCE.getStringValue("adPosId.am.native.newcomer_benefits_dialog");
        String fallbackPosId = AdSources.INSTANCE.getStringValue("adPosId.groMore.native.newcomer_benefits_dialog");
        if (adPosId == null || adPosId.length() == 0) {
            return Cancelable.Companion.getCanceler();
        }
        if (fallbackPosId == null || fallbackPosId.length() == 0) {
            return Cancelable.Companion.getCanceler();
        }

        Long timeoutMillis = AdSources.INSTANCE.getLongValue("timeout.millis.native.newcomer_benefits_dialog");
        long value = (timeoutMillis != null) ? timeoutMillis : 8000;
        // Delivery goes to NativeShowLambda with the container captured, and failure to the no-op
        // NativeFailureCallback.
        Cancelable request = RequestFacade.INSTANCE.submitStreaming(fallbackPosId, AdSources.INSTANCE.getDefaultSource(), adPosId, fallbackPosId, value, false,
                new NativeShowLambda(container), NativeFailureCallback.INSTANCE);
        // Kept so reset and dismissNativeAd can cancel the request later without the caller
        // holding the handle.
        nativeAdRequest = request;
        return request;
    }

    /**
     * Warms the home interstitial. The same id and timeout keys feed showHomeInterstitialAd, so a
     * preload and a later show refer to one placement.
     */
    public void preloadHomeInterstitialAd() {
        if (RemoteConfig.INSTANCE.isAdsDisabled()) {
            return;
        }

        String adPosId = AdSources.INSTANCE.getStringValue("adPosId.am.interstitialFull.home");
        String fallbackPosId = AdSources.INSTANCE.getStringValue("adPosId.groMore.interstitialFull.home");
        if (adPosId == null || adPosId.length() == 0) {
            return;
        }
        if (fallbackPosId == null || fallbackPosId.length() == 0) {
            return;
        }

        Long timeoutMillis = AdSources.INSTANCE.getLongValue("timeout.millis.interstitialFull.home");
        long value = (timeoutMillis != null) ? timeoutMillis : 8000;

        RequestFacade.INSTANCE.preloadInterstitial(fallbackPosId, adPosId, fallbackPosId, value);
    }

    /**
     * No handle is returned or stored. HomeInterstitialShowLambda loads the delivered ad with a
     * listener that ignores events, and a failed request runs EmptyCallback.
     */
    public void showHomeInterstitialAd() {
        if (RemoteConfig.INSTANCE.isAdsDisabled()) {
            return;
        }

        String adPosId = AdSources.INSTANCE.getStringValue("adPosId.am.interstitialFull.home");
        String fallbackPosId = AdSources.INSTANCE.getStringValue("adPosId.groMore.interstitialFull.home");
        if (adPosId == null || adPosId.length() == 0) {
            return;
        }
        if (fallbackPosId == null || fallbackPosId.length() == 0) {
            return;
        }

        Long timeoutMillis = AdSources.INSTANCE.getLongValue("timeout.millis.interstitialFull.home");
        long value = (timeoutMillis != null) ? timeoutMillis : 8000;

        RequestFacade.INSTANCE.loadActivityAd(fallbackPosId, adPosId, fallbackPosId, value, true,
                HomeInterstitialShowLambda.INSTANCE, EmptyCallback.INSTANCE);
    }

    /**
     * Only preloads the getting-younger rewarded ad. Nothing is shown and there is no callback, so
     * disabled ads or a missing id simply skip the request.
     */
    public void loadGettingYoungerRewardedAd() {
        if (RemoteConfig.INSTANCE.isAdsDisabled()) {
            return;
        }

        String adPosId = AdSources.INSTANCE.getStringValue("adPosId.am.rewarded.getting_younger");
        String fallbackPosId = AdSources.INSTANCE.getStringValue("adPosId.groMore.rewarded.getting_younger");
        if (adPosId == null || adPosId.length() == 0) {
            return;
        }
        if (fallbackPosId == null || fallbackPosId.length() == 0) {
            return;
        }

        Long timeoutMillis = AdSources.INSTANCE.getLongValue("timeout.millis.rewarded.getting_younger");
        long value = (timeoutMillis != null) ? timeoutMillis : 8000;
        RequestFacade.INSTANCE.preloadRewardVideo(fallbackPosId, adPosId, fallbackPosId, value);
    }

    /**
     * With ads disabled, none of the four callbacks runs. Otherwise onStart runs before the ids
     * are read, so a missing id produces onStart followed by onAdFailedToShow.
     */
    public void showGettingYoungerRewardedAd(Function0<Unit> onStart, Function0<Unit> onAdFailedToShow,
                                             Function0<Unit> onAdImpression, Function0<Unit> onAdDismissed) {
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onAdFailedToShow, "onAdFailedToShow");
        Intrinsics.checkNotNullParameter(onAdImpression, "onAdImpression");
        Intrinsics.checkNotNullParameter(onAdDismissed, "onAdDismissed");

        if (RemoteConfig.INSTANCE.isAdsDisabled()) {
            return;
        }
        onStart.invoke();

        String adPosId = AdSources.INSTANCE.getStringValue("adPosId.am.rewarded.getting_younger");
        String fallbackPosId = AdSources.INSTANCE.getStringValue("adPosId.groMore.rewarded.getting_younger");
        if (adPosId == null || adPosId.length() == 0) {
            onAdFailedToShow.invoke();
            return;
        }
        if (fallbackPosId == null || fallbackPosId.length() == 0) {
            onAdFailedToShow.invoke();
            return;
        }

        Long timeoutMillis = AdSources.INSTANCE.getLongValue("timeout.millis.rewarded.getting_younger");
        long value = (timeoutMillis != null) ? timeoutMillis : 8000;

        // This path has no dialog or lifecycle observer, and the returned value is not kept.
        // Delivery goes to ExperienceShowLambda and failure to PreloadRewardedCallback, which
        // preloads again before calling onAdFailedToShow. Both receive the ids and timeout, so the
        // refill uses the same placement.
        RequestFacade.INSTANCE.loadRewardVideo(fallbackPosId, adPosId, fallbackPosId, value, true,
                new ExperienceShowLambda(onAdDismissed, fallbackPosId, adPosId, value, onAdFailedToShow, onAdImpression),
                new PreloadRewardedCallback(fallbackPosId, adPosId, value, onAdFailedToShow)
        );
    }

    //------------------------------------退订弹窗start----------------------------------------------//

    public void preloadUnsubscribeRewardedAd() {
        // Preloads the unsubscribe rewarded ad under the same keys that showUnsubscribeRewardedAd
        // reads.
        if (RemoteConfig.INSTANCE.isAdsDisabled()) {
            return;
        }

        String adPosId = AdSources.INSTANCE.getStringValue("adPosId.am.rewarded.unsubscribe");
        String fallbackPosId = AdSources.INSTANCE.getStringValue("adPosId.groMore.rewarded.unsubscribe");
        if (adPosId == null || adPosId.length() == 0) {
            return;
        }
        if (fallbackPosId == null || fallbackPosId.length() == 0) {
            return;
        }

        Long timeoutMillis = AdSources.INSTANCE.getLongValue("timeout.millis.rewarded.unsubscribe");
        long value = (timeoutMillis != null) ? timeoutMillis : 8000;

        RequestFacade.INSTANCE.preloadRewardVideo(fallbackPosId, adPosId, fallbackPosId, value);
    }

    /*
     * 退订弹窗 rewarded 用于 unsubscribe
     * */
    public void showUnsubscribeRewardedAd(ComponentActivity activity, Function0<Unit> onComplete) {
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");

        // Disabled ads return without onComplete. A null or destroyed activity, or a missing id,
        // invokes onComplete at once so the caller still continues. The activity is checked before
        // the ids because the dialog needs it.
        if (RemoteConfig.INSTANCE.isAdsDisabled()) return;
        if (activity == null || activity.isDestroyed()) {
            onComplete.invoke();
            return;
        }

        String adPosId = AdSources.INSTANCE.getStringValue("adPosId.am.rewarded.unsubscribe");
        String fallbackPosId = AdSources.INSTANCE.getStringValue("adPosId.groMore.rewarded.unsubscribe");
        if (adPosId == null || adPosId.length() == 0) {
            onComplete.invoke();
            return;
        }
        if (fallbackPosId == null || fallbackPosId.length() == 0) {
            onComplete.invoke();
            return;
        }

        Long timeoutMillis = AdSources.INSTANCE.getLongValue("timeout.millis.rewarded.unsubscribe");
        long value = (timeoutMillis != null) ? timeoutMillis : 8000;

        // The dialog is shown before the request starts. It is closed by whichever of
        // UnsubscribeShowLambda, DismissDialogCallback or UnsubscribeLifecycleObserver runs.
        NewcomerDialog dialog = NewcomerDialog.FACTORY.create(activity);
        dialog.show();

        // The observer needs this request's Cancelable, so the request is made before the observer
        // is registered.
        Cancelable cancelable = RequestFacade.INSTANCE.loadRewardVideo(fallbackPosId, adPosId, fallbackPosId, value, false,
                new UnsubscribeShowLambda(dialog, onComplete),
                new DismissDialogCallback(dialog, onComplete));
        // On ON_DESTROY the observer removes itself, closes the dialog if it is still showing, and
        // cancels this request.
        activity.getLifecycle().addObserver(new UnsubscribeLifecycleObserver(dialog, cancelable));
    }

    /**
     * Preloads the experience rewarded ad under the keys that
     * showExperienceNewcomerBenefitsRewardedAd reads; loadNewcomerAds calls it.
     */
    public void preloadExperienceNewcomerBenefitsRewardedAd() {
        if (RemoteConfig.INSTANCE.isAdsDisabled()) {
            return;
        }

        String adPosId = AdSources.INSTANCE.getStringValue("adPosId.am.rewarded.experience_newcomer_benefits");
        String fallbackPosId = AdSources.INSTANCE.getStringValue("adPosId.groMore.rewarded.experience_newcomer_benefits");
        if (adPosId == null || adPosId.length() == 0) {
            return;
        }
        if (fallbackPosId == null || fallbackPosId.length() == 0) {
            return;
        }

        Long timeoutMillis = AdSources.INSTANCE.getLongValue("timeout.millis.rewarded.experience_newcomer_benefits");
        long value = (timeoutMillis != null) ? timeoutMillis : 8000;

        RequestFacade.INSTANCE.preloadRewardVideo(fallbackPosId, adPosId, fallbackPosId, value);
    }

    public void showExperienceNewcomerBenefitsRewardedAd(ComponentActivity activity, Function0<Unit> onComplete) {
        // Unlike the unsubscribe flow, a null activity is rejected by the parameter check instead
        // of completing. A destroyed one still gets onComplete, and disabled ads return without
        // it.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");

        if (RemoteConfig.INSTANCE.isAdsDisabled()) return;
        if (activity.isDestroyed()) {
            onComplete.invoke();
            return;
        }

        String adPosId = AdSources.INSTANCE.getStringValue("adPosId.am.rewarded.experience_newcomer_benefits");
        String fallbackPosId = AdSources.INSTANCE.getStringValue("adPosId.groMore.rewarded.experience_newcomer_benefits");
        if (adPosId == null || adPosId.length() == 0) {
            onComplete.invoke();
            return;
        }
        if (fallbackPosId == null || fallbackPosId.length() == 0) {
            onComplete.invoke();
            return;
        }

        Long timeoutMillis = AdSources.INSTANCE.getLongValue("timeout.millis.rewarded.experience_newcomer_benefits");
        long value = (timeoutMillis != null) ? timeoutMillis : 8000;

        // Same dialog pattern as the unsubscribe flow: it is shown first and closed by
        // DismissAdLambda on delivery, ExperienceDismissCallback on failure, or
        // ExperienceLifecycleObserver on destroy.
        NewcomerDialog dialog = NewcomerDialog.FACTORY.create(activity);
        dialog.show();

        // On delivery the ad gets a DismissAdListener. That listener calls onComplete when the ad
        // is dismissed or fails to show, and adds the hint banner on impression.
        Cancelable cancelable = RequestFacade.INSTANCE.loadRewardVideo(fallbackPosId, adPosId, fallbackPosId, value, true,
                new DismissAdLambda(dialog, onComplete),
                new ExperienceDismissCallback(dialog, onComplete));
        // Registered with the request's Cancelable, so destroying the activity both closes the
        // dialog and cancels the load.
        activity.getLifecycle().addObserver(new ExperienceLifecycleObserver(dialog, cancelable));
    }

    /** Drops the benefits dialog's native ad when the user declines: its request is cancelled. */
    /** Drops what the manager keeps for the newcomer guide: the pending native-ad request. */
    public void reset() {
        dismissNativeAd();
    }

    /**
     * Reads and clears the field before cancelling, so a second call finds null and does nothing.
     * Through this method the stored request is cancelled at most once.
     */
    public void dismissNativeAd() {
        Cancelable request = nativeAdRequest;
        nativeAdRequest = null;
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Warms the ads the newcomer flow shows next: the experience rewarded ad (confirm path of the
     * benefits dialog, the VIP page's experience action) and the home interstitial.
     */
    public void loadNewcomerAds() {
        // Each preload runs its own disabled and id checks, so one returning early does not stop
        // the other.
        preloadExperienceNewcomerBenefitsRewardedAd();
        preloadHomeInterstitialAd();
    }

    /** Starts the newcomer flow's interstitial on the page that opened (shown once delivered). */
    public void startNewcomerAds() {
        showHomeInterstitialAd();
    }


    /**
     * Minimal dialog contract shared by the show methods, the delivery and failure callbacks, and
     * the lifecycle observers. They only show it, dismiss it and query it.
     */
    public interface NewcomerDialog {

        /**
         * Interface fields are implicitly static and final, so FACTORY is another name for
         * DialogFactory.INSTANCE.
         */
        public static final DialogFactory FACTORY = DialogFactory.INSTANCE;

        void show();

        void dismiss();

        boolean isShowing();

        final class DialogFactory {

            public static final DialogFactory INSTANCE = new DialogFactory();

            /**
             * Builds a PopupDialog for the given activity with cancelable and
             * cancel-on-outside-touch both set to false and no title. It then wraps the dialog so
             * callers see only NewcomerDialog; the dialog is not shown here.
             */
            public final NewcomerDialog create(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                PopupDialog.Builder builder = new PopupDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                builder.setShowTitle(false);
                final PopupDialog dialog = builder.build();
                return new DialogWrapper(dialog);
            }
        }
    }
}
