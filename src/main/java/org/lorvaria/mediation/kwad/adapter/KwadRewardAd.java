package org.lorvaria.mediation.kwad.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.reward.RewardItem;
import adsdk.mediation.core.bidding.BiddingModel;
import adsdk.mediation.core.service.InitHelper;
import adsdk.mediation.core.service.ServiceLocator;
import adsdk.mediation.core.style.AdStyle;
import adsdk.mediation.core.ad.reward.AbstractRewardAd;
import adsdk.mediation.core.ad.reward.RewardListener;
import adsdk.mediation.core.ad.crawler.AdvertiserCrawler;
import adsdk.mediation.core.ad.common.ActivityTracker;
import adsdk.mediation.core.ad.common.AdError;
import adsdk.mediation.core.ad.common.ErrorInfo;
import adsdk.mediation.core.ad.base.BaseAdModel;

import stringcrypt.runtime.decode.util.StringCrypt;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.kwad.AdvertiserCrawlers;
import org.lorvaria.mediation.kwad.KwadInitializer;
import org.lorvaria.mediation.kwad.adapter.util.Converts;

public class KwadRewardAd extends BaseCustomNetWork<BaseAdModel, RewardListener> {
    public static final boolean DEBUG = false;
    public static final String TAG = StringCrypt.decode("");

    public KwadStaticRewardAd kwadStaticRewardAd;

    @Override
    public String getSourceTag() {
        return StringCrypt.decode("");
    }

    @Override
    public String getSourceParseTag() {
        return StringCrypt.decode("");
    }

    @Override
    public boolean isSupport() {
        try {
            Class.forName(StringCrypt.decode(""));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void loadAd(Context context, BaseAdModel rewardRequestParameter,
                          RewardListener customEventListener) {
        ServiceLocator.get(KwadInitializer.class)
                .initialize(context, new InitHelper.Callback() {
                    @Override
                    public void onSuccess() {
                        kwadStaticRewardAd = new KwadStaticRewardAd(context, rewardRequestParameter, customEventListener);
                        kwadStaticRewardAd.load();
                    }

                    @Override
                    public void onFailure() {
                        AdError adError = new AdError(ErrorInfo.INIT_FAILED.code, ErrorInfo.INIT_FAILED.message);
                        customEventListener.onLoadFailed(adError, null);
                    }
                });
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ServiceLocator.get(KwadInitializer.class).init(context);
    }

    @Override
    public void destroy() {
        if (kwadStaticRewardAd != null) {
            kwadStaticRewardAd.destroy();
        }
    }

    public static class KwadStaticRewardAd extends AbstractRewardAd<KsRewardVideoAd> {
        public KsRewardVideoAd ksRewardVideoAd;
        public Handler uiHandler = new Handler(Looper.getMainLooper());
        public final KwadAdBidding bidding;

        public KwadStaticRewardAd(Context context, BaseAdModel rewardRequestParameter, RewardListener customEventListener) {
            super(context, rewardRequestParameter, customEventListener);
            bidding = KwadAdBidding.ofKsRewardVideoAd(() -> Optional.fromNullable(ksRewardVideoAd));
        }

        @Override
        public boolean isVideoCompletionCallbackSupported() {
            return true;
        }

        @Override
        public boolean onHulkAdError(AdError adError) {
            return false;
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.REWARD;
        }

        @Override
        public AbstractRewardAd<KsRewardVideoAd> onHulkAdSucceed(final KsRewardVideoAd splashAd) {
            return this;
        }

        @Override
        public void onHulkAdLoad() {

            try {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        KsLoadManager loadManager = KsAdSDK.getLoadManager();
                        if (loadManager == null) {
                            AdError adError = new AdError(ErrorInfo.LOAD_MANAGER_NULL.code, ErrorInfo.LOAD_MANAGER_NULL.message);
                            fail(adError, adError.description);
                            return;
                        }

                        final long placementId;
                        try {
                            placementId = Long.valueOf(mPlacementId);
                        } catch (NumberFormatException e) {
                            AdError adError = new AdError(ErrorInfo.INVALID_PLACEMENT_ID.code, ErrorInfo.INVALID_PLACEMENT_ID.message);
                            fail(adError, adError.description);
                            return;
                        }

                        final KsScene scene = new KsScene.Builder(placementId).adNum(1).build(); // 此处演示单次请求一条广告

                        loadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

                            @Override
                            public void onError(int code, String msg) {
                                AdError error = Converts.convertErrorCode(code, msg);

                                fail(error, MessageFormats.format(sourceTypeTag, StringCrypt.decode("") + code + StringCrypt.decode("") + msg + StringCrypt.decode("")));
                            }

                            @Override
                            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> rewardVideoAdList) {

                                if (rewardVideoAdList != null && rewardVideoAdList.size() > 0) {
                                    ksRewardVideoAd = rewardVideoAdList.get(0);

                                    if (mBaseAdParameter != null) {
                                        mBaseAdParameter.ecpm = ksRewardVideoAd.getECPM();
                                    }
                                    succeed(ksRewardVideoAd);
                                } else {
                                    AdError adError = new AdError(ErrorInfo.NO_AD_RETURNED.code, ErrorInfo.NO_AD_RETURNED.message);
                                    fail(adError, MessageFormats.format(sourceTypeTag, StringCrypt.decode("") + adError.description + StringCrypt.decode("") + adError.name + StringCrypt.decode("")));
                                }
                            }

                            @Override
                            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adResultData) {
                            }
                        });
                    }
                });

            } catch (Exception e) {
            }
        }

        @Override
        public boolean isAdLoaded() {
            return ksRewardVideoAd != null && ksRewardVideoAd.isAdEnable();
        }

        @Override
        public void setContentAd(KsRewardVideoAd contentad) {

        }

        @Override
        public void show() {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdLoaded()) {

                        WeakReference<Activity> activityWeakReference = ActivityTracker.getInstance().getActivity();

                        if (activityWeakReference != null && activityWeakReference.get() != null) {
                            ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                                @Override
                                public void onVideoSkipToEnd(long l) {
                                }

                                @Override
                                public void onVideoPlayError(int i, int i1) {
                                }

                                @Override
                                public void onVideoPlayStart() {

                                    notifyAdDisplayed();
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    doOnVideoCompletion();
                                }

                                @Override
                                public void onRewardVerify() {

                                    notifyRewarded(new RewardItem());
                                }

                                @Override
                                public void onRewardStepVerify(int i, int i1) {
                                }

                                @Override
                                public void onPageDismiss() {
                                    notifyAdDismissed();
                                }

                                @Override
                                public void onExtraRewardVerify(int i) {
                                }

                                @Override
                                public void onAdClicked() {
                                    notifyAdClicked();
                                }
                            });

                            notifyCallShowAd();
                            ksRewardVideoAd.showRewardVideoAd(activityWeakReference.get(), null);
                        } else {
                            fail(new AdError(ErrorInfo.ACTIVITY_NULL.code, ErrorInfo.ACTIVITY_NULL.message), ErrorInfo.ACTIVITY_NULL.code);
                        }
                    }
                }
            });
        }

        @Override
        public void onHulkAdDestroy() {

        }

        @NonNull
        @Override
        public AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.KsRewardVideoAdCrawler(() -> Optional.fromNullable(ksRewardVideoAd));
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
        public void onReceive(@NonNull BiddingModel.BiddingResult biddingResult) {
            bidding.processBiddingResult(biddingResult, this);
        }
    }
}
