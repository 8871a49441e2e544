package org.brilaria.mediation.jd.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.splash.JadSplash;
import com.jd.ad.sdk.work.JadPlacementParams;

import sdk.common.internal.util.MessageFormats;
import ads.mediation.core.style.AdStyle;
import ads.mediation.core.ad.common.ActivityHolder;
import ads.mediation.core.ad.common.AdError;
import ads.mediation.core.ad.common.AdErrorType;
import sdk.core.base.common.util.ViewUtils;
import app.ads.core.ad.splash.AbstractSplashAd;
import ads.mediation.core.ad.base.AdConfig;
import ads.mediation.core.ad.base.AdLoadCallback;
import ads.mediation.core.ad.crawler.AdvertiserCrawler;

import ads.strings.core.codec.StringDecryptor;

import java.lang.ref.WeakReference;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

@SuppressLint("LongLogTag")
public class JdSplashExpressAd extends BaseCustomNetWork<AdConfig, AdLoadCallback> {
    public static final String TAG = StringDecryptor.decrypt("");
    public static final boolean DEBUG = false;
    public JDStaticSplashAd jdStaticSplashAd;

    @Override
    public boolean isSupport() {
        try {
            Class<?> cls = Class.forName(StringDecryptor.decrypt(""));
            return cls != null;
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public String getSourceParseTag() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String getSourceTag() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        JDInitHelper.init(context);
    }

    @Override
    public void loadAd(Context context, AdConfig config, AdLoadCallback callback) {
        jdStaticSplashAd = new JDStaticSplashAd(context, config, callback);
        jdStaticSplashAd.load();
    }

    @Override
    public void destroy() {
        if (jdStaticSplashAd != null) {
            jdStaticSplashAd.destroy();
        }
    }

    public static class JDStaticSplashAd extends AbstractSplashAd<View> {
        public JadSplash jadSplash;
        public View adView;
        public boolean isAdLoad;

        public JDStaticSplashAd(Context context, AdConfig config, AdLoadCallback callback) {
            super(context, config, callback);
        }

        @Override
        public long getExpiredTime() {
            return 30 * 60 * 1000;
        }

        @Override
        public boolean isExpired() {
            return super.isExpired();
        }

        @Override
        public AbstractSplashAd<View> onHulkAdSucceed(View view) {
            return this;
        }

        @Override
        public boolean onHulkAdError(AdError error) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {
            if (jadSplash != null) {
                jadSplash.destroy();
                jadSplash = null;
            }
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.SPLASH;
        }

        @Override
        public boolean isAllowAddCache() {
            return false;
        }

        @Override
        public boolean isAdLoaded() {
            return isAdLoad;
        }

        @Override
        public void show(ViewGroup container) {
            if (adView != null) {
                ViewUtils.detachFromParent(adView);
                container.addView(adView);
            }
        }

        @Override
        public void setContentAd(View view) {

        }

        @Override
        @NonNull
        public AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.JDSplashAdCrawler(() -> Optional.fromNullable(jadSplash));
        }

        @Override
        public void onHulkAdLoad() {
            if (!JDInitHelper.getInitStatus()) {
                JDInitHelper.init(mContext);
                AdErrorType errorType = AdErrorType.NOT_INITIALIZED;
                AdError error = new AdError(errorType.code, errorType.message);
                fail(error, error.message);
                return;
            }

            if (TextUtils.isEmpty(mPlacementId)) {
                AdErrorType errorType = AdErrorType.EMPTY_PLACEMENT;
                AdError error = new AdError(errorType.code, errorType.message);
                fail(error, error.message);
                return;
            }
            loadSplashAd(mPlacementId);
        }

        private void loadSplashAd(String unitId) {
            WeakReference<Activity> activityWeakReference = ActivityHolder.getInstance().getActivity();
            if (activityWeakReference == null || activityWeakReference.get() == null) {
                AdErrorType errorType = AdErrorType.NO_ACTIVITY;
                AdError error = new AdError(errorType.code, errorType.message);
                fail(error, error.message);
                return;
            }
            JadPlacementParams params = new JadPlacementParams.Builder()
                    .setPlacementId(unitId) // 广告位id
                    .setSize(ViewUtils.getScreenWidth(mContext), ViewUtils.getScreenHeight(mContext))
                    .setTolerateTime(3.5f)
                    .setSkipTime(5)
                    .setSplashAdClickAreaType(
                            3)
                    .build();
            JadListener adListener = new JadListener() {
                @Override
                public void onAdLoadFailed(int errorCode, String errorMsg) {
                    AdErrorType errorType = AdErrorType.LOAD_FAILED;
                    AdError adError = new AdError(errorType.code, errorType.message);
                    fail(adError, MessageFormats.format(sourceTypeTag, new StringBuilder(StringDecryptor.decrypt("")).append(errorCode).append(StringDecryptor.decrypt("")).append(errorMsg).append(StringDecryptor.decrypt("")).toString()));
                }

                @Override
                public void onAdLoadSuccess() {
                    if (jadSplash.getJadExtra() != null) {
                        // the price is read but not used
                        jadSplash.getJadExtra().getPrice();
                    }
                }

                @Override
                public void onAdRenderSuccess(View view) {
                    isAdLoad = true;
                    adView = view;
                    succeed(adView);
                }

                @Override
                public void onAdRenderFailed(int errorCode, String errorMsg) {
                    AdErrorType errorType = AdErrorType.RENDER_FAILED;
                    AdError adError = new AdError(errorType.code, errorType.message);
                    fail(adError, MessageFormats.format(sourceTypeTag, new StringBuilder(StringDecryptor.decrypt("")).append(errorCode).append(StringDecryptor.decrypt("")).append(errorMsg).append(StringDecryptor.decrypt("")).toString()));
                }

                @Override
                public void onAdExposure() {
                    notifyAdDisplayed();
                }

                @Override
                public void onAdClicked() {
                    notifyAdClicked();
                }

                @Override
                public void onAdDismissed() {
                    notifyAdSkip();
                }
            };
            jadSplash = new JadSplash(mContext, params, adListener);
            jadSplash.loadAd();
        }
    }
}
