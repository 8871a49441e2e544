package org.lorvaria.mediation.ssp;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.reward.RewardItem;
import adsdk.mediation.core.cache.AdCache;
import adsdk.mediation.core.style.AdStyle;
import adsdk.mediation.core.ad.base.BaseStaticAd;
import adsdk.mediation.core.ad.base.AdLoadParameter;
import adsdk.mediation.core.ad.error.AdError;
import adsdk.mediation.core.ad.error.ErrorCode;
import adsdk.mediation.core.ad.base.BaseAdModel;
import adsdk.mediation.core.bidding.BiddingListener;

import text.encoding.runtime.decoder.StringDecoder;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.ssp.init.MeiShuInit;
import org.lorvaria.ssplib.IRewardAdEventListener;
import org.lorvaria.ssplib.IRewardAdLoadListener;
import org.lorvaria.ssplib.SspRewardAd;
import org.lorvaria.ssplib.SspRewardAdLoader;

/**
 * 美数聚合激励视频
 */
public class MeishuReward extends BaseCustomNetWork<BaseAdModel, AdLoadParameter> {
    public static final String TAG = StringDecoder.decode("");
    public static final boolean DEBUG = false;
    public MeishuStaticRewardAd mMeishuStaticRewardAd;

    @Override
    public void destroy() {
        if (null != mMeishuStaticRewardAd) {
            mMeishuStaticRewardAd.destroy();
        }
    }

    @NonNull
    @Override
    public String getSourceParseTag() {
        return StringDecoder.decode("");
    }

    @NonNull
    @Override
    public String getSourceTag() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(@NonNull Context pContext) {
        super.init(pContext);
        MeiShuInit.getInstance(pContext).initSsp();
    }

    @Override
    public boolean isSupport() {
        try {
            Class<?> clx = Class.forName(StringDecoder.decode(""));
            return clx != null;
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override
    public void loadAd(@NonNull Context pContext, @NonNull BaseAdModel baseAdModel, @NonNull AdLoadParameter adParameter) {
        mMeishuStaticRewardAd = new MeishuStaticRewardAd(pContext, baseAdModel, adParameter);
        mMeishuStaticRewardAd.load();
    }

    public static class MeishuStaticRewardAd extends BaseStaticAd<SspRewardAd> {

        public Context mContext;
        public boolean isLoaded;
        public SspRewardAdLoader rewardAdLoader;
        public SspRewardAd mRewardAd;
        public final MeiShuAdBidding bidding = MeiShuAdBidding.of(
                () -> Optional.fromNullable(mRewardAd),
                new MeiShuAdBidding.Logger(StringDecoder.decode("")));

        public MeishuStaticRewardAd(Context context, BaseAdModel baseAdModel, AdLoadParameter baseAdParameter) {
            super(context, baseAdModel, baseAdParameter);
            mContext = context;
        }

        @Override
        @NonNull
        public Optional<Integer> getBiddingECPM() {
            return bidding.eCPM();
        }

        @Override
        public boolean isAdLoaded() {
            return isLoaded;
        }

        @Override
        public void onHulkAdDestroy() {
            if (null != rewardAdLoader) {
                rewardAdLoader.destroy();
            }
        }

        @Override
        public void onHulkAdLoad() {
            if (TextUtils.isEmpty(getPlacementId())) {
                AdError errorInfo = new AdError(ErrorCode.PLACEMENT_ID_EMPTY.code, ErrorCode.PLACEMENT_ID_EMPTY.message);
                fail(errorInfo, errorInfo.message);
                return;
            }
            String aFace = AdCache.getInstance(mContext).get(getPlacementId());
            if (TextUtils.isEmpty(aFace)) {
                rewardAdLoader = new SspRewardAdLoader(mContext, mBaseAdParameter.adPositionId, getPlacementId());
            } else {
                rewardAdLoader = new SspRewardAdLoader(mContext, mBaseAdParameter.adPositionId, getPlacementId(), aFace);
            }
            loadRewardAd();
        }

        @NonNull
        @Override
        public BaseStaticAd<SspRewardAd> onHulkAdSucceed(@NonNull SspRewardAd rewardAd) {
            mBaseAdParameter.expireTime = rewardAd.getExpireTimeMills();
            return this;
        }

        @NonNull
        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.REWARD;
        }

        @Override
        public boolean onHulkAdError(@NonNull AdError error) {
            return false;
        }

        @Override
        public long getExpiredTime() {
            return 0;
        }

        @Override
        public void setContentAd(@NonNull SspRewardAd rewardAd) {
        }

        @Override
        public boolean isBiddingSupported() {
            return true;
        }

        @Override
        public void onReceive(@NonNull BiddingListener.Result result) {
            bidding.processBiddingResult(result, this);
        }

        @Override
        public boolean isVideoCompletionCallbackSupported() {
            return false;
        }

        @Override
        public void show() {
            if (null != mRewardAd) {
                notifyCallShowAd();
                mRewardAd.show();
            }
        }

        private void loadRewardAd() {
            rewardAdLoader.load(new IRewardAdLoadListener() {
                @Override
                public void loadFailed(String errorMsg, int errorCode) {
                    isLoaded = false;
                    fail(MeiShuInit.getErrorCode(errorCode, errorMsg), MessageFormats.format(sourceTypeTag, new StringBuilder(StringDecoder.decode("")).append(errorCode)
                            .append(StringDecoder.decode("")).append(errorMsg)
                            .append(StringDecoder.decode("")).toString()));
                }

                @Override
                public void loadSuccess(SspRewardAd ad) {
                    isLoaded = true;
                    mRewardAd = ad;
                    succeed(mRewardAd);
                    if (null != mBaseAdParameter && null != ad.getSspAdOffer()) {
                        mBaseAdParameter.adTitle = ad.getSspAdOffer().getAdTitle();
                        mBaseAdParameter.appName = ad.getSspAdOffer().getAdDescription();
                        mBaseAdParameter.adPackageName = ad.getSspAdOffer().getAdMainImageUrl();
                    }
                    mRewardAd.setEventListener(new IRewardAdEventListener() {
                        @Override
                        public void onAdDisplay() {
                            notifyAdDisplayed();
                        }

                        @Override
                        public void onAdClick() {
                            notifyAdClicked();
                        }

                        @Override
                        public void onAdReward() {
                            notifyRewarded(new RewardItem());
                        }

                        @Override
                        public void onAdClose() {
                            notifyAdDismissed();
                        }
                    });
                }
            });
        }
    }
}
