package org.lorvaria.mediation.gromore.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.style.AdStyle;
import adsdk.mediation.core.ad.base.BaseStaticAd;
import adsdk.mediation.core.ad.base.CustomEventAdListener;
import adsdk.mediation.core.ad.common.ActivityTracker;
import adsdk.mediation.core.ad.common.AdErrorCode;
import adsdk.mediation.core.ad.common.AdErrorInfo;
import adsdk.mediation.core.ad.base.BaseAdModel;
import adsdk.mediation.core.config.AdStrategyConfig;
import adsdk.mediation.core.stats.EventLog;
import jalrito.wslo.deassof.Api;

import sdkbase.text.core.codec.StringDecoder;

import java.lang.ref.WeakReference;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;
import org.lorvaria.mediation.gromore.adapter.util.GroMoreUtil;

@SuppressLint("LongLogTag")
public class GroMoreInterstitialFullAd extends BaseCustomNetWork<BaseAdModel, CustomEventAdListener> {

    public static final boolean DEBUG = false;
    public static final String TAG = StringDecoder.decode("");

    public GroMoreStaticInterstitialFullAd mGroMoreStaticInterstitialFullAd;


    @Override
    public String getSourceParseTag() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSourceTag() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        GroMoreInitHelper.init(context);
    }

    @Override
    public boolean isSupport() {
        boolean isAdClassFound = false;
        try {
            Class mClass = Class.forName(StringDecoder.decode(""));
            if (mClass != null) {
                isAdClassFound = true;
            }
        } catch (Throwable e) {
        }
        return isAdClassFound;
    }

    @Override
    public void loadAd(Context context, BaseAdModel baseAdParameter, CustomEventAdListener customEventAdListener) {
        mGroMoreStaticInterstitialFullAd = new GroMoreStaticInterstitialFullAd(context, baseAdParameter, customEventAdListener);
        mGroMoreStaticInterstitialFullAd.load();
    }

    @Override
    public void destroy() {
        if (mGroMoreStaticInterstitialFullAd != null) {
            mGroMoreStaticInterstitialFullAd.destroy();
        }
    }

    public static class GroMoreStaticInterstitialFullAd extends BaseStaticAd<GMInterstitialFullAd> implements IGroMoreAdInfo {
        public GMInterstitialFullAd mGMInterstitialFullAd;
        public boolean isAdLoaded;

        public GroMoreStaticInterstitialFullAd(Context context, BaseAdModel baseAdParameter, CustomEventAdListener customEventAdListener) {
            super(context, baseAdParameter, customEventAdListener);
        }

        @Override
        public BaseStaticAd<GMInterstitialFullAd> onHulkAdSucceed(GMInterstitialFullAd mAd) {
            mGMInterstitialFullAd = mAd;
            return this;
        }

        @Override
        public boolean onHulkAdError(AdErrorInfo errorInfo) {
            return false;
        }

        @Override
        public void onHulkAdLoad() {
            if (!GMMediationAdSdk.configLoadSuccess()) {
                if (!GroMoreInitHelper.getInitStatus()) {
                    GroMoreInitHelper.init(mContext);
                }
                AdErrorCode adError = AdErrorCode.CONFIG_NOT_READY;
                AdErrorInfo errorInfo = new AdErrorInfo(adError.code, adError.message);
                fail(errorInfo, errorInfo.errorMessage);
                return;
            }

            if (TextUtils.isEmpty(mPlacementId)) {
                AdErrorCode adError = AdErrorCode.PLACEMENT_ID_EMPTY;
                AdErrorInfo errorInfo = new AdErrorInfo(adError.code, adError.message);
                fail(errorInfo, errorInfo.errorMessage);
                return;
            }
            loadInteractionAd(mPlacementId);
        }

        private void loadInteractionAd(String slotId) {
            WeakReference<Activity> mWeakReference = ActivityTracker.getInstance().getActivity();
            if (mWeakReference == null || mWeakReference.get() == null) {
                AdErrorCode adError = AdErrorCode.ACTIVITY_EMPTY;
                AdErrorInfo errorInfo = new AdErrorInfo(adError.code, adError.message);
                fail(errorInfo, errorInfo.errorMessage);
                return;
            }
            //创建插屏全屏广告实例
            mGMInterstitialFullAd = new GMInterstitialFullAd(mWeakReference.get(), slotId);
            GMAdSlotInterstitialFull.Builder builder = new GMAdSlotInterstitialFull.Builder()
                    //Baidu
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setImageAdSize(600, 600)
                    .setVolume(0.5f)
                    .setUserID(GroMoreInitHelper.getUserId())
                    .setOrientation(1)
                    .setBidNotify(true);
            // download type 1 when the strategy config allows it, otherwise 0
            GMAdSlotInterstitialFull mSlotInterstitialFull;
            if (AdStrategyConfig.getInstance(mContext).isAdAllowed(StringDecoder.decode(""))) {
                mSlotInterstitialFull = builder.setDownloadType(1).build();
            } else {
                mSlotInterstitialFull = builder.setDownloadType(0).build();
            }

            mGMInterstitialFullAd.loadAd(mSlotInterstitialFull, new GMInterstitialFullAdLoadCallback() {

                @Override
                public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                    if (adError == null) {
                        AdErrorCode adError2 = AdErrorCode.LOAD_FAILED;
                        fail(new AdErrorInfo(adError2.code, adError2.message), "");
                        return;
                    }
                    AdErrorCode adError2 = AdErrorCode.LOAD_FAILED;
                    AdErrorInfo errorInfo = new AdErrorInfo(adError2.code, adError2.message, StringDecoder.decode("") + adError.code, adError.message);
                    fail(errorInfo, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("")));
                }

                @Override
                public void onInterstitialFullAdLoad() {
                }

                @Override
                public void onInterstitialFullCached() {
                    isAdLoaded = true;
                    succeed(mGMInterstitialFullAd);
                }
            });
        }

        @Override
        public boolean isHulkAdDestroyed() {
            return isDestroyed();
        }

        @Override
        public void onHulkAdDestroy() {
            if (mGMInterstitialFullAd != null) {
                mGMInterstitialFullAd.destroy();
                mGMInterstitialFullAd = null;
            }
        }

        @Override
        public long getExpiredTime() {
            return 30 * 60 * 1000;
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.INTERSTITIAL_FULL;
        }

        @Override
        public boolean isVideoType() {
            return true;
        }

        @Override
        public boolean isExpired() {
            return super.isExpired();
        }

        @Override
        public String getPlacementId() {
            if (mGMInterstitialFullAd != null) {
                GMAdEcpmInfo adEcpmInfo = mGMInterstitialFullAd.getShowEcpm();
                if (adEcpmInfo != null) {
                    return adEcpmInfo.getAdNetworkRitId();
                }
            }
            return null;
        }

        @Override
        public GMAdEcpmInfo getShowEcpm() {
            if (mGMInterstitialFullAd != null) {
                return mGMInterstitialFullAd.getShowEcpm();
            }
            return null;
        }

        @Override
        public void setContentAd(GMInterstitialFullAd ad) {

        }

        @Override
        public void show() {
            if (mGMInterstitialFullAd != null && isAdLoaded && mGMInterstitialFullAd.isReady()) {
                String sdkSource = GroMoreInitHelper.getHulkSource(mGMInterstitialFullAd).orNull();
                if (AdStrategyVerifier.getInstance().shouldInterceptAdRequest(sdkSource)) {        //广告过滤
                    return;
                }
                boolean isRequestSucceed = AdStrategyConfig.getInstance(Api.getContext()).isShowLimited(sdkSource, StringDecoder.decode(""));
                if (isRequestSucceed) {
                    return;
                }

                WeakReference<Activity> mWeakReference = ActivityTracker.getInstance().getActivity();
                if (mWeakReference == null || mWeakReference.get() == null) {
                    return;
                }
                notifyCallShowAd();
                isAdLoaded = false;
                mGMInterstitialFullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                    @Override
                    public void onInterstitialFullShow() {
                        GroMoreUtil.updateAdParameter(mBaseAdParameter, GroMoreStaticInterstitialFullAd.this);
                        notifyAdDisplayed();
                    }

                    @Override
                    public void onInterstitialFullShowFail(@NonNull AdError adError) {
                    }

                    @Override
                    public void onInterstitialFullClick() {
                        notifyAdClicked();
                    }

                    @Override
                    public void onInterstitialFullClosed() {
                        notifyAdDismissed();
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onVideoComplete() {
                        doOnVideoCompletion();
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onRewardVerify(@NonNull RewardItem rewardItem) {
                    }
                });
                mGMInterstitialFullAd.showAd(mWeakReference.get());
                return;
            }

            if (mGMInterstitialFullAd == null) {
                EventLog error = new EventLog();
                error.setSound(StringDecoder.decode(""));
                error.setTitle(StringDecoder.decode(""));
                error.setDetail(StringDecoder.decode(""));
                error.build().send();
                return;
            }
            if (isAdLoaded) {
                EventLog error = new EventLog();
                error.setSound(StringDecoder.decode(""));
                error.setTitle(StringDecoder.decode(""));
                error.setDetail(StringDecoder.decode(""));
                error.build().send();
                return;
            }
            EventLog error = new EventLog();
            error.setSound(StringDecoder.decode(""));
            error.setTitle(StringDecoder.decode(""));
            error.setDetail(StringDecoder.decode(""));
            error.build().send();
        }

        @Override
        public boolean isAdLoaded() {
            return isAdLoaded;
        }
    }

}
