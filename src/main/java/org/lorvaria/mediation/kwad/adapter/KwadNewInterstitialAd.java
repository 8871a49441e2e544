package org.lorvaria.mediation.kwad.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import adsdk.mediation.core.ad.base.BaseAdModel;
import adsdk.mediation.core.ad.common.ActivityTracker;
import adsdk.mediation.core.ad.common.AdError;
import adsdk.mediation.core.ad.common.AdErrorCode;
import adsdk.mediation.core.ad.crawler.AdvertiserCrawler;
import adsdk.mediation.core.ad.interstitial.BaseStaticInterstitialAd;
import adsdk.mediation.core.ad.interstitial.InterstitialEventListener;
import adsdk.mediation.core.bidding.BiddingReceiver;
import adsdk.mediation.core.init.Initializer;
import adsdk.mediation.core.init.InitializerRegistry;
import adsdk.mediation.core.style.AdStyle;
import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.util.NumberParser;

import obfuscation.strings.runtime.codec.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.kwad.AdvertiserCrawlers;
import org.lorvaria.mediation.kwad.KwadInitializer;
import org.lorvaria.mediation.kwad.adapter.util.Converts;

public class KwadNewInterstitialAd extends BaseCustomNetWork<BaseAdModel, InterstitialEventListener> {

    public static final boolean DEBUG = false;
    public static final String TAG = StringDecoder.decode("");

    public KwadStaticInterstitialAd kwadStaticInterstitialAd;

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
        InitializerRegistry.get(KwadInitializer.class).preInit(context);
    }

    @Override
    public boolean isSupport() {
        try {
            Class.forName(StringDecoder.decode(""));
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public void loadAd(final Context context, final BaseAdModel interstitialRequestParameter, final InterstitialEventListener customEventListener) {
        InitializerRegistry.get(KwadInitializer.class).initialize(context, new Initializer.Callback() {
            @Override
            public void onSuccess() {
                kwadStaticInterstitialAd = new KwadStaticInterstitialAd(context, interstitialRequestParameter, customEventListener);
                kwadStaticInterstitialAd.load();
            }

            @Override
            public void onFailure() {
                AdError hulkAdError = new AdError(AdErrorCode.NETWORK_INIT_FAILED.code, AdErrorCode.NETWORK_INIT_FAILED.message);
                customEventListener.onInterstitialAdFail(hulkAdError, null);
            }
        });
    }

    @Override
    public void destroy() {
        if(kwadStaticInterstitialAd!=null){
            kwadStaticInterstitialAd.destroy();
        }
    }

    public static class KwadStaticInterstitialAd extends BaseStaticInterstitialAd<KsInterstitialAd> {
        public KsInterstitialAd ksInterstitialAd;
        public final KwadAdBidding bidding = KwadAdBidding.ofKsInterstitialAd(() -> Optional.fromNullable(ksInterstitialAd));

        public KwadStaticInterstitialAd(Context context, BaseAdModel adParameter, InterstitialEventListener eventListener) {
            super(context, adParameter, eventListener);
        }

        @Override
        public boolean isBiddingSupported() {
            return true;
        }

        @Override
        public @NonNull Optional<Integer> getBiddingECPM() {
            return this.bidding.eCPM();
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.INTERSTITIAL;
        }

        @Override
        public void onReceive(@NonNull BiddingReceiver.BiddingResult ad) {
            this.bidding.processBiddingResult(ad, this);
        }

        @Override
        public boolean onHulkAdError(AdError adError) {
            return false;
        }

        @Override
        public @NonNull
        AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.KsInterstitialAdCrawler(() -> Optional.fromNullable(ksInterstitialAd));
        }



        @Override
        public void onHulkAdDestroy() {

        }

        @Override
        public boolean isVideoType() {
            // material type 1 marks a video ad
            return this.ksInterstitialAd != null
                    && this.ksInterstitialAd.getMaterialType()
                    ==  1;
        }

        @Override
        public boolean isAdLoaded() {
            return this.ksInterstitialAd != null;
        }

        @Override
        public void setContentAd(KsInterstitialAd o) {

        }

        @Override
        public BaseStaticInterstitialAd<KsInterstitialAd> onHulkAdSucceed(KsInterstitialAd interstitialAd) {
            return this;
        }

        @Override
        public void show() {
            if (!isAdLoaded()) {
                return;
            }
            WeakReference<Activity> mActivityWeakRef = ActivityTracker.getInstance().getActivity();
            if (mActivityWeakRef == null || mActivityWeakRef.get() == null) {
                AdError adError = new AdError(AdErrorCode.ACTIVITY_EMPTY.code, AdErrorCode.ACTIVITY_EMPTY.message);
                fail(adError, AdErrorCode.ACTIVITY_EMPTY.code);
                return;
            }
            this.ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    notifyAdClicked();
                }

                @Override
                public void onPageDismiss() {
                    notifyAdDismissed();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {

                }

                @Override
                public void onVideoPlayEnd() {
                    doOnVideoCompletion();
                }

                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onSkippedAd() {

                }

                @Override
                public void onAdShow() {
                    notifyAdDisplayed();
                }

                @Override
                public void onAdClosed() {

                }
            });
            notifyCallShowAd();
            this.ksInterstitialAd.showInterstitialAd(mActivityWeakRef.get(), new KsVideoPlayConfig.Builder().build());
        }

        @Override
        public void onHulkAdLoad() {
            Optional<Long> adPosId = NumberParser.parseLong(mPlacementId);
            if (adPosId.isPresent()) {
                try {
                    KsScene scene = new KsScene.Builder(adPosId.get())
                            .adNum(1)
                            .build();
                    KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            AdError hulkAdError = Converts.convertErrorCode(code, msg);
                            fail(hulkAdError, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + code + StringDecoder.decode("") + msg + StringDecoder.decode("")));
                        }

                        @Override
                        public void onRequestResult(int adNumber) {

                        }

                        @Override
                        public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                            if (adList != null && adList.size() > 0) {
                                ksInterstitialAd = adList.get(0);
                                if (mBaseAdParameter != null) {
                                    mBaseAdParameter.ecpm = ksInterstitialAd.getECPM();
                                }
                                succeed(ksInterstitialAd);
                            } else {
                                AdError adError = new AdError(AdErrorCode.NO_FILL.code, AdErrorCode.NO_FILL.message);

                                fail(adError, MessageFormats.format(sourceTypeTag,
                                        StringDecoder.decode("") + adError.code + StringDecoder.decode("") + adError.name + StringDecoder.decode("")));
                            }
                        }
                    });
                } catch (Exception e) {

                }
            } else {
                AdError hulkAdError = new AdError(AdErrorCode.PLACEMENT_ID_INVALID.code, AdErrorCode.PLACEMENT_ID_INVALID.message);
                fail(hulkAdError, hulkAdError.code);
            }
        }
    }

}
