package org.lorvaria.mediation.gromore.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import sdk.common.internal.util.MessageFormats;
import sdk.ads.core.reward.RewardInfo;
import sdk.ads.core.style.AdStyle;
import sdk.ads.core.loader.base.BaseStaticAd;
import sdk.ads.core.loader.base.AdLoadListener;
import sdk.ads.core.loader.common.ActivityTracker;
import sdk.ads.core.loader.common.AdLoadError;
import sdk.ads.core.loader.common.ErrorCode;
import adsdk.mediation.core.ad.base.BaseAdModel;
import sdk.ads.core.config.AdConfigManager;
import sdk.ads.core.resolve.data.ResolveAdData;
import jalrito.wslo.deassof.Api;

import support.text.codec.util.StringCodec;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;
import org.lorvaria.mediation.gromore.adapter.util.GroMoreUtil;

public class GroMoreRewardAd extends BaseCustomNetWork<BaseAdModel, AdLoadListener> {
    public static final boolean DEBUG = false;

    public static final String TAG = StringCodec.decode("");

    public GroMoreStaticRewardAd mGroMoreStaticRewardAd;

    @Override
    public boolean isSupport() {
        boolean bDropClass = true;
        try {
            Class.forName(StringCodec.decode(""));
        } catch (Throwable e) {
            bDropClass = false;
        }
        return bDropClass;
    }

    @Override
    public void loadAd(Context context, BaseAdModel model, AdLoadListener parameter) {
        mGroMoreStaticRewardAd = new GroMoreStaticRewardAd(context, model, parameter);
        mGroMoreStaticRewardAd.load();
    }

    @Override
    public void destroy() {
        if (mGroMoreStaticRewardAd != null) {
            mGroMoreStaticRewardAd.destroy();
        }
    }

    @Override
    public String getSourceTag() {
        return StringCodec.decode("");
    }

    @Override
    public String getSourceParseTag() {
        return StringCodec.decode("");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        GroMoreInitHelper.init(context);
    }

    public static class GroMoreStaticRewardAd extends BaseStaticAd<GMRewardAd> implements IGroMoreAdInfo {

        public GroMoreStaticRewardAd(Context context, BaseAdModel model, AdLoadListener parameter) {
            super(context, model, parameter);
        }

        public boolean isAdLoad = false;

        public GMRewardAd mttRewardAd;

        public GMRewardedAdListener mTTRewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                GroMoreUtil.updateAdParameter(mBaseAdParameter, GroMoreStaticRewardAd.this);
                notifyAdDisplayed();
            }

            @Override
            public void onRewardClick() {
                notifyAdClicked();
            }

            @Override
            public void onRewardedAdClosed() {
               notifyAdDismissed();
            }

            @Override
            public void onVideoComplete() {
                doOnVideoCompletion();
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                notifyRewarded(new RewardInfo());
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
            }

            @Override
            public void onSkippedVideo() {
            }
        };

        @Override
        public void onHulkAdLoad() {
            if (!GMMediationAdSdk.configLoadSuccess()) {
                if (!GroMoreInitHelper.getInitStatus()) {
                    GroMoreInitHelper.init(mContext);
                }
                AdLoadError error = new AdLoadError(ErrorCode.SDK_NOT_READY.code, ErrorCode.SDK_NOT_READY.message);
                fail(error, error.message);
                return;
            }

            if (TextUtils.isEmpty(mPlacementId)) {
                AdLoadError error = new AdLoadError(ErrorCode.PLACEMENT_ID_EMPTY.code, ErrorCode.PLACEMENT_ID_EMPTY.message);
                fail(error, error.message);
                return;
            }

            isAdLoad = false;
            loadRewardAd(mPlacementId);
        }

        @Override
        public void show() {
            String mRitId = GroMoreInitHelper.getHulkSource(mttRewardAd).orNull();
            // Skip showing when the strategy or the remote config blocks this source
            if (AdStrategyVerifier.getInstance().shouldInterceptAdRequest(mRitId)
                    || AdConfigManager.getInstance(Api.getContext()).isSourceBlocked(mRitId, StringCodec.decode(""))) {
                return;
            }
            if (mttRewardAd == null || !isAdLoad) {
                return;
            }
            WeakReference<Activity> curActivity = ActivityTracker.getInstance().getActivity();
            if (curActivity != null && curActivity.get() != null) {
                notifyCallShowAd();
                mttRewardAd.setRewardAdListener(mTTRewardedAdListener);
                mttRewardAd.showRewardAd(curActivity.get());
                isAdLoad = false;
            }
        }

        @Override
        public void onHulkAdDestroy() {
            if (mttRewardAd != null) {
                mttRewardAd.destroy();
                mttRewardAd = null;
            }

        }

        @Override
        public BaseStaticAd<GMRewardAd> onHulkAdSucceed(GMRewardAd nativeAad) {
            mttRewardAd = nativeAad;
            return this;
        }

        @Override
        public boolean onHulkAdError(AdLoadError error) {
            return false;
        }

        @Override
        public long getExpiredTime() {
            return 60*60*1000;
        }

        @Override
        public boolean isVideoCompletionCallbackSupported() {
            return true;
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.REWARD;
        }

        @Override
        public void setContentAd(GMRewardAd ad) {

        }

        private void loadRewardAd(String adId) {
            if ( mAdSize == null ) {
                AdLoadError error = new AdLoadError(ErrorCode.AD_SIZE_MISSING.code, ErrorCode.AD_SIZE_MISSING.message);
                fail(error, error.message);
                return;
            }
            Activity curActivity = null;
            WeakReference<Activity> weakReference = ActivityTracker.getInstance().getActivity();
            if (weakReference != null) {
                curActivity = weakReference.get();
            }
            if (curActivity == null) {
                AdLoadError error = new AdLoadError(ErrorCode.ACTIVITY_MISSING.code, ErrorCode.ACTIVITY_MISSING.message);
                fail(error, error.message);
                return;
            }

            mttRewardAd = new GMRewardAd(curActivity, adId);
            Map<String, String> map = new HashMap<>();
            map.put(StringCodec.decode(""), StringCodec.decode(""));
            map.put(StringCodec.decode(""), StringCodec.decode(""));
            map.put(StringCodec.decode(""), StringCodec.decode(""));

            GMAdSlotRewardVideo.Builder video = new GMAdSlotRewardVideo.Builder()
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setCustomData(map)
                    .setRewardName(StringCodec.decode(""))
                    .setRewardAmount(3)
                    .setUserID(GroMoreInitHelper.getUserId())
                    .setOrientation(1)
                    .setMuted(true)
                    .setVolume(0.5f);

            GMAdSlotRewardVideo build = AdConfigManager.getInstance(mContext).isAdAllowed(mBaseAdParameter.adDescription) ? video.setDownloadType(
                    1).build():video.setDownloadType(
                    0).build();
            mttRewardAd.loadAd(build, new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoAdLoad() {

                }

                @Override
                public void onRewardVideoCached() {
                    isAdLoad = true;
                    succeed(mttRewardAd);
                }

                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    if (adError == null) {
                        fail(new AdLoadError(ErrorCode.LOAD_FAILED.code, ErrorCode.LOAD_FAILED.message), "");
                        return;
                    }
                    AdLoadError error = new AdLoadError(ErrorCode.LOAD_FAILED.code, ErrorCode.LOAD_FAILED.message,
                            StringCodec.decode("")+adError.code, adError.message);
                    fail(error, MessageFormats.format(sourceTypeTag,
                            StringCodec.decode("")+adError.code+StringCodec.decode("")+adError.message+StringCodec.decode("")));
                }
            });
        }


        @Override
        public boolean isHulkAdDestroyed() {
            return isDestroyed();
        }

        @Override
        public boolean isAdLoaded() {
            return isAdLoad;
        }

        @Override
        public GMAdEcpmInfo getShowEcpm() {
            if (mttRewardAd != null) {
                return mttRewardAd.getShowEcpm();
            }
            return null;
        }

        @Override
        public String getPlacementId() {
            if (mttRewardAd != null) {
                GMAdEcpmInfo showEcpm = mttRewardAd.getShowEcpm();
                if (showEcpm != null) {
                    return showEcpm.getAdNetworkRitId();
                }
            }
            return null;
        }

        @Override
        public ResolveAdData getResolveAdData() {
            return mResolveAdData;
        }

    }
}
