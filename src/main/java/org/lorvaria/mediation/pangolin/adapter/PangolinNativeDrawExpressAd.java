package org.lorvaria.mediation.pangolin.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.common.base.Optional;

import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.stats.AdCache;
import misadex.mobile.sdk.events.AsyncEventSender;
import adsdk.mediation.core.stats.ReportEvent;
import adsdk.mediation.core.stats.resolve.ResolvedAdData;
import adsdk.mediation.core.service.InitCallback;
import adsdk.mediation.core.service.ServiceRegistry;
import adsdk.mediation.core.ad.crawler.AdvertiserCrawler;
import adsdk.mediation.core.ad.common.ActivityTracker;
import adsdk.mediation.core.ad.common.AdError;
import adsdk.mediation.core.ad.common.ErrorCode;
import adsdk.mediation.core.ad.nativead.BaseNativeAd;
import adsdk.mediation.core.ad.nativead.BaseNativeLoader;
import adsdk.mediation.core.ad.nativead.LoadListener;
import adsdk.mediation.core.ad.nativead.NativeLoadParams;
import ads.mediation.core.base.nativead.NativeViewHolder;
import adsdk.mediation.core.type.AdStyle;
import adsdk.mediation.core.type.AdType;

import strcodec.runtime.base.decoder.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.pangolin.AdvertiserCrawlers;
import org.lorvaria.mediation.pangolin.PangolinInitializer;
import org.lorvaria.mediation.pangolin.init.TTAdManagerHolder;

@SuppressLint("LongLogTag")
public class PangolinNativeDrawExpressAd extends BaseCustomNetWork<NativeLoadParams, LoadListener> {

    public static final String TAG = StringDecoder.decode("");

    public static final boolean DEBUG = false;

    public PangolinDrawNativeExpressLoader pangoLinDrawNativeExpressLoader;

    @Override
    public void init(Context context) {
        super.init(context);
        ServiceRegistry.get(PangolinInitializer.class).init(context);
    }


    @Override
    public void loadAd(final Context context, final NativeLoadParams nativeRequestParameter, final LoadListener customEventListener) {
        ServiceRegistry.get(PangolinInitializer.class).initialize(context, new InitCallback.Listener() {
            @Override
            public void onSuccess() {
                pangoLinDrawNativeExpressLoader = new PangolinDrawNativeExpressLoader(context, nativeRequestParameter, customEventListener,  getSourceParseTag());
                pangoLinDrawNativeExpressLoader.load();
            }

            @Override
            public void onFailure() {
                AdError adError = new AdError(ErrorCode.INIT_FAILED.message, ErrorCode.INIT_FAILED.name);
                customEventListener.onError(adError, null);
            }
        });
    }

    @Override
    public String getSourceTag() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSourceParseTag() {
            return StringDecoder.decode("");
    }

    @Override
    public boolean isSupport() {
        try {
            Class<?> aClass = Class.forName(StringDecoder.decode(""));
            return aClass != null;
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public void destroy() {
        if (pangoLinDrawNativeExpressLoader != null) {
            pangoLinDrawNativeExpressLoader.destroy();
        }
    }

    public static class PangolinDrawNativeExpressLoader extends BaseNativeLoader<TTNativeExpressAd> {

        public Context mContext;

        public NativeLoadParams mLoadAdBase;

        public TTAdNative mTTAdNative;

        public PangolinDrawExStaticNativeAd mPangolinDrawExStaticNativeAd;

        @Nullable
        public final String sourceTypeTag;

        public PangolinDrawNativeExpressLoader(Context context, NativeLoadParams loadAdBase, LoadListener nativeRequestListener, @Nullable String sourceTypeTag) {
            super(context, loadAdBase, nativeRequestListener);
            this.mContext = context;
            this.mLoadAdBase = loadAdBase;
            this.sourceTypeTag = sourceTypeTag;
        }

        @Override
        public void onHulkAdDestroy() {
            mPangolinDrawExStaticNativeAd.onDestroy();
        }

        @Override
        public void onHulkAdLoad() {
            WeakReference<Activity> activityRef = ActivityTracker.getInstance().getActivity();
            if (activityRef != null && activityRef.get() != null) {
                mTTAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
                if (!TextUtils.isEmpty(placementId)) {
                    loadDrawExpressAd(placementId);
                } else {
                    AdError adError = new AdError(ErrorCode.EMPTY_PLACEMENT.message, ErrorCode.EMPTY_PLACEMENT.name);
                    fail(adError, adError.message);
                }
            } else {
                AdError adError = new AdError(ErrorCode.NO_ACTIVITY.message, ErrorCode.NO_ACTIVITY.name);
                fail(adError, adError.message);
            }
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.NATIVE;
        }

        @Override
        public BaseNativeAd<TTNativeExpressAd> onHulkAdSucceed(TTNativeExpressAd tTNativeExpressAd) {
            PangolinDrawExStaticNativeAd pangolinDrawExStaticNativeAd = new PangolinDrawExStaticNativeAd(mContext, this, tTNativeExpressAd);
            this.mPangolinDrawExStaticNativeAd = pangolinDrawExStaticNativeAd;
            return pangolinDrawExStaticNativeAd;
        }

        @Override
        public boolean onHulkAdError(AdError adError) {
            return false;
        }

        private void loadDrawExpressAd(String codeId) {
            int adWidthDp;
            int adHeightDp;

            if (mAdSize == null) {
                AdError adError = new AdError(ErrorCode.INVALID_AD_SIZE.message, ErrorCode.INVALID_AD_SIZE.name);
                fail(adError, adError.message);
                return;
            }
            if (mLoadAdBase.fullScreen) {
                adWidthDp = TTAdManagerHolder.px2dip(mContext, mContext.getResources().getDisplayMetrics().widthPixels);
                adHeightDp = TTAdManagerHolder.px2dip(mContext, mContext.getResources().getDisplayMetrics().heightPixels);
            } else {
                TTAdManagerHolder.computeExpressAdWidth(mContext, mAdMargin, mAdWidth, mAdHeight);
                adWidthDp = TTAdManagerHolder.expressAdWidthDp;
                adHeightDp = TTAdManagerHolder.expressAdHeightDp;
            }

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setAdCount(1)
                    .setSupportDeepLink(isSupportDeepLink)
                    .setExpressViewAcceptedSize(adWidthDp, adHeightDp)
                    .setImageAcceptedSize(640, 320).build();

            mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    fail(TTAdManagerHolder.getErrorCode(code, message), MessageFormats.formatMessage(sourceTypeTag, new StringBuilder(StringDecoder.decode(""))
                            .append(code).append(StringDecoder.decode("")).append(message).append(StringDecoder.decode("")).toString()));
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    if (list == null || list.size() == 0) {
                        AdError adError = new AdError(ErrorCode.NULL_AD.message, ErrorCode.NULL_AD.name);
                        fail(adError, MessageFormats.formatMessage(sourceTypeTag, new StringBuilder(StringDecoder.decode("")).append(adError.message).append(StringDecoder.decode("")).append(adError.name).append(StringDecoder.decode("")).toString()));
                        return;
                    }
                    final TTNativeExpressAd mTTNativeExpressAd = list.get(0);
                    if (mTTNativeExpressAd == null) {
                        AdError adError = new AdError(ErrorCode.NULL_AD.message, ErrorCode.NULL_AD.name);
                        fail(adError, MessageFormats.formatMessage(sourceTypeTag, new StringBuilder(StringDecoder.decode("")).append(adError.message).append(StringDecoder.decode("")).append(adError.name).append(StringDecoder.decode("")).toString()));
                        return;
                    }
                    mTTNativeExpressAd.setCanInterruptVideoPlay(true);
                    mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            if (mPangolinDrawExStaticNativeAd != null) {
                                mPangolinDrawExStaticNativeAd.notifyAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            if (mPangolinDrawExStaticNativeAd != null) {
                                mPangolinDrawExStaticNativeAd.notifyAdImpressed();
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            fail(TTAdManagerHolder.getErrorCode(code, message), MessageFormats.formatMessage(sourceTypeTag, new StringBuilder(StringDecoder.decode("")).append(code).append(StringDecoder.decode("")).append(message).append(StringDecoder.decode("")).toString()));
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            succeed(mTTNativeExpressAd);
                            if (mPangolinDrawExStaticNativeAd != null) {
                                mPangolinDrawExStaticNativeAd.setBannerView(view);
                            }
                        }
                    });
                    mTTNativeExpressAd.render();
                }
            });

        }

        public static class PangolinDrawExStaticNativeAd extends BaseNativeAd<TTNativeExpressAd> {

            public View mBannerView;

            public TTNativeExpressAd mTTNativeExpressAd;



            public PangolinDrawExStaticNativeAd(Context context, BaseNativeLoader<TTNativeExpressAd> baseHulkAdLoader, TTNativeExpressAd nativeExpressAD) {
                super(context, baseHulkAdLoader, nativeExpressAD);
                this.mTTNativeExpressAd = nativeExpressAD;
            }

            private void setBannerView(View view) {
                this.mBannerView = view;
            }



            @Override
            public void setContentNative(final TTNativeExpressAd tTNativeExpressAd) {
                if (tTNativeExpressAd != null) {
                    final BaseNativeAd.Binder nativeBuilder = new BaseNativeAd.Binder(this, mBaseAdParameter);
                    nativeBuilder.pangolinAd(true);
                    nativeBuilder.setAdType(AdType.EXPRESS);
                    nativeBuilder.setShowLogo(false);
                    nativeBuilder.setAutoPlay(true);
                    nativeBuilder.expressAd(true);
                    nativeBuilder.bind();
                }
            }

            public final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
                public boolean isDownloadFinish;
                public boolean isInstall;

                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    PangolinDrawExStaticNativeAd.super.onDownloadFailed(appName);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (isDownloadFinish) {
                        return;
                    }
                    isDownloadFinish = true;
                    PangolinDrawExStaticNativeAd.super.onDownloadFinished(appName);
                    notifyDownloadEnd(fileName, sourceTag, sourceTypeTag, appName, getUnitId(), null);
                    if (mBaseAdParameter != null) {
                        mBaseAdParameter.fillTime = SystemClock.elapsedRealtime();
                        ReportEvent reportEvent = new ReportEvent();
                        reportEvent.fillReport(mBaseAdParameter, mBaseAdParameter.getFillDuration(), AdCache.DOWNLOAD_FINISHED);
                        AsyncEventSender.send(reportEvent);
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (isInstall) {
                        return;
                    }
                    isInstall = true;
                    PangolinDrawExStaticNativeAd.super.onInstalled(appName);
                    notifyInstalled(fileName, sourceTag, sourceTypeTag, appName, getUnitId(), null);
                    if (mBaseAdParameter != null) {
                        mBaseAdParameter.installTime = SystemClock.elapsedRealtime();
                        ReportEvent reportEvent = new ReportEvent();
                        reportEvent.fillReport(mBaseAdParameter, mBaseAdParameter.getInstallDuration(), AdCache.INSTALLED);
                        AsyncEventSender.send(reportEvent);
                    }
                }
            };

            @Override
            public long getExpiredTime() {
                return 1000 * 60 * 60;
            }

            @Override
            public void onPrepare(NativeViewHolder nativeViewHolder, List<View> clickViewList) {
                notifyCallShowAd();
                if (mTTNativeExpressAd != null && nativeViewHolder.adContainer != null && mBannerView != null) {
                    if (mBannerView.getParent() != null) {
                        Log.d(StringDecoder.decode(""), new StringBuilder(StringDecoder.decode("")).append(mBannerView.getParent().toString()).toString());
                        return;
                    }
                    if (mBaseAdParameter != null && mBaseAdParameter.errorCode > 0) {
                        mTTNativeExpressAd.setSlideIntervalTime(mBaseAdParameter.errorCode * 1000);
                    }
                    if (nativeViewHolder.adContainer.getChildAt(0) != null) {
                        nativeViewHolder.adContainer.getChildAt(0).setVisibility(View.GONE);
                    }
                    if (nativeViewHolder.adContainer.getChildAt(1) != null) {
                        nativeViewHolder.adContainer.removeViewAt(1);
                    }
                    nativeViewHolder.adContainer.removeView(mBannerView);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    nativeViewHolder.adContainer.addView(mBannerView, layoutParams);
                    if (mTTNativeExpressAd.getInteractionType() == 4) {
                        mTTNativeExpressAd.setDownloadListener(mDownloadListener);
                    }
                }
            }

            @Override
            public void showDislikeDialog() {
            }

            @Override
            public void onDestroy() {
                if (mTTNativeExpressAd != null) {
                    mTTNativeExpressAd.destroy();
                }
            }

            @NonNull
            @Override
            public AdvertiserCrawler<?> getAdvertiserCrawler() {
                return new AdvertiserCrawlers.TTNativeExpressAdCrawler(3, () -> Optional.fromNullable(mTTNativeExpressAd));
            }

            @NonNull
            @Override
            public Optional<String> getAppName() {
                if (mTTNativeExpressAd != null && mTTNativeExpressAd.getInteractionType() == 4) {
                    final ResolvedAdData resolvedAdData = getResolveAdData();
                    if (resolvedAdData != null) {
                        return Optional.fromNullable(resolvedAdData.appName);
                    }
                }
                return Optional.absent();
            }

            @NonNull
            @Override
            public Optional<String> getAppIconUrl() {
                if (mTTNativeExpressAd != null && mTTNativeExpressAd.getInteractionType() == 4) {
                    final ResolvedAdData resolvedAdData = getResolveAdData();
                    if (resolvedAdData != null) {
                        return Optional.fromNullable(resolvedAdData.iconUrl);
                    }
                }
                return Optional.absent();
            }

            @NonNull
            @Override
            public Optional<String> getAppPackageName() {
                if (mTTNativeExpressAd != null && mTTNativeExpressAd.getInteractionType() == 4) {
                    final ResolvedAdData resolvedAdData = getResolveAdData();
                    if (resolvedAdData != null) {
                        return Optional.fromNullable(resolvedAdData.packageName);
                    }
                }
                return Optional.absent();
            }

            @Override
            public int getInteractionType() {
                if (mTTNativeExpressAd != null && mTTNativeExpressAd.getInteractionType() == 4) {
                    return 1;
                }
                return super.getInteractionType();
            }
        }
    }
}
