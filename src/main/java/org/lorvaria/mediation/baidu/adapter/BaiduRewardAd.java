package org.lorvaria.mediation.baidu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.google.common.base.Optional;

import sdk.common.internal.util.MessageFormats;
import adsdk.core.api.reward.RewardItem;
import adsdk.core.api.bidding.BidResponse;
import adsdk.core.api.init.AdSdkInitializer;
import adsdk.core.api.init.ServiceLocator;
import adsdk.core.api.style.AdStyle;
import adsdk.core.api.ad.loader.AdLoadListener;
import adsdk.core.api.ad.loader.BaseAd;
import adsdk.core.api.ad.crawler.AdvertiserCrawler;
import adsdk.core.api.ad.error.AdError;
import adsdk.core.api.ad.error.AdErrorCode;
import adsdk.mediation.core.ad.base.BaseAdModel;

import textcrypt.core.lib.util.StringCipher;

import org.lorvaria.mediation.baidu.AdvertiserCrawlers;
import org.lorvaria.mediation.baidu.BaiduInitializer;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;

@SuppressLint("LongLogTag")
public class BaiduRewardAd extends BaseCustomNetWork<BaseAdModel, AdLoadListener> {

    public static final boolean DEBUG = false;
    public static final String TAG = StringCipher.decode("");

    public BaiduStaticRewardAd mBaiduStaticRewardAd;

    @Override
    public String getSourceTag() {
        return StringCipher.decode("");
    }

    @Override
    public String getSourceParseTag() {
        return StringCipher.decode("");
    }

    @Override
    public void loadAd(final Context context, final BaseAdModel rewardRequestParameter, final AdLoadListener customEventListener) {

        ServiceLocator.get(BaiduInitializer.class).initialize(context, new AdSdkInitializer.InitCallback() {

            @Override
            public void onSuccess() {
                mBaiduStaticRewardAd = new BaiduStaticRewardAd(context, rewardRequestParameter, customEventListener);
                mBaiduStaticRewardAd.load();
            }

            @Override
            public void onFailure() {
                AdError errorMsg = new AdError(AdErrorCode.INIT_FAILED.code, AdErrorCode.INIT_FAILED.message);
                customEventListener.onLoadFailed(errorMsg, null);
            }
        });
    }

    @Override
    public boolean isSupport() {
        try {
            Class.forName(StringCipher.decode(""));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void destroy() {
        if (mBaiduStaticRewardAd != null) {
            mBaiduStaticRewardAd.destroy();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);

        ServiceLocator.get(BaiduInitializer.class).preInit(context);
    }

    public static class BaiduStaticRewardAd extends BaseAd<RewardVideoAd> {
        public boolean isAdLoad = false;
        public RewardVideoAd mRewardVideoAd;
        public final BaseAdModel requestParameter;
        public final BaiduAdBidding bidding = BaiduAdBidding.ofRewardVideoAd(() -> Optional.fromNullable(mRewardVideoAd));

        public RewardVideoAd.RewardVideoAdListener rewardVideoAdListener = new RewardVideoAd.RewardVideoAdListener() {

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
            public void onAdFailed(String s) {
                AdError errorMsg = new AdError(AdErrorCode.VIDEO_FAILED.code, AdErrorCode.VIDEO_FAILED.message);
                fail(errorMsg, MessageFormats.format(sourceTypeTag, s));
            }

            @Override
            public void onVideoDownloadSuccess() {
                isAdLoad = true;
                if (requestParameter != null) {
                    requestParameter.creativeId = mRewardVideoAd.getECPMLevel();
                }
                succeed(mRewardVideoAd);
            }

            @Override
            public void onRewardVerify(boolean b) {
                if (!b) {
                    return;
                }
                RewardItem rewardItem = new RewardItem();
                notifyRewarded(rewardItem);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void playCompletion() {
                doOnVideoCompletion();
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onAdSkip(float v) {
            }
        };

        @Override
        @NonNull
        public AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.RewardVideoAdCrawler(() -> Optional.fromNullable(mRewardVideoAd));
        }

        @Override
        public BaseAd<RewardVideoAd> onHulkAdSucceed(RewardVideoAd rewardVideoAd) {
            mRewardVideoAd = rewardVideoAd;
            return this;
        }

        private void loadRewardAd(String sourcePlacementId) {
            if (this.mAdSize == null) {
                AdError errorMsg = new AdError(AdErrorCode.AD_SIZE_MISSING.code, AdErrorCode.AD_SIZE_MISSING.message);
                this.fail(errorMsg, errorMsg.detail);
                return;
            }

            // 创建激励
            mRewardVideoAd = new RewardVideoAd(this.mContext, sourcePlacementId, rewardVideoAdListener, false);
            // 加载激励
            mRewardVideoAd.load();
        }

        public BaiduStaticRewardAd(Context context, BaseAdModel requestParameter, AdLoadListener customEventNative) {
            super(context, requestParameter, customEventNative);
            this.mContext = context;
            this.requestParameter = requestParameter;
        }

        @Override
        public void onHulkAdLoad() {
            String sourcePlacementId = this.mPlacementId;
            if (TextUtils.isEmpty(sourcePlacementId)) {
                AdError errorMsg = new AdError(AdErrorCode.PLACEMENT_ID_MISSING.code, AdErrorCode.PLACEMENT_ID_MISSING.message);
                this.fail(errorMsg, errorMsg.detail);
                return;
            }
            isAdLoad = false;

            loadRewardAd(sourcePlacementId);
        }

        @Override
        public boolean onHulkAdError(AdError errorMsg) {
            return false;
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.REWARD_VIDEO;
        }

        @Override
        public void onHulkAdDestroy() {
        }

        @NonNull
        @Override
        public Optional<Integer> getBiddingECPM() {
            return bidding.eCPM();
        }

        @Override
        public boolean isBiddingSupported() {
            return true;
        }

        @Override
        public void onReceive(@NonNull BidResponse.BidResult bidResult) {
            bidding.processBiddingResult(bidResult, this);
        }

        @Override
        public boolean isAdLoaded() {
            return isAdLoad;
        }

        @Override
        public boolean isVideoCompletionCallbackSupported() {
            return true;
        }

        @Override
        public long getExpiredTime() {
            return 3600 * 1000L;
        }

        @Override
        public void show() {
            if (mRewardVideoAd != null && isAdLoad) {
                notifyCallShowAd();
                mRewardVideoAd.show();
                isAdLoad = false;
            }
        }

        @Override
        public void setContentAd(RewardVideoAd rewardVideoAd) {

        }
    }
}
