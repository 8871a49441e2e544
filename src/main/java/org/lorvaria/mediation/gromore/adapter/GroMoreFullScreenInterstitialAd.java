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
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.style.AdStyle;
import jalrito.solsaro.deassof.sajajailo.dosf.BaseAd;
import adsdk.mediation.core.ad.base.AdLoadListener;
import adsdk.mediation.core.ad.support.ActivityTracker;
import adsdk.mediation.core.ad.support.AdErrorInfo;
import adsdk.mediation.core.ad.support.ErrorCode;
import adsdk.mediation.core.ad.base.BaseAdModel;
import adsdk.mediation.core.strategy.AdBlockChecker;
import jalrito.wslo.deassof.Api;

import textcodec.runtime.core.decoder.StringDecoder;

import java.lang.ref.WeakReference;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;
import org.lorvaria.mediation.gromore.adapter.util.GroMoreUtil;

@SuppressLint("LongLogTag")
public class GroMoreFullScreenInterstitialAd extends BaseCustomNetWork<BaseAdModel, AdLoadListener> {

    public GroMoreFullScreenStaticInterstitialAd mGroMoreStaticInterstitialAd;

    public static final boolean DEBUG = false;
    public static final String TAG = StringDecoder.decode("");

    @Override
    public void loadAd(Context context, BaseAdModel adModel, AdLoadListener customEventInterstitialListener) {
        mGroMoreStaticInterstitialAd = new GroMoreFullScreenStaticInterstitialAd(context, adModel, customEventInterstitialListener);
        mGroMoreStaticInterstitialAd.load();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        GroMoreInitHelper.init(context);
    }

    @Override
    public boolean isSupport() {
        try {
            Class clazz = Class.forName(StringDecoder.decode(""));
            if (clazz != null) {
                return true;
            }
        } catch (Throwable e) {

        }
        return false;
    }

    @Override
    public String getSourceTag() {
        return StringDecoder.decode("");
    }

    @Override public String getSourceParseTag() {
        return StringDecoder.decode("");
    }

    @Override
    public void destroy() {
        if (mGroMoreStaticInterstitialAd != null)
            mGroMoreStaticInterstitialAd.destroy();
    }

    public static class GroMoreFullScreenStaticInterstitialAd extends
            BaseAd<GMFullVideoAd> implements IGroMoreAdInfo {

        public GMFullVideoAd mTTFullVideoAd;
        public boolean isAdLoaded;

        public GroMoreFullScreenStaticInterstitialAd(Context context,
                                              BaseAdModel baseAdModel, AdLoadListener loadListener) {
            super(context, baseAdModel, loadListener);

        }


        private void loadInteractionAd(String mPlacementId) {
            WeakReference<Activity> weakReference = ActivityTracker.getInstance().getActivity();
            if (weakReference == null || weakReference.get() == null) {
                AdErrorInfo adErrorInfo = new AdErrorInfo(ErrorCode.NO_ACTIVITY.code,
                        ErrorCode.NO_ACTIVITY.message);
                fail(adErrorInfo, adErrorInfo.errorMessage);
                return;
            }
            Activity context = weakReference.get();
            mTTFullVideoAd = new GMFullVideoAd(context, mPlacementId);
            GMAdSlotFullVideo.Builder builder = new GMAdSlotFullVideo.Builder()
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //传入广点通的adslot
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //传入百度的adslot
                    .setUserID(GroMoreInitHelper.getUserId()) //用户id
                    .setOrientation(1);
            // The download type depends on whether the checker allows it
            GMAdSlotFullVideo adSlot;
            if (AdBlockChecker.getInstance(mContext).isAdAllowed(StringDecoder.decode(""))) {
                adSlot = builder.setDownloadType(1).build();
            } else {
                adSlot = builder.setDownloadType(0).build();
            }
            mTTFullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
                @Override
                public void onFullVideoAdLoad() {
                    isAdLoaded = true;
                }
                @Override
                public void onFullVideoCached() {
                    isAdLoaded = true;
                    succeed(mTTFullVideoAd);
                }
                @Override
                public void onFullVideoLoadFail(AdError error) {
                    if(error== null){
                        fail(new AdErrorInfo(ErrorCode.LOAD_FAILED.code,ErrorCode.LOAD_FAILED.message),"");
                        return;
                    }
                    AdErrorInfo info = new AdErrorInfo(ErrorCode.LOAD_FAILED.code, ErrorCode.LOAD_FAILED.message,
                            StringDecoder.decode("") + error.code, error.message);
                    fail(info, MessageFormats.format(
                            sourceTypeTag, StringDecoder.decode("") + error.code
                                    + StringDecoder.decode("") + error.message
                                    + StringDecoder.decode(""))
                    );
                }
            });
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.FULL_SCREEN;
        }

        @Override
        public void onHulkAdLoad() {
            if (!GMMediationAdSdk.configLoadSuccess()) {
                if (!GroMoreInitHelper.getInitStatus()) {
                    GroMoreInitHelper.init(mContext);
                }
                AdErrorInfo adErrorInfo = new AdErrorInfo(ErrorCode.CONFIG_NOT_LOADED.code,
                        ErrorCode.CONFIG_NOT_LOADED.message);
                fail(adErrorInfo, adErrorInfo.errorMessage);
                return;
            }
            if (TextUtils.isEmpty(mPlacementId)) {
                AdErrorInfo adErrorInfo = new AdErrorInfo(ErrorCode.PLACEMENT_ID_EMPTY.code,
                        ErrorCode.PLACEMENT_ID_EMPTY.message);
                fail(adErrorInfo, adErrorInfo.errorMessage);
                return;
            }
            loadInteractionAd(mPlacementId);

        }

        @Override public boolean isVideoType() {
            return true;
        }

        @Override
        public long getExpiredTime() {
            return 30 * 60 * 1000;
        }

        @Override
        public GMAdEcpmInfo getShowEcpm() {
            if (mTTFullVideoAd != null) {
                return mTTFullVideoAd.getShowEcpm();
            }
            return null;
        }

        @Override
        public String getPlacementId() {
            if (mTTFullVideoAd != null) {
                GMAdEcpmInfo adEcpmInfo = mTTFullVideoAd.getShowEcpm();
                return adEcpmInfo != null ? adEcpmInfo.getAdNetworkRitId() : null;
            }
            return null;
        }

        @Override
        public boolean isAdLoaded() {
            return isAdLoaded;
        }


        @Override
        public boolean isHulkAdDestroyed() {
            return isDestroyed();
        }

        @Override
        public boolean isExpired() {
            return super.isExpired();
        }

        @Override
        public boolean onHulkAdError(AdErrorInfo error) {
            return false;
        }

        @Override
        public void show() {
            if (mTTFullVideoAd != null && isAdLoaded && mTTFullVideoAd.isReady()) {
                String gromoreAdsSource =GroMoreInitHelper.getHulkSource(mTTFullVideoAd).orNull();
                if (AdStrategyVerifier.getInstance().shouldInterceptAdRequest(gromoreAdsSource)) {
                    return;
                }
                if (AdBlockChecker.getInstance(Api.getContext()).isBlocked(gromoreAdsSource, StringDecoder.decode(""))) {
                    //屏蔽广告展示
                    return;
                }
                WeakReference<Activity> weakReference = ActivityTracker.getInstance().getActivity();
                if (weakReference == null || weakReference.get() == null) {
                    return;
                }
                Activity context = weakReference.get();
                notifyCallShowAd();
                isAdLoaded = false;
                mTTFullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
                    @Override public void onFullVideoAdShow() {
                        GroMoreUtil.updateAdParameter(mBaseAdParameter, GroMoreFullScreenStaticInterstitialAd.this);
                        notifyAdDisplayed();
                    }

                    @Override public void onVideoComplete() {
                        doOnVideoCompletion();
                    }

                    @Override public void onFullVideoAdShowFail(AdError error) {

                    }

                    @Override public void onSkippedVideo() {

                    }

                    @Override public void onFullVideoAdClosed() {
                        notifyAdDismissed();
                    }

                    @Override public void onVideoError() {
                    }




                    @Override
                    public void onFullVideoAdClick() {
                        notifyAdClicked();

                    }

                    @Override
                    public void onRewardVerify(@NonNull RewardItem rewardItem) {

                    }
                });
                mTTFullVideoAd.showFullAd(context);
            }
        }

        @Override
        public void onHulkAdDestroy() {
            if (mTTFullVideoAd != null) {
                mTTFullVideoAd.destroy();
                mTTFullVideoAd = null;
            }
        }

        @Override
        public BaseAd<GMFullVideoAd> onHulkAdSucceed(GMFullVideoAd gmAdInfo) {
            mTTFullVideoAd = gmAdInfo;
            return this;
        }



        @Override
        public void setContentAd(GMFullVideoAd gmAdInfo) {
        }
    }
}
