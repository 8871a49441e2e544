package org.lorvaria.mediation.kwad.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import adsdk.mediation.core.ad.base.BaseStaticAd;
import adsdk.mediation.core.ad.base.CustomEventListener;
import adsdk.mediation.core.ad.common.ActivityTracker;
import adsdk.mediation.core.ad.common.AdError;
import adsdk.mediation.core.ad.common.AdErrorCode;
import adsdk.mediation.core.ad.crawler.AdvertiserCrawler;
import adsdk.mediation.core.ad.base.BaseAdModel;
import adsdk.mediation.core.bidding.BiddingEvents;
import adsdk.mediation.core.init.NetworkInitializer;
import adsdk.mediation.core.init.ServiceRegistry;
import adsdk.mediation.core.style.AdStyle;
import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.util.NumberParser;

import stringcrypt.runtime.core.util.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.kwad.AdvertiserCrawlers;
import org.lorvaria.mediation.kwad.KwadInitializer;
import org.lorvaria.mediation.kwad.adapter.util.Converts;

/**
 * Interstitial adapter for the Kwad SDK, served as a full-screen video ad.
 */
@Deprecated
public class KwadInterstitialAd extends BaseCustomNetWork<BaseAdModel, CustomEventListener> {
    public static final String TAG;
    public static final boolean DEBUG = false;
    public KwadStaticInterstitialAd kwadStaticInterstitialAd;

    static {
        TAG = StringDecoder.decode("");
    }

    @Override
    public String getSourceTag() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSourceParseTag() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        KwadInitializer kwadInitializer = ServiceRegistry.get(KwadInitializer.class);
        kwadInitializer.preInit(context);
    }

    @Override
    public void loadAd(final Context context, final BaseAdModel requestParameter, final CustomEventListener customEventListener) {
        final KwadInitializer kwadInitializer = ServiceRegistry.get(KwadInitializer.class);
        kwadInitializer.initialize(
                context,
                new NetworkInitializer.InitCallback() {
                    @Override
                    public void onSuccess() {
                        kwadStaticInterstitialAd = new KwadStaticInterstitialAd(context, requestParameter, customEventListener);
                        kwadStaticInterstitialAd.load();
                    }

                    @Override
                    public void onFailure() {
                        AdError adError = new AdError(
                                AdErrorCode.INIT_FAILED.code,
                                AdErrorCode.INIT_FAILED.name);
                        customEventListener.onFail(adError, null);
                    }
                });
    }


    @Override
    public boolean isSupport() {

        try {
            Class.forName(StringDecoder.decode(""));
            return true;
        } catch (Throwable e) {

        }

        return false;
    }

    @Override
    public void destroy() {
        if (kwadStaticInterstitialAd != null) {
            kwadStaticInterstitialAd.destroy();
        }
    }

    public static class KwadStaticInterstitialAd extends BaseStaticAd<KsFullScreenVideoAd> {
        public final KwadAdBidding bidding =
                KwadAdBidding.ofKsFullScreenVideoAd(
                        () -> Optional.fromNullable(this.ksFullScreenVideoAd));
        public KsFullScreenVideoAd ksFullScreenVideoAd;

        public KwadStaticInterstitialAd(
                Context context, BaseAdModel requestParameter, CustomEventListener hulkAdView) {
            super(context, requestParameter, hulkAdView);
        }

        @NonNull
        @Override
        public Optional<Integer> getBiddingECPM() {
            return bidding.eCPM();
        }

        @NonNull
        @Override
        public AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.KsFullScreenVideoAdCrawler(
                    () -> Optional.fromNullable(ksFullScreenVideoAd));
        }

        @Override
        public boolean onHulkAdError(AdError adError) {
            return false;
        }

        @Override
        public boolean isAdLoaded() {
            return ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable();
        }

        @Override
        public boolean isBiddingSupported() {
            return true;
        }

        @Override
        public boolean isVideoType() {
            return true;
        }

        @Override
        public void onHulkAdLoad() {
            Optional<Long> ksPlacement =
                    NumberParser.parseLong(mPlacementId);
            if (!ksPlacement.isPresent()) {
                AdError adError =
                        new AdError(
                                AdErrorCode.PLACEMENT_INVALID.code,
                                AdErrorCode.PLACEMENT_INVALID.name);
                fail(adError, adError.code);
                return;
            }

            long id = ksPlacement.get();
            try {
                KsScene kp = new KsScene.Builder(id).adNum(1).build();
                KsAdSDK.getLoadManager()
                        .loadFullScreenVideoAd(
                                kp,
                                new KsLoadManager.FullScreenVideoAdListener() {
                                    @Override
                                    public void onError(int code, String msg) {
                                        AdError adError =
                                                Converts.convertErrorCode(code, msg);
                                        fail(adError, MessageFormats.format(sourceTypeTag, new StringBuilder(StringDecoder.decode("")).append(code).append(StringDecoder.decode("")).append(msg).append(StringDecoder.decode("")).toString()));
                                    }

                                    @Override
                                    public void onFullScreenVideoAdLoad(
                                            @Nullable List<KsFullScreenVideoAd> list) {
                                        if (list != null && list.size() > 0) {
                                            ksFullScreenVideoAd = list.get(0);
                                            // Pass the ad's eCPM on to the mediation parameters
                                            if (mBaseAdParameter != null) {
                                                mBaseAdParameter.ecpm = ksFullScreenVideoAd.getECPM();
                                            }
                                            succeed(ksFullScreenVideoAd);
                                        } else {
                                            AdError adError =
                                                    new AdError(
                                                            AdErrorCode.NO_FILL.code,
                                                            AdErrorCode.NO_FILL.name);
                                            fail(
                                                    adError,
                                                    MessageFormats.format(
                                                            sourceTypeTag,
                                                                    new StringBuilder(StringDecoder.decode("")).append(adError.code).append(StringDecoder.decode("")).append(adError.name).append(StringDecoder.decode("")).toString()));
                                        }
                                    }

                                    @Override
                                    public void onFullScreenVideoResult(
                                            @Nullable List<KsFullScreenVideoAd> list) {
                                    }
                                });
            } catch (Exception e) {

            }
        }


        @Override
        public void onReceive(@NonNull BiddingEvents.Result biddingResult) {
            bidding.processBiddingResult(biddingResult, this);
        }


        @Override
        public void setContentAd(KsFullScreenVideoAd hulkNativeExpressAd) {
        }

        @Override
        public BaseStaticAd<KsFullScreenVideoAd> onHulkAdSucceed(
                KsFullScreenVideoAd hulkNativeExpressAd) {
            return this;
        }

        @Override
        public void onHulkAdDestroy() {
        }

        @Override
        public void show() {

            if (!isAdLoaded()) {
                return;
            }

            WeakReference<Activity> mRefAct =
                    ActivityTracker.getInstance()
                            .getActivity();
            if (mRefAct == null || mRefAct.get() == null) {
                AdError adError =
                        new AdError(
                                AdErrorCode.ACTIVITY_EMPTY.code,
                                AdErrorCode.ACTIVITY_EMPTY.name);
                fail(adError, AdErrorCode.ACTIVITY_EMPTY.code);
                return;
            }

            ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                    new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onPageDismiss() {
                            notifyAdDismissed();
                        }

                        @Override
                        public void onVideoPlayError(int errorCode, int extraCode) {
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            doOnVideoCompletion();
                        }

                        @Override
                        public void onVideoPlayStart() {
                            notifyAdDisplayed();
                        }

                        @Override
                        public void onSkippedVideo() {
                        }

                        @Override
                        public void onAdClicked() {
                            notifyAdClicked();
                        }
                    });

            notifyCallShowAd();

            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
            ksFullScreenVideoAd.showFullScreenVideoAd(mRefAct.get(), config);
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.FULL_SCREEN_VIDEO;
        }
    }
}
