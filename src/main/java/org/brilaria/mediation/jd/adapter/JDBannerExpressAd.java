package org.brilaria.mediation.jd.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.banner.JadBanner;
import com.jd.ad.sdk.work.JadPlacementParams;

import sdk.common.internal.util.MessageFormats;
import mediation.sdk.core.ads.crawler.AdvertiserCrawler;
import mediation.sdk.core.ads.util.ActivityTracker;
import mediation.sdk.core.ads.util.AdError;
import mediation.sdk.core.ads.util.AdErrorCode;
import sdk.core.base.common.util.ViewUtils;
import mediation.sdk.core.ads.loader.AdRequest;
import mediation.sdk.core.ads.loader.BaseAdLoader;
import mediation.sdk.core.ads.loader.NativeAd;
import ads.mediation.core.base.nativead.NativeViewHolder;
import mediation.sdk.core.ads.loader.AdLoadListener;
import mediation.sdk.core.style.AdStyle;
import mediation.sdk.core.style.AdType;

import stringcodec.runtime.core.decoder.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

@SuppressLint("LongLogTag")
public class JDBannerExpressAd extends BaseCustomNetWork<AdRequest, AdLoadListener> {

    public static final String TAG = StringDecoder.decode("");
    public static boolean DEBUG = false;

    public JDBannerExpressAdLoader jdBannerExpressAdLoader;

    @Override
    public void init(@NonNull Context context) {
        super.init(context);
        if (DEBUG) Log.d(TAG, StringDecoder.decode(""));
        JDInitHelper.init(context);
    }

    @Override
    public void loadAd(@NonNull Context context, @NonNull AdRequest hulkAdRequest, @NonNull AdLoadListener loadListener) {
        jdBannerExpressAdLoader = new JDBannerExpressAdLoader(context, hulkAdRequest, loadListener, getSourceParseTag());
        jdBannerExpressAdLoader.load();
    }

    @Override
    public String getSourceParseTag() {

        if (DEBUG) Log.d(TAG, StringDecoder.decode(""));

        return StringDecoder.decode("");
    }

    @Override
    public String getSourceTag() {
        if (DEBUG) Log.d(TAG, StringDecoder.decode(""));
        return StringDecoder.decode("");
    }

    @Override
    public boolean isSupport() {
        if (DEBUG) Log.d(TAG, StringDecoder.decode(""));
        Class clazz;
        try {
            clazz = Class.forName(StringDecoder.decode(""));
            if (DEBUG) Log.d(TAG, StringDecoder.decode("") + clazz);
        } catch (Throwable e) {
            if (DEBUG) Log.e(TAG, StringDecoder.decode(""), e);
            return false;
        }
        return clazz != null;
    }

    @Override
    public void destroy() {

        jdBannerExpressAdLoader.destroy();
    }

    public static class JDBannerExpressAdLoader extends BaseAdLoader<View> {

        @Nullable
        public final String sourceTypeTag;

        public JDBannerExpressAdLoader(@NonNull Context context, @NonNull AdRequest adRequest, @NonNull AdLoadListener
                adLoadListener, @Nullable String sourceTypeTag) {
            super(context, adRequest, adLoadListener);
            this.sourceTypeTag = sourceTypeTag;
        }

        public JadBanner mJadBanner;

        @Override
        public void onHulkAdDestroy() {
            if (mJadBanner != null) {
                mJadBanner.destroy();
                mJadBanner = null;
            }
        }

        @Override
        public void onHulkAdLoad() {
            if (!JDInitHelper.getInitStatus()) {
                JDInitHelper.init(mContext);
                AdError adError = new AdError(AdErrorCode.NOT_INITIALIZED.code, AdErrorCode.NOT_INITIALIZED.name);
                fail(adError, adError.message);
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                AdError adError = new AdError(AdErrorCode.EMPTY_PLACEMENT_ID.code, AdErrorCode.EMPTY_PLACEMENT_ID.name);
                fail(adError, adError.message);
                return;
            }
            loadBannerAd(placementId);
        }

        private void loadBannerAd(String codeId) {
            if (DEBUG)
                Log.d(TAG,
                        StringDecoder.decode("")
                                .concat(String.valueOf(codeId)));

            WeakReference<Activity> tempCurrentActivity =
                    ActivityTracker.getInstance().getActivity();
            if (tempCurrentActivity == null || tempCurrentActivity.get() == null) {
                AdError adError = new AdError(AdErrorCode.NO_ACTIVITY.code, AdErrorCode.NO_ACTIVITY.name);
                fail(adError, adError.message);
                return;
            }
            // Banner spans the screen width with half of it as height
            JadPlacementParams jadPlacementParams = new JadPlacementParams.Builder().setPlacementId
                    (codeId).setSize(ViewUtils.getScreenWidth(mContext), ViewUtils.getScreenWidth(mContext) / 2f).setCloseHide(false).build();
            JadBanner jadBanner = new JadBanner(mContext, jadPlacementParams, new JadListener() {
                @Override
                public void onAdLoadSuccess() {
                    if (DEBUG) Log.e(TAG, StringDecoder.decode(""));
                    if (mJadBanner != null) {
                        if (mJadBanner.getJadExtra() != null) {
                            if (DEBUG) {
                                int price = mJadBanner.getJadExtra().getPrice();

                                Log.e(TAG, StringDecoder.decode("") + price);
                            }
                        }
                    }
                }

                @Override
                public void onAdLoadFailed(int errorCode, String errorMsg) {
                    if (DEBUG)
                        Log.e(TAG,
                                new StringBuilder(StringDecoder.decode(""))
                                        .append(errorCode)
                                        .append(StringDecoder.decode(""))
                                        .append(errorMsg)
                                        .append(StringDecoder.decode("")).toString());
                    AdError adError = new AdError(AdErrorCode.LOAD_FAILED.code, AdErrorCode.LOAD_FAILED.name);
                    fail(adError, MessageFormats.format(sourceTypeTag,
                            new StringBuilder(StringDecoder.decode(""))
                                    .append(errorCode)
                                    .append(StringDecoder.decode(""))
                                    .append(errorMsg)
                                    .append(StringDecoder.decode("")).toString()));
                }

                @Override
                public void onAdRenderSuccess(View bannerView) {
                    if (DEBUG) Log.e(TAG, StringDecoder.decode(""));
                    succeed(bannerView);
                }

                @Override
                public void onAdRenderFailed(int code, String errorMsg) {
                    if (DEBUG)
                        Log.e(TAG, StringDecoder.decode(""));
                    AdError adError = new AdError(AdErrorCode.RENDER_FAILED.code, AdErrorCode.RENDER_FAILED.name);
                    fail(adError, MessageFormats.format(sourceTypeTag,
                            new StringBuilder(StringDecoder.decode(""))
                                    .append(code)
                                    .append(StringDecoder.decode(""))
                                    .append(errorMsg)
                                    .append(StringDecoder.decode("")).toString()));
                }

                @Override
                public void onAdExposure() {
                    if (DEBUG) Log.e(TAG, StringDecoder.decode(""));
                    if (jadListenerDelegate != null) {
                        jadListenerDelegate.onAdExposure();
                    }
                }

                @Override
                public void onAdDismissed() {
                    if (DEBUG) Log.e(TAG, StringDecoder.decode(""));
                    if (jadListenerDelegate != null) {
                        jadListenerDelegate.onAdDismissed();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (DEBUG) Log.e(TAG, StringDecoder.decode(""));
                    if (jadListenerDelegate != null) {
                        jadListenerDelegate.onAdClicked();
                    }

                }
            });
            this.mJadBanner = jadBanner;
            jadBanner.loadAd();
        }

        @Override
        public NativeAd<View> onHulkAdSucceed(View hulkBannerView) {
            JDStaticBannerExpressAd nativeAd = new JDStaticBannerExpressAd(mContext, this, mJadBanner, hulkBannerView);
            this.jadListenerDelegate = nativeAd;
            return nativeAd;
        }

        @Override
        public boolean onHulkAdError(AdError error) {
            return false;
        }

        @Override
        public AdType onHulkAdStyle() {
            return AdType.BANNER;
        }

        public JadListener jadListenerDelegate;
    }

    public static class JDStaticBannerExpressAd extends NativeAd<View> implements JadListener {

        public JadBanner mJadBanner;
        public View mAdView;
        public Context mContext;

        public JDStaticBannerExpressAd(@NonNull Context context, @NonNull BaseAdLoader adLoader, @NonNull JadBanner
                jadBanner, @Nullable View adView) {
            super(context, adLoader, adView);
            this.mJadBanner = jadBanner;
            this.mAdView = adView;
            this.mContext = context;
        }

        @Override
        public void onAdLoadSuccess() {
        }

        @Override
        public void onAdLoadFailed(int i, String s) {
        }

        @Override
        public void onAdRenderSuccess(View view) {
        }

        @Override
        public void onAdRenderFailed(int i, String s) {
        }

        @Override
        public void onAdExposure() {
            notifyAdImpressed();
        }

        @Override
        public void onAdDismissed() {
            notifyAdDismissed();
        }

        @Override
        public void onAdClicked() {
            notifyAdClicked();
        }

        @Override
        public void onDestroy() {
            if (DEBUG) Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            mJadBanner = null;
            mAdView = null;
            mContext = null;
            setNativeEventListener(null);
        }

        @Override
        public void setContentNative(@Nullable View contentNative) {
            if (contentNative != null) {

                AdStyle rerunAdStyle = this.mBaseAdParameter.adStyle == null ? AdStyle.DEFAULT : this.mBaseAdParameter.adStyle;
                AdBuilder adBuilder = new AdBuilder(this, this.mBaseAdParameter);
                adBuilder.closeable(false);
                adBuilder.fullScreen(true);
                adBuilder.adStyle(rerunAdStyle);
                adBuilder.sourceTag(StringDecoder.decode(""));
                adBuilder.brand("");
                adBuilder.mainImageUrl("");
                adBuilder.title("");
                adBuilder.iconUrl("");
                adBuilder.build();
            }
        }

        @Override
        public long getExpiredTime() {
            return DateUtils.MINUTE_IN_MILLIS * 30;
        }

        @Override
        public void onPrepare(NativeViewHolder nativeViewHolder, @Nullable List<View> clickViewList) {
            if (DEBUG)
                Log.d(StringDecoder.decode(""),
                        StringDecoder.decode("")
                                .concat(Thread.currentThread()
                                        .getName()));
            notifyCallShowAd();
            if (nativeViewHolder != null && mAdView != null) {
                ViewGroup container = nativeViewHolder.adContainer;
                if (container == null) {
                    return;
                }

                // Hide the placeholder and drop any previous ad view before adding the banner
                if (nativeViewHolder.adContainer.getChildAt(0) != null) {
                    nativeViewHolder.adContainer.getChildAt(0).setVisibility(View.GONE);
                }

                if (nativeViewHolder.adContainer.getChildAt(1) != null) {
                    nativeViewHolder.adContainer.removeViewAt(1);
                }

                if (nativeViewHolder.adContainer.getVisibility() != View.VISIBLE) {
                    nativeViewHolder.adContainer.setVisibility(View.VISIBLE);
                }

                if (mAdView != null) {


                    ViewUtils.removeFromParent(mAdView);
                    nativeViewHolder.adContainer.removeAllViews();
                    nativeViewHolder.adContainer.addView(mAdView);

                }
            }
        }

        @NonNull
        @Override
        public AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.JDBannerAdCrawler(() -> Optional.fromNullable(mJadBanner));
        }

        @Override
        public void showDislikeDialog() {

        }

    }


}
