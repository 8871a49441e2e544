package org.brilaria.mediation.jd.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.feed.JadFeed;
import com.jd.ad.sdk.work.JadPlacementParams;

import adsdk.mediation.core.ads.common.AdErrorCode;
import adsdk.mediation.core.ads.common.AdErrorInfo;
import adsdk.mediation.core.ads.common.CurrentActivityTracker;
import sdk.core.base.common.util.ViewUtils;
import adsdk.mediation.core.ads.crawler.BaseAdvertiserCrawler;
import adsdk.mediation.core.ads.nativead.BaseNativeAdLoader;
import adsdk.mediation.core.ads.nativead.BaseStaticNativeAd;
import adsdk.mediation.core.ads.nativead.NativeAdListener;
import adsdk.mediation.core.ads.nativead.NativeAdParameter;
import ads.mediation.core.base.nativead.NativeViewHolder;
import adsdk.mediation.core.design.AdStyle;
import adsdk.mediation.core.design.NativeAdDesign;
import sdk.common.internal.util.MessageFormats;

import codec.runtime.core.strings.Strings;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

@SuppressLint("LongLogTag")
public class JDNativeExpressAd extends BaseCustomNetWork<NativeAdParameter, NativeAdListener> {

    public static final String TAG = Strings.text("");
    public static boolean DEBUG = false;
    public JDNativeExpressAdLoader jdNativeExpressAdLoader;

    @Override
    public void destroy() {
        jdNativeExpressAdLoader.destroy();
    }

    @Override
    public String getSourceParseTag() {
        if (DEBUG) {
            Log.d(TAG, Strings.text(""));
        }
        return Strings.text("");
    }

    @Override
    public String getSourceTag() {
        if (DEBUG) {
            Log.d(TAG, Strings.text(""));
        }
        return Strings.text("");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        if (DEBUG) {
            Log.d(TAG, Strings.text(""));
        }
        JDInitHelper.init(context);
    }

    @Override
    public boolean isSupport() {
        if (DEBUG) {
            Log.d(TAG, Strings.text(""));
        }

        Class clazz = null;
        try {
            clazz = Class.forName(Strings.text(""));
            if (DEBUG) {
                Log.d(TAG, Strings.text("") + clazz);
            }
        } catch (Throwable e) {
            if (DEBUG) {
                Log.e(TAG, Strings.text(""), e);
            }
        }
        return clazz != null;
    }


    @Override
    public void loadAd(Context context, NativeAdParameter parameter, NativeAdListener listener) {
        jdNativeExpressAdLoader = new JDNativeExpressAdLoader(context, parameter, listener, getSourceParseTag());
        jdNativeExpressAdLoader.load();
    }


    public static class JDNativeExpressAdLoader extends BaseNativeAdLoader<View> {

        public JadFeed mJadFeed;
        public JadListener jadListenerDelegate;

        @Nullable
        public final String sourceTypeTag;

        public JDNativeExpressAdLoader(Context context, NativeAdParameter parameter, NativeAdListener listener, @Nullable String sourceTypeTag) {
            super(context, parameter, listener);
            this.sourceTypeTag = sourceTypeTag;

        }

        private void loadNativeAd(String idofAd) {
            if (DEBUG) {
                Log.d(Strings.text(""), Strings.text("") + idofAd);
            }

            WeakReference<Activity> activityWeakReference = CurrentActivityTracker.getInstance().getActivity();
            if (activityWeakReference == null || activityWeakReference.get() == null) {
                AdErrorCode errorCode = AdErrorCode.ACTIVITY_EMPTY;
                AdErrorInfo error = new AdErrorInfo(errorCode.code, errorCode.message);
                fail(error, error.message);
                return;
            }

            JadPlacementParams adSlot = new JadPlacementParams.Builder()
                    .setPlacementId(idofAd)
                    .setSize(ViewUtils.screenWidth(mContext), ViewUtils.screenWidth(mContext) / 360f * 237)
                    .setCloseHide(false)
                    .build();
            mJadFeed = new JadFeed(mContext, adSlot,
                    new JadListener() {
                        @Override
                        public void onAdLoadSuccess() {
                            if (DEBUG) {
                                Log.e(Strings.text(""), Strings.text(""));
                            }
                            if (mJadFeed != null && mJadFeed.getJadExtra() != null) {
                                int price = mJadFeed.getJadExtra().getPrice();
                                if (DEBUG) {
                                    Log.e(Strings.text(""), Strings.text("") + price);
                                }
                            }
                        }

                        @Override
                        public void onAdLoadFailed(int code, String error) {
                            if (DEBUG) {
                                Log.e(Strings.text(""), Strings.text("") + code + Strings.text("") + error + Strings.text(""));
                            }
                            AdErrorInfo errorInfo = new AdErrorInfo(AdErrorCode.LOAD_FAILED.code, AdErrorCode.LOAD_FAILED.message);
                            fail(errorInfo, MessageFormats.format(sourceTypeTag, Strings.text("") + code + Strings.text("") + error + Strings.text("")));
                        }

                        @Override
                        public void onAdRenderFailed(int code, String error) {
                            if (DEBUG) {
                                Log.e(Strings.text(""), Strings.text(""));
                            }
                            AdErrorInfo errorInfo = new AdErrorInfo(AdErrorCode.RENDER_FAILED.code, AdErrorCode.RENDER_FAILED.message);
                            fail(errorInfo, MessageFormats.format(sourceTypeTag, Strings.text("") + code + Strings.text("") + error + Strings.text("")));
                        }

                        @Override
                        public void onAdRenderSuccess(View view) {
                            if (DEBUG) {
                                Log.e(Strings.text(""), Strings.text(""));
                            }
                            succeed(view);
                        }

                        @Override
                        public void onAdExposure() {
                            if (DEBUG) {
                                Log.e(Strings.text(""), Strings.text(""));
                            }
                            if (jadListenerDelegate != null) {
                                jadListenerDelegate.onAdExposure();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            if (DEBUG) {
                                Log.e(Strings.text(""), Strings.text(""));
                            }
                            if (jadListenerDelegate != null) {
                                jadListenerDelegate.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            if (DEBUG) {
                                Log.e(Strings.text(""), Strings.text(""));
                            }
                            if (jadListenerDelegate != null) {
                                jadListenerDelegate.onAdDismissed();
                            }
                        }
                    });
            mJadFeed.loadAd();

        }


        @Override
        public void onHulkAdLoad() {

            if (!JDInitHelper.getInitStatus()) {
                JDInitHelper.init(mContext);
                AdErrorCode errorCode = AdErrorCode.INIT_NOT_READY;
                AdErrorInfo errorInfo = new AdErrorInfo(errorCode.code, errorCode.message);
                fail(errorInfo, errorInfo.message);
                return;
            }


            if (TextUtils.isEmpty(placementId)) {
                AdErrorCode errorCode = AdErrorCode.PLACEMENT_ID_EMPTY;
                AdErrorInfo errorInfo = new AdErrorInfo(errorCode.code, errorCode.message);
                fail(errorInfo, errorInfo.message);
                return;
            }
            loadNativeAd(placementId);

        }

        @Override
        public boolean onHulkAdError(AdErrorInfo errorInfo) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {
            if (mJadFeed != null) {
                mJadFeed.destroy();
                mJadFeed = null;
            }
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.NATIVE_EXPRESS;
        }

        @Override
        public BaseStaticNativeAd<View> onHulkAdSucceed(View view) {
            JDStaticNativeExpressAd expressAd = new JDStaticNativeExpressAd(mContext, this, mJadFeed, view);
            jadListenerDelegate = expressAd;
            return expressAd;
        }

    }

    public static class JDStaticNativeExpressAd extends BaseStaticNativeAd<View> implements JadListener {

        public JadFeed mJadFeed;
        public View mAdView;
        public Context mContext;

        public JDStaticNativeExpressAd(Context context, BaseNativeAdLoader adParameter, @NonNull JadFeed jadFeed, @Nullable View expressAdView) {
            super(context, adParameter, expressAdView);
            mJadFeed = jadFeed;
            mAdView = expressAdView;
            mContext = context;
        }

        @NonNull
        @Override
        public BaseAdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.JDNativeExpressAdCrawler(() -> Optional.fromNullable(mJadFeed));
        }

        @Override
        public void setContentNative(@Nullable View view) {
            if (view != null) {
                NativeAdDesign nativeAdDesign = mBaseAdParameter.nativeAdDesign;
                if (nativeAdDesign == null) {
                    nativeAdDesign = NativeAdDesign.DEFAULT;
                }

                BaseStaticNativeAd.ContentBuilder builder = new BaseStaticNativeAd.ContentBuilder(this, mBaseAdParameter);
                builder.setBanner(false);
                builder.setExpress(true);
                builder.setNativeAdDesign(nativeAdDesign);

                builder.setTitle(Strings.text(""));
                builder.setText("");
                builder.setCallToAction("");
                builder.setIconImageUrl("");
                builder.setMainImageUrl("");

                builder.build();
            }
        }

        @Override
        public void onPrepare(NativeViewHolder viewHolder, @Nullable List<View> creativeViewList) {
            if (DEBUG) {
                Log.d(Strings.text(""), Strings.text("") + Thread.currentThread().getName());
            }
            notifyCallShowAd();
            if (viewHolder == null) {
                return;
            }
            if (mAdView == null) {
                return;
            }
            if (viewHolder.container == null) {
                return;
            }
            if (viewHolder.container.getChildAt(0) != null) {
                viewHolder.container.getChildAt(0).setVisibility(View.GONE);
            }
            if (viewHolder.container.getChildAt(1) != null) {
                viewHolder.container.removeViewAt(1);
            }
            if (viewHolder.container.getVisibility() != View.VISIBLE) {
                viewHolder.container.setVisibility(View.VISIBLE);
            }

            //动态视图
            if (mAdView != null) {
                ViewUtils.removeFromParent(mAdView);
                viewHolder.container.removeAllViews();
                viewHolder.container.addView(mAdView);
            }

        }

        @Override
        public void onDestroy() {
            if (DEBUG) {
                Log.d(Strings.text(""), Strings.text(""));
            }
            mJadFeed = null;
            mAdView = null;
            mContext = null;
        }

        @Override
        public long getExpiredTime() {
            return 30 * 60 * 1000L;
        }

        @Override
        public void showDislikeDialog() {

        }

        @Override
        public void onAdLoadSuccess() {

        }

        @Override
        public void onAdLoadFailed(int code, String error) {

        }

        @Override
        public void onAdRenderSuccess(View view) {

        }

        @Override
        public void onAdRenderFailed(int code, String error) {

        }

        @Override
        public void onAdExposure() {
            notifyAdImpressed();
        }

        @Override
        public void onAdClicked() {
            notifyAdClicked();
        }

        @Override
        public void onAdDismissed() {
            notifyAdDismissed();
        }
    }

}
