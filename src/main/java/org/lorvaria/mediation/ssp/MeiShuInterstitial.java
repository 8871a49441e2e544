package org.lorvaria.mediation.ssp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.bidding.BiddingRound;
import sdk.remote.cloud.rules.PairConfigCache;
import adsdk.mediation.core.style.AdStyle;
import adsdk.mediation.core.ads.interstitial.AdParams;
import adsdk.mediation.core.ads.interstitial.BaseAdWrapper;
import adsdk.mediation.core.ads.error.AdError;
import adsdk.mediation.core.ads.error.ErrorCodes;
import adsdk.mediation.core.ad.base.BaseAdModel;

import support.text.codec.strings.Strings;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.ssp.init.MeiShuInit;
import org.lorvaria.ssplib.IInterstitialAd;
import org.lorvaria.ssplib.IInterstitialAdEventListener;
import org.lorvaria.ssplib.IInterstitialAdLoadListener;
import org.lorvaria.ssplib.SspInterstitialAd;
import org.lorvaria.ssplib.SspInterstitialAdLoader;

@SuppressLint("LongLogTag")
public class MeiShuInterstitial extends BaseCustomNetWork<BaseAdModel, AdParams>{
    public MeiShuStaticInterstitialAd interstitialAd;
    public static final String TAG = Strings.get("");
    public static final boolean DEBUG = false;

    public MeiShuInterstitial() {

    }

    @Override
    public String getSourceTag() {
        return Strings.get("");
    }

    /**
     * 每个三方 dsp 自己定义上报解析
     */
    @Override
    public String getSourceParseTag() {
        return Strings.get("");
    }

    /**
     * 判断是否引入三方包
     */
    @Override
    public  boolean isSupport() {

        try {
            Class<?> clazz = Class.forName(Strings.get(""));
            if (clazz != null) {
                return true;
            }
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * 请求广告
     */
    @Override
    public void loadAd(Context ctx, BaseAdModel baseParameter,AdParams customParameter) {
        interstitialAd = new MeiShuStaticInterstitialAd(ctx, baseParameter, customParameter);
        interstitialAd.load();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        MeiShuInit.getInstance(context).initSsp();
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    public static class MeiShuStaticInterstitialAd extends BaseAdWrapper<IInterstitialAd> {
        public SspInterstitialAdLoader interstitialAdLoader;
        public IInterstitialAd interstitialAd;
        public Context mContext;
        public boolean isLoaded;
        public final MeiShuAdBidding bidding =
                MeiShuAdBidding.of(() -> Optional.fromNullable(interstitialAd), new MeiShuAdBidding.Logger(Strings.get("")));

        public MeiShuStaticInterstitialAd(Context context, BaseAdModel baseParameters, AdParams customParameter) {
            super(context, baseParameters, customParameter);
            this.mContext = context;
        }

        @Override
        public boolean isVideoType() {
            return false;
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

        @Override
        public long getExpiredTime() {
            return 0;
        }

        @Override
        public boolean isAdLoaded() {
            return isLoaded;
        }

        @Override
        public void onHulkAdDestroy() {
            if (interstitialAdLoader != null){
                interstitialAdLoader.destroy();
            }
        }

        @Override
        public void onHulkAdLoad() {
            if (TextUtils.isEmpty(getPlacementId())){
                AdError adError = new AdError(ErrorCodes.PLACEMENT_ID_EMPTY.code,ErrorCodes.PLACEMENT_ID_EMPTY.message);
                //返回包含错误码和描述信息
                fail(adError, adError.message);
                return;
            }
            String pair = PairConfigCache.getInstance(mContext).getPair(getPlacementId());
            if (TextUtils.isEmpty(pair)){
                interstitialAdLoader = new SspInterstitialAdLoader(mContext, mBaseAdParameter.adPositionId,getPlacementId());
            }else {
                interstitialAdLoader = new SspInterstitialAdLoader(mContext, mBaseAdParameter.adPositionId,getPlacementId(), pair);
            }
            loadInterstitial();
        }

        @Override
        public boolean onHulkAdError(AdError adError) {
            return false;
        }

        @Override
        public BaseAdWrapper<IInterstitialAd> onHulkAdSucceed(IInterstitialAd adObject) {
            mBaseAdParameter.expireTime = adObject.getExpireTimeMills();
            return this;
        }

        @Override
        public void setContentAd(IInterstitialAd o) {

        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.INTERSTITIAL;
        }

        @Override
        public void show() {
            notifyCallShowAd();
            interstitialAd.show();
        }

        private void loadInterstitial() {
            interstitialAdLoader.load(new IInterstitialAdLoadListener() {
                @Override
                public void loadFail(String error, int errorCode) {
                    isLoaded = false;
                    fail(MeiShuInit.getErrorCode(errorCode, error),MessageFormats.format(sourceTypeTag,new StringBuilder(Strings.get("")).append(errorCode).append(Strings.get("")).append(error).append(Strings.get("")).toString()));
                }

                @Override
                public void loadSuccess(SspInterstitialAd ad) {
                    isLoaded = true;
                    interstitialAd = ad;
                    succeed(ad);
                    if (mBaseAdParameter != null && ad.getMSspAdOffer() != null){
                        mBaseAdParameter.adTitle = ad.getMSspAdOffer().getAdTitle();
                        mBaseAdParameter.appName = ad.getMSspAdOffer().getAdDescription();
                        mBaseAdParameter.adPackageName = ad.getMSspAdOffer().getAdMainImageUrl();
                    }
                    ad.setAdEventListener(new IInterstitialAdEventListener() {
                        @Override
                        public void onImpression() {
                            notifyAdDisplayed();
                        }

                        @Override
                        public void onClick() {
                            notifyAdClicked();
                        }

                        @Override
                        public void onClose() {
                            notifyAdDismissed();
                        }
                    });
                }
            });
        }

        @Override
        public void onReceive(@NonNull BiddingRound.Result bidResult) {
            bidding.processBiddingResult(bidResult, this);
        }
    }
}
