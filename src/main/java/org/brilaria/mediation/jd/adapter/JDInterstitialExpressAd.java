package org.brilaria.mediation.jd.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.interstitial.JadInterstitial;
import com.jd.ad.sdk.work.JadPlacementParams;

import sdk.common.internal.util.MessageFormats;
import ads.mediation.core.style.AdStyle;
import ads.mediation.core.base.ad.BaseStaticAd;
import ads.mediation.core.base.ad.AdConfig;
import ads.mediation.core.base.common.AdError;
import ads.mediation.core.base.common.DataContainer;
import ads.mediation.core.base.common.ErrorCode;
import sdk.core.base.common.util.ViewUtils;
import ads.mediation.core.base.crawler.AdvertiserCrawler;
import adsdk.mediation.core.ad.base.BaseAdModel;

import text.secure.core.codec.StringDecoder;

import java.lang.ref.WeakReference;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

@SuppressLint("LongLogTag")
public class JDInterstitialExpressAd extends BaseCustomNetWork<BaseAdModel, AdConfig> {

    public JDStaticInterstitialExpressAd jdStaticInterstitialExpressAd;

    public static final boolean DEBUG = false;
    public static final String TAG = StringDecoder.decode("");

    @Override
    public void loadAd(Context context, BaseAdModel baseAdModel, AdConfig adConfig) {
        jdStaticInterstitialExpressAd = new JDStaticInterstitialExpressAd(context, baseAdModel, adConfig);
        jdStaticInterstitialExpressAd.load();
    }

    @Override
    public String getSourceParseTag() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSourceTag() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isSupport() {
        boolean supported;
        try {
            Class.forName(StringDecoder.decode(""));
            supported = true;
        } catch (Throwable e) {
            supported = false;
        }

        return supported;
    }


    @Override
    public void destroy() {
        if (jdStaticInterstitialExpressAd != null) {
            jdStaticInterstitialExpressAd.destroy();
        }
    }

    public static class JDStaticInterstitialExpressAd extends BaseStaticAd<JadInterstitial> {

        public JadInterstitial mJadInterstitial;
        public boolean isAdLoaded;

        public JDStaticInterstitialExpressAd(Context context, BaseAdModel baseAdModel, AdConfig adConfig) {
            super(context, baseAdModel, adConfig);
        }

        @Override
        public BaseStaticAd<JadInterstitial> onHulkAdSucceed(JadInterstitial jadInterstitial) {
            this.mJadInterstitial = jadInterstitial;
            return this;
        }

        @Override
        public void setContentAd(JadInterstitial contentAd) {

        }


        @Override
        public boolean onHulkAdError(AdError error) {
            return false;
        }

        @Override
        public void onHulkAdLoad() {
            if (!JDInitHelper.getInitStatus()) {
                JDInitHelper.init(mContext);
                ErrorCode errorCode = ErrorCode.NOT_INITIALIZED;
                AdError error = new AdError(errorCode.code, errorCode.message);
                fail(error, error.description);
                return;
            }

            if (TextUtils.isEmpty(this.mPlacementId)) {
                ErrorCode errorCode = ErrorCode.PLACEMENT_ID_EMPTY;
                AdError error = new AdError(errorCode.code, errorCode.message);
                fail(error, error.description);
                return;
            }
            loadInteractionAd(mPlacementId);
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.INTERSTITIAL;
        }



        @Override
        public boolean isExpired() {
            return super.isExpired();
        }

        @Override
        public long getExpiredTime() {
            return 30 * 60 * 1000;
        }

        @Override
        public boolean isVideoType() {
            return false;
        }

        @Override
        public boolean isAdLoaded() {
            return isAdLoaded;
        }

        @Override
        public void show() {
            WeakReference<Activity> activity = DataContainer.getInstance().getActivity();
            if (activity == null || activity.get() == null) {
                ErrorCode errorCode = ErrorCode.ACTIVITY_EMPTY;
                AdError error = new AdError(errorCode.code, errorCode.message);
                fail(error, error.description);
            } else {
                mJadInterstitial.showInterstitialAd(activity.get());
            }
        }

        @Override
        public void onHulkAdDestroy() {
            if (mJadInterstitial != null) {
                mJadInterstitial.destroy();
                mJadInterstitial = null;
            }
        }

        @NonNull
        @Override
        public AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.JDInterstitialAdCrawler(() -> Optional.fromNullable(mJadInterstitial));
        }


        private void loadInteractionAd(String posId) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode("").concat(String.valueOf(posId)));
            // Screen-wide interstitial with a 2:3 width-to-height ratio
            JadPlacementParams placementParams = new JadPlacementParams.Builder()
                    .setPlacementId(posId)
                    .setSize(ViewUtils.getScreenWidth(mContext), ((float) ViewUtils.getScreenWidth(mContext)) * 3 / 2)
                    .build();


            mJadInterstitial = new JadInterstitial(
                    mContext,
                    placementParams,
                    new JadListener() {
                        @Override
                        public void onAdLoadSuccess() {
                            if (mJadInterstitial != null) {
                                mJadInterstitial.getJadExtra();
                            }
                        }

                        @Override
                        public void onAdRenderSuccess(View view) {
                            isAdLoaded = true;
                            succeed(mJadInterstitial);

                        }

                        @Override
                        public void onAdRenderFailed(int code, String msg) {
                            ErrorCode errorCode = ErrorCode.RENDER_FAILED;
                            AdError error = new AdError(errorCode.code, StringDecoder.decode(""));
                            fail(error, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + code + StringDecoder.decode("") + msg + StringDecoder.decode("")));
                        }

                        @Override
                        public void onAdLoadFailed(int code, String msg) {
                            ErrorCode errorCode = ErrorCode.LOAD_FAILED;
                            AdError error = new AdError(errorCode.code, errorCode.message);
                            fail(error, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + code + StringDecoder.decode("") + msg + StringDecoder.decode("")));
                        }

                        @Override
                        public void onAdExposure() {
                            notifyAdExposure();
                        }

                        @Override
                        public void onAdClicked() {
                            notifyAdClicked();
                        }

                        @Override
                        public void onAdDismissed() {
                            notifyAdDismissed();
                        }
                    });

            mJadInterstitial.loadAd();
        }

    }

    @Override
    public void init(Context context) {
        super.init(context);
        JDInitHelper.init(context);
    }
}
