package org.lorvaria.mediation.kwad.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.bidding.BiddingModel;
import adsdk.mediation.core.service.InitHelper;
import adsdk.mediation.core.service.ServiceLocator;
import adsdk.mediation.core.style.AdStyle;
import adsdk.mediation.core.ad.crawler.AdvertiserCrawler;
import adsdk.mediation.core.ad.common.AdError;
import adsdk.mediation.core.ad.common.ErrorInfo;
import app.ads.core.ad.splash.AbstractSplashAd;
import adsdk.mediation.core.ad.splash.SplashListener;
import adsdk.mediation.core.ad.splash.SplashRequest;

import stringcrypt.runtime.decode.util.StringCrypt;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.kwad.AdvertiserCrawlers;
import org.lorvaria.mediation.kwad.KwadInitializer;
import org.lorvaria.mediation.kwad.adapter.util.Converts;

@SuppressLint("LongLogTag")
public class KwadSplashAd extends BaseCustomNetWork<SplashRequest, SplashListener> {
    public static final boolean DEBUG = false;
    public static final String TAG = StringCrypt.decode("");

    public KwadStaticSplashAd mSplashAd;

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
    public void loadAd(Context context, SplashRequest splashRequestParameter, SplashListener customEventListener) {
        ServiceLocator.get(KwadInitializer.class)
                .initialize(context, new InitHelper.Callback() {
                    @Override
                    public void onSuccess() {
                        mSplashAd = new KwadStaticSplashAd(context, splashRequestParameter, customEventListener);
                        mSplashAd.load();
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
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
    }

    public static class KwadStaticSplashAd extends AbstractSplashAd<KsSplashScreenAd> {
        public static final int AD_TIMEOUT = 3000;
        public boolean isAdLoad = false;
        public boolean isAdSkip = false;
        public KsSplashScreenAd splashAd;
        public final KwadAdBidding bidding;

        public KwadStaticSplashAd(Context mContext, SplashRequest splashRequestParameter, SplashListener customEventListener) {
            super(mContext, splashRequestParameter, customEventListener);
            this.mContext = mContext;
            bidding = KwadAdBidding.ofKsSplashScreenAd(() -> Optional.fromNullable(splashAd));
        }

        @Override
        public long getExpiredTime() {
            return 3 * 3600000L;
        }

        @Override
        public boolean isAllowAddCache() {
            return true;
        }

        @Override
        public boolean onHulkAdError(AdError adError) {
            return false;
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.SPLASH;
        }

        @Override
        public AbstractSplashAd<KsSplashScreenAd> onHulkAdSucceed(KsSplashScreenAd ksNativeMax) {
            return this;
        }

        @Override
        public void onHulkAdLoad() {

            long placementId;

            try {
                placementId = Long.parseLong(mPlacementId);
            } catch (NumberFormatException e) {
                AdError error = new AdError(ErrorInfo.INVALID_PLACEMENT_ID.code, ErrorInfo.INVALID_PLACEMENT_ID.message);
                fail(error, error.description);
                return;
            }

            KsScene scene = new KsScene.Builder(placementId).build();

            KsLoadManager loadManager = KsAdSDK.getLoadManager();

            loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

                @Override
                public void onError(final int code, final String msg) {
                    AdError error = Converts.convertErrorCode(code, msg);

                    fail(error, MessageFormats.format(KwadStaticSplashAd.this.sourceTypeTag, StringCrypt.decode("") + code + StringCrypt.decode("") + msg + StringCrypt.decode("")));
                }

                @Override
                public void onRequestResult(int adNumber) {
                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                    splashAd = ksSplashScreenAd;

                    if (mBaseAdParameter != null) {
                        mBaseAdParameter.ecpm = splashAd.getECPM();
                    }

                    succeed(ksSplashScreenAd);

                    isAdLoad = true;
                }
            });
        }

        @Override
        public void onHulkAdDestroy() {
        }

        @Override
        public boolean isAdLoaded() {
            return isAdLoad && splashAd != null;
        }

        @NonNull
        @Override
        public AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.KsSplashScreenAdCrawler(() -> Optional.fromNullable(splashAd));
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
        public void setContentAd(KsSplashScreenAd mFacebookAd) {
        }

        @Override
        public void show(ViewGroup viewGroup) {

            if (viewGroup == null) {
                return;
            }

            notifyCallShowAd();
            viewGroup.removeAllViews();

            View view = splashAd.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {

                public boolean isSkipClicked = false;

                @Override
                public void onAdClicked() {
                    notifyAdClicked();
                }

                @Override
                public void onAdShowError(int code, String msg) {
                    notifyAdSkip();
                }

                @Override
                public void onAdShowStart() {
                    notifyAdDisplayed();
                }

                @Override
                public void onAdShowEnd() {
                    if (isSkipClicked) {
                        return;
                    }
                    notifyAdTimeOver();
                }

                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }

                @Override
                public void onDownloadTipsDialogCancel() {
                }

                @Override
                public void onSkippedAd() {

                    isSkipClicked = true;

                    notifyAdSkip();
                }
            });

            if (view == null) {
                notifyAdSkip();
                return;
            }

            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            viewGroup.addView(view);
        }

        @Override
        public void onReceive(@NonNull BiddingModel.BiddingResult biddingResult) {
            bidding.processBiddingResult(biddingResult, this);
        }
    }
}
