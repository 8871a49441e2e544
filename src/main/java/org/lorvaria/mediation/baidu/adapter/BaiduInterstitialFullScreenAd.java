package org.lorvaria.mediation.baidu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.google.common.base.Optional;

import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.service.ServiceLocator;
import adsdk.mediation.core.service.InitCallback;
import jalrito.solsaro.deassof.sajajailo.dosf.BaseAd;
import adsdk.mediation.core.ad.base.AdLoadListener;
import adsdk.mediation.core.ad.common.AdError;
import adsdk.mediation.core.ad.common.AdErrorType;
import adsdk.mediation.core.ad.base.BaseAdModel;
import adsdk.mediation.core.ad.crawler.AdvertiserCrawler;
import adsdk.mediation.core.style.AdStyle;
import adsdk.mediation.core.bidding.BidResponse;

import textcodec.strings.core.table.StringTable;

import org.lorvaria.mediation.baidu.AdvertiserCrawlers;
import org.lorvaria.mediation.baidu.BaiduInitializer;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;

@SuppressLint("LongLogTag")
public class BaiduInterstitialFullScreenAd extends BaseCustomNetWork<BaseAdModel, AdLoadListener> {
    public static final boolean DEBUG = false;
    public static final String TAG = StringTable.lookup("");

    public BaiduStaticInterstitialAd mBaiduStaticInterstitialAd;

    @Override
    public void destroy() {
        if (mBaiduStaticInterstitialAd != null) {
            mBaiduStaticInterstitialAd.destroy();
        }
    }

    @Override
    public String getSourceParseTag() {
        return StringTable.lookup("");
    }

    @Override
    public String getSourceTag() {
        return StringTable.lookup("");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ServiceLocator.getService(BaiduInitializer.class).init(context);
    }

    @Override
    public boolean isSupport() {
        try {
            boolean hasImpl = Class.forName(StringTable.lookup("")) != null;
            if (hasImpl) {
                return true;
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    @Override
    public void loadAd(Context context,
                       final BaseAdModel interstitialRequestParameter,
                       final AdLoadListener customEventListener) {

        ServiceLocator.getService(BaiduInitializer.class).initialize(context, new InitCallback.Listener() {

            @Override
            public void onSuccess() {
                mBaiduStaticInterstitialAd = new BaiduStaticInterstitialAd(context,
                        interstitialRequestParameter, customEventListener);
                mBaiduStaticInterstitialAd.load();

            }

            @Override
            public void onFailure() {
                AdError adError = new AdError(AdErrorType.INIT_FAILED.code, AdErrorType.INIT_FAILED.msg);
                customEventListener.onFailed(adError, null);
            }
        });

    }


    public static class BaiduStaticInterstitialAd extends BaseAd<FullScreenVideoAd> {

        public boolean isAdLoaded;  //广告是否加载完成
        public final BaseAdModel requestParameter;
        public FullScreenVideoAd mFullScreenVideoAd;
        public final BaiduAdBidding bidding;


        public BaiduStaticInterstitialAd(Context context, BaseAdModel requestParameter, final AdLoadListener listener) {
            super(context, requestParameter, listener);
            this.mContext = context;
            this.requestParameter = requestParameter;
            bidding = BaiduAdBidding.ofFullScreenVideoAd(
                    () -> Optional.fromNullable(mFullScreenVideoAd)
            );
        }

        @Override
        public boolean isBiddingSupported() {
            return true;
        }

        @Override
        public long getExpiredTime() {
            return 1800000L;
        }

        @Override
        public boolean isVideoType() {
            return true;
        }

        @Override
        public boolean onHulkAdError(AdError error) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {
            if (mFullScreenVideoAd != null) {
                mFullScreenVideoAd = null;
            }
        }

        private void sendFail() {
            AdError adError = new AdError(AdErrorType.INIT_FAILED.code, AdErrorType.INIT_FAILED.msg);
            fail(adError, adError.message);
        }

        private void loadInteractionAd(String placementId) {

            if (TextUtils.isEmpty(placementId)) {
                AdError adError = new AdError(AdErrorType.PLACEMENT_EMPTY.code, AdErrorType.PLACEMENT_EMPTY.msg);
                fail(adError, adError.message);
                return;
            }

            mFullScreenVideoAd = new FullScreenVideoAd(mContext, placementId, mFullScreenVideoAdListener);
            mFullScreenVideoAd.load();

        }

        public FullScreenVideoAd.FullScreenVideoAdListener mFullScreenVideoAdListener = new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdLoaded() {
                isAdLoaded = true;
                if (requestParameter != null) {
                    requestParameter.ecpm = mFullScreenVideoAd.getECPMLevel();
                }
                succeed(mFullScreenVideoAd);
            }

            @Override
            public void onAdShow() {
                notifyAdDisplayed();
            }

            @Override
            public void onAdClick() {
                notifyAdClicked();
            }

            @Override
            public void onAdClose(float v) {
                notifyAdDismissed();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                AdError adError = null;
                if (TextUtils.isEmpty(errorMsg)) {
                    adError = new AdError(AdErrorType.AD_FAILED.code, AdErrorType.AD_FAILED.msg);
                } else {
                    adError = new AdError(errorMsg, StringTable.lookup(""),
                            StringTable.lookup("").concat(String.valueOf(errorMsg)), StringTable.lookup(""));
                }
                fail(adError, MessageFormats.format(sourceTypeTag, new StringBuilder(StringTable.lookup("")).append(adError.message).append(StringTable.lookup("")).append(adError.name).append(StringTable.lookup("")).toString()));
            }

            @Override
            public void onAdSkip(float v) {

            }

            @Override
            public void playCompletion() {
                doOnVideoCompletion();
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        };


        @Override
        public boolean isExpired() {
            return super.isExpired();
        }

        @Override
        public BaseAd<FullScreenVideoAd> onHulkAdSucceed(FullScreenVideoAd fullScreenVideoAd) {
            this.mFullScreenVideoAd = fullScreenVideoAd;
            return this;
        }

        @Override
        public void setContentAd(FullScreenVideoAd fullScreenVideoAd) {
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.INTERSTITIAL;
        }

        @Override
        public void onHulkAdLoad() {

            if (TextUtils.isEmpty(mPlacementId)) {
                AdError adError = new AdError(AdErrorType.PLACEMENT_EMPTY.code, AdErrorType.PLACEMENT_EMPTY.msg);
                fail(adError, adError.message);
                return;
            }
            isAdLoaded = false;

            loadInteractionAd(mPlacementId);
        }


        @Override
        public boolean isAdLoaded() {
            return isAdLoaded;
        }

        @Override
        public void show() {
            if (mFullScreenVideoAd != null && isAdLoaded) {
                notifyCallShowAd();
                isAdLoaded = false;
                mFullScreenVideoAd.show();
            }
        }

        @Override
        public void onReceive(@NonNull BidResponse.BidResult bidResult) {
            bidding.processBiddingResult(bidResult, this);
        }

        @Override
        @NonNull
        public Optional<Integer> getBiddingECPM() {
            return bidding.eCPM();
        }

        @Override
        @NonNull
        public AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.FullScreenVideoAdCrawler(
                    () -> Optional.fromNullable(mFullScreenVideoAd)
            );
        }
    }


}
