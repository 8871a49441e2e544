package org.lorvaria.mediation.gdtunion.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import sdk.common.internal.util.MessageFormats;
import sdk.mediation.core.bidding.BiddingResponse;
import sdk.mediation.core.service.InitListener;
import sdk.mediation.core.service.ServiceLocator;
import sdk.mediation.core.style.AdStyle;
import sdk.mediation.core.ads.base.AdEventListener;
import jalrito.solsaro.deassof.sajajailo.dosf.BaseAd;
import sdk.mediation.core.ads.crawler.AdvertiserCrawler;
import sdk.mediation.core.ads.common.ActivityTracker;
import sdk.mediation.core.ads.common.AdFailure;
import sdk.mediation.core.ads.common.ErrorCodes;
import adsdk.mediation.core.ad.base.BaseAdModel;

import text.codec.core.util.StringDecryptor;

import java.lang.ref.WeakReference;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.gdtunion.AdvertiserCrawlers;
import org.lorvaria.mediation.gdtunion.GDTInitializer;
import org.lorvaria.mediation.gdtunion.uitls.GDTHelper;

@SuppressLint("LongLogTag")
public class GDTUnionInterstitialFullScreenAd extends BaseCustomNetWork<BaseAdModel, AdEventListener> {

    public static final boolean DEBUG = false;
    public static final String TAG = StringDecryptor.decrypt("");

    public GDTUnionStaticInterstitialAd mGDTUnionStaticInterstitialAd;

    @Override
    public void init(Context context) {
        super.init(context);
        ServiceLocator.get(GDTInitializer.class).init(context);
    }

    @Override
    public String getSourceTag() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String getSourceParseTag() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public void destroy() {
        if (mGDTUnionStaticInterstitialAd != null) {
            mGDTUnionStaticInterstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        try {
            Class clazz = Class.forName(StringDecryptor.decrypt(""));
            if (clazz != null) {
                return true;
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    @Override
    public void loadAd(final Context context, final BaseAdModel interstitialRequestParameter, final AdEventListener customEventListener) {
        ServiceLocator.get(GDTInitializer.class).initialize(context, new InitListener.Callback() {
            @Override
            public void onSuccess() {
                mGDTUnionStaticInterstitialAd = new GDTUnionStaticInterstitialAd(context, interstitialRequestParameter, customEventListener);
                mGDTUnionStaticInterstitialAd.load();
            }

            @Override
            public void onFailure() {
                customEventListener.onFail(
                        new AdFailure(ErrorCodes.requestFailed.code, ErrorCodes.requestFailed.message),
                        null);
            }
        });
    }

    public static class GDTUnionStaticInterstitialAd extends BaseAd<UnifiedInterstitialAD> {
        public UnifiedInterstitialAD mInterstitialAD;
        public Handler mHandler;
        public boolean isAdLoaded = false;
        public final GDTUnionAdBidding bidding = GDTUnionAdBidding.ofUnifiedInterstitialAD(() -> Optional
                .fromNullable(mInterstitialAD));

        public UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {

            @Override
            public void onVideoComplete() {
                doOnVideoCompletion();
            }

            @Override
            public void onVideoInit() { }

            @Override
            public void onVideoLoading() { }

            @Override
            public void onVideoReady(long l) { }

            @Override
            public void onVideoStart() { }

            @Override
            public void onVideoPause() { }

            @Override
            public void onVideoError(AdError adError) { }

            @Override
            public void onVideoPageOpen() { }

            @Override
            public void onVideoPageClose() { }

        };

        public UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                if (isVideoType()) {
                    mInterstitialAD.setMediaListener(mediaListener);
                }
                isAdLoaded = true;
                mBaseAdParameter.ecpmLevel = String.valueOf(mInterstitialAD.getECPMLevel());
                succeed(mInterstitialAD);
            }

            @Override
            public void onVideoCached() { }

            @Override
            public void onRenderSuccess() { }

            @Override
            public void onRenderFail() { }

            @Override
            public void onADExposure() {
                notifyAdExposure();
            }

            @Override
            public void onADClicked() {
                notifyAdClicked();
            }

            @Override
            public void onADOpened() {
                notifyAdDisplayed();
            }

            @Override
            public void onADLeftApplication() { }

            @Override
            public void onADClosed() {
                notifyAdDismissed();
            }

            @Override
            public void onNoAD(AdError adError) {
                AdFailure adFailure = GDTHelper.getErrorCode(adError);
                fail(adFailure, MessageFormats.format(sourceTypeTag,
                        new StringBuilder(StringDecryptor.decrypt(""))
                                .append(adError.getErrorCode())
                                .append(StringDecryptor.decrypt(""))
                                .append(adError.getErrorMsg())
                                .append(StringDecryptor.decrypt(""))
                                .toString()));
            }
        };

        public GDTUnionStaticInterstitialAd(Context mContext, BaseAdModel mBaseAdParameter, AdEventListener customEventListener) {
            super(mContext, mBaseAdParameter, customEventListener);
            this.mContext = mContext;
        }

        @Override
        public BaseAd<UnifiedInterstitialAD> onHulkAdSucceed(UnifiedInterstitialAD unifiedInterstitialAD) {
            this.mInterstitialAD = unifiedInterstitialAD;
            return this;
        }

        @Override
        public boolean onHulkAdError(AdFailure adFailure) {
            return false;
        }

        @Override
        public void onReceive(@NonNull BiddingResponse.BidResult bidResult) {
            bidding.processBiddingResult(bidResult, this);
        }

        @Override
        public boolean isBiddingSupported() {
            return true;
        }

        @NonNull
        @Override
        public Optional<Integer> getBiddingECPM() {
            return bidding.eCPM();
        }

        @NonNull
        @Override
        public AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.UnifiedInterstitialADCrawler(2, () -> Optional.fromNullable(mInterstitialAD));
        }

        @Override
        public boolean isAdLoaded() {
            return isAdLoaded;
        }

        @Override
        public boolean isVideoType() {
            return mInterstitialAD != null && mInterstitialAD.getAdPatternType() == 2;
        }


        @Override
        public void onHulkAdDestroy() {
            unifiedInterstitialADListener = null;
            if (mInterstitialAD != null) {
                mInterstitialAD.close();
                mInterstitialAD.destroy();
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void onHulkAdLoad() {
            if (TextUtils.isEmpty(mPlacementId)) {
                AdFailure noPlacementError = new AdFailure(ErrorCodes.noPlacement.code, ErrorCodes.noPlacement.message);
                fail(noPlacementError, noPlacementError.name);
                return;
            }
            isAdLoaded = false;
            loadInteractionAd(mPlacementId);
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.INTERSTITIAL;
        }

        private void loadInteractionAd(String placementId) {
            WeakReference<Activity> weakReference = ActivityTracker.getInstance().getActivity();
            if (weakReference == null || weakReference.get() == null) {
                AdFailure noActivityError = new AdFailure(ErrorCodes.noActivity.code, ErrorCodes.noActivity.message);
                fail(noActivityError, noActivityError.name);
                return;
            }
            if (null != mInterstitialAD) {
                mInterstitialAD.close();
                mInterstitialAD.destroy();
                mInterstitialAD = null;
            }
            if (mInterstitialAD == null) {
                mInterstitialAD = new UnifiedInterstitialAD(weakReference.get(), placementId, unifiedInterstitialADListener);
            }
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(mBaseAdParameter.autoPlayMuted)
                    .build();
            mInterstitialAD.setVideoOption(videoOption);
            mInterstitialAD.loadFullScreenAD();
        }

        @Override
        public void show() {
            if (mInterstitialAD != null) {
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WeakReference<Activity> weakReference = ActivityTracker.getInstance().getActivity();
                        if (weakReference == null || weakReference.get() == null) {
                            return;
                        }
                        notifyCallShowAd();
                        mInterstitialAD.showFullScreenAD(weakReference.get());
                    }
                });
                isAdLoaded = false;
            }
        }

        @Override
        public void setContentAd(UnifiedInterstitialAD unifiedInterstitialAD) {

        }
    }
}
