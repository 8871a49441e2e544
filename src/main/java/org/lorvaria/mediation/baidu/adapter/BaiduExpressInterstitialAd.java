package org.lorvaria.mediation.baidu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.google.common.base.Optional;

import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.service.ServiceLocator;
import adsdk.mediation.core.service.InitCallback;
import jalrito.solsaro.deassof.sajajailo.dosf.BaseAd;
import adsdk.mediation.core.ad.base.AdLoadListener;
import adsdk.mediation.core.ad.common.AdError;
import adsdk.mediation.core.ad.common.AdErrorType;
import adsdk.mediation.core.ad.common.ActivityTracker;
import adsdk.mediation.core.ad.base.BaseAdModel;
import adsdk.mediation.core.ad.crawler.AdvertiserCrawler;
import adsdk.mediation.core.style.AdStyle;
import adsdk.mediation.core.bidding.BidResponse;

import textcodec.strings.core.table.StringTable;

import java.lang.ref.WeakReference;

import org.lorvaria.mediation.baidu.AdvertiserCrawlers;
import org.lorvaria.mediation.baidu.BaiduInitializer;
import org.lorvaria.mediation.baidu.activity.CarrierForDialog;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;

@SuppressLint("LongLogTag")
public class BaiduExpressInterstitialAd extends BaseCustomNetWork<BaseAdModel, AdLoadListener> {
    public static final boolean DEBUG = false;
    public static final String TAG = StringTable.lookup("");

    public BaiduStaticExpressInterstitialAd mBaiduStaticExpressInterstitialAd;

    @Override
    public void destroy() {
        if (mBaiduStaticExpressInterstitialAd != null) {
            mBaiduStaticExpressInterstitialAd.destroy();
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
                mBaiduStaticExpressInterstitialAd = new BaiduStaticExpressInterstitialAd(context,
                        interstitialRequestParameter, customEventListener);
                mBaiduStaticExpressInterstitialAd.load();

            }

            @Override
            public void onFailure() {
                AdError adError = new AdError(AdErrorType.INIT_FAILED.code, AdErrorType.INIT_FAILED.msg);
                customEventListener.onFailed(adError, null);
            }
        });

    }

    public static class BaiduStaticExpressInterstitialAd extends BaseAd<ExpressInterstitialAd> {
        public ExpressInterstitialAd mExpressInterstitialAd;
        public boolean isAdLoaded;  //广告是否加载完成.
        @Nullable
        public Integer adIdentity = null;
        public final BaiduAdBidding bidding;

        public BaiduStaticExpressInterstitialAd(Context context, BaseAdModel requestParameter, final AdLoadListener listener) {
            super(context, requestParameter, listener);
            this.mContext = context;
            bidding = BaiduAdBidding.ofExpressInterstitialAd(
                    () -> Optional.fromNullable(mExpressInterstitialAd)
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
            return false;
        }

        @Override
        public boolean onHulkAdError(AdError error) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {
            if (mExpressInterstitialAd != null) {
                mExpressInterstitialAd = null;
            }
        }


        private void loadInteractionAd(String soltId) {

            if (mContext == null) {
                AdError adError = new AdError(AdErrorType.CONTEXT_NULL.code, AdErrorType.CONTEXT_NULL.msg);
                fail(adError, adError.message);
                return;
            }
            Context applicationContext = mContext.getApplicationContext();

            mExpressInterstitialAd = new ExpressInterstitialAd(applicationContext, soltId);
            mExpressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {

                public void onAdFailed(int errCode, String message) {
                    AdError adError = null;
                    if (TextUtils.isEmpty(message)) {
                        adError = new AdError(AdErrorType.AD_FAILED.code, AdErrorType.AD_FAILED.msg);
                    } else {
                        adError = new AdError(message, StringTable.lookup(""),
                                StringTable.lookup("").concat(String.valueOf(errCode)), message);
                    }
                    fail(adError, MessageFormats
                            .format(sourceTypeTag, new StringBuilder(StringTable.lookup("")).append(errCode)
                                            .append(StringTable.lookup("")).append(message)
                                            .append(StringTable.lookup(""))
                                            .toString()
                            )
                    );

                }

                @Override
                public void onAdCacheFailed() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }

                public void onADLoaded() {
                    isAdLoaded = true;
                    succeed(mExpressInterstitialAd);
                }

                public void onAdCacheSuccess() {

                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onAdClick() {
                    CarrierForDialog.onAdStateChanged(adIdentity, CarrierForDialog.AdStateChangedListener::onAdClick);
                    notifyAdClicked();
                }

                public void onAdClose() {
                    CarrierForDialog.onAdStateChanged(adIdentity, CarrierForDialog.AdStateChangedListener::onAdClose);
                    notifyAdDismissed();
                }

                public void onADExposed() {
                    CarrierForDialog.onAdStateChanged(adIdentity, CarrierForDialog.AdStateChangedListener::onADExposed);
                    notifyAdDisplayed();
                }

                public void onADExposureFailed() {
                    CarrierForDialog.onAdStateChanged(adIdentity, CarrierForDialog.AdStateChangedListener::onADExposureFailed);
                }

                @Override
                public void onLpClosed() {

                }


                @Override
                public void onNoAd(int errCode, String message) {
                    final AdError adError = new AdError(AdErrorType.NO_AD.code, AdErrorType.NO_AD.msg);
                    fail(adError, MessageFormats.format(sourceTypeTag, new StringBuilder(StringTable.lookup("")).append(errCode)
                            .append(StringTable.lookup(""))
                            .append(message).append(StringTable.lookup("")).toString()));

                }

            });
            mExpressInterstitialAd.load();

        }




        @Override
        public boolean isExpired() {
            return super.isExpired();
        }

        @Override
        public BaseAd<ExpressInterstitialAd> onHulkAdSucceed(ExpressInterstitialAd expressInterstitialAd) {
            this.mExpressInterstitialAd = expressInterstitialAd;
            return this;
        }

        @Override
        public void setContentAd(ExpressInterstitialAd expressInterstitialAd) {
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
            notifyCallShowAd();

            ExpressInterstitialAd expressInterstitialAd = mExpressInterstitialAd;
            if (expressInterstitialAd != null && isAdLoaded) {
                isAdLoaded = false;
                Context context = mContext;
                WeakReference<Activity> activityRef = ActivityTracker.getInstance().getActivity();
                Activity appActivity = null;
                if (activityRef != null) {
                    appActivity = activityRef.get();
                }
                final CarrierForDialog.DialogAd ad = expressInterstitialAd::show;
                if (appActivity != null) {
                    adIdentity = CarrierForDialog.show(appActivity, ad, mBaseAdParameter);
                } else if (context != null) {
                    adIdentity = CarrierForDialog.show(context, ad, mBaseAdParameter);
                }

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
            return new AdvertiserCrawlers.ExpressInterstitialAdCrawler(
                    () -> Optional.fromNullable(mExpressInterstitialAd)
            );
        }
    }


}
