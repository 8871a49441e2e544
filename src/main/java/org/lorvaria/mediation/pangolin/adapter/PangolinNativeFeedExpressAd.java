package org.lorvaria.mediation.pangolin.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.google.common.base.Optional;

import mediation.ads.core.adloader.image.ImageLoader;
import sdk.common.internal.util.MessageFormats;
import mediation.ads.core.stats.AdCache;
import misadex.mobile.sdk.events.AsyncEventSender;
import mediation.ads.core.stats.FillEvent;
import mediation.ads.core.stats.data.ResolvedAdData;
import mediation.ads.core.config.FrequencyLimit;
import sdk.remote.cloud.rules.RemoteConfigManager;
import mediation.ads.core.widget.AdTextHelper;
import mediation.ads.core.init.SdkInitializer;
import mediation.ads.core.init.ServiceLocator;
import mediation.ads.core.model.AdAction;
import mediation.ads.core.model.AdStyle;
import mediation.ads.core.model.MediaType;
import mediation.ads.core.base.crawler.AdvertiserCrawler;
import mediation.ads.core.base.common.ActivityTracker;
import mediation.ads.core.base.common.AdError;
import mediation.ads.core.base.common.ErrorCode;
import mediation.ads.core.base.nativead.AdLoadListener;
import ads.mediation.core.base.nativead.EncodedKeys;
import mediation.ads.core.base.nativead.NativeAdLoader;
import mediation.ads.core.base.nativead.NativeRequestParams;
import mediation.ads.core.base.nativead.NativeStaticAd;
import ads.mediation.core.base.nativead.NativeViewHolder;

import text.codec.runtime.util.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.pangolin.AdvertiserCrawlers;
import org.lorvaria.mediation.pangolin.PangolinInitializer;
import org.lorvaria.mediation.pangolin.init.TTAdManagerHolder;

@Deprecated
@SuppressLint("LongLogTag")
public class PangolinNativeFeedExpressAd extends BaseCustomNetWork<NativeRequestParams, AdLoadListener> {

    public static final boolean DEBUG = false;

    public static final String TAG = StringDecoder.decode("");
    public PangolinNativeFeedExpressLoader mPangoLinNativeFeedExpressLoader;

    @Override
    public void init(Context context) {
        super.init(context);
        PangolinInitializer pangolinInitializer =
                ServiceLocator.get(PangolinInitializer.class);
        pangolinInitializer.init(context);
    }

    @Override
    public boolean isSupport() {
        try {
            if (Class.forName(StringDecoder.decode("")) != null) {
                return true;
            }
        } catch (Throwable e) {
        }

        return false;
    }

    @Override
    public void loadAd(final Context context, final NativeRequestParams nativeRequestParameter, final AdLoadListener customEventListener) {
        ServiceLocator.get(PangolinInitializer.class)
                .initialize(context, new SdkInitializer.Callback() {
                    @Override
                    public void onSuccess() {
                        mPangoLinNativeFeedExpressLoader = new PangolinNativeFeedExpressLoader(context, nativeRequestParameter, customEventListener,
                                getSourceParseTag());
                        mPangoLinNativeFeedExpressLoader.load();
                    }

                    @Override
                    public void onFailure() {
                        customEventListener.onLoadFailed(new AdError(ErrorCode.INIT_FAILED.message, ErrorCode.INIT_FAILED.name), null);
                    }

                });
    }

    @Override
    public String getSourceParseTag() {
        return StringDecoder.decode("");
    }

    @Override
    public void destroy() {
        if (mPangoLinNativeFeedExpressLoader != null) {
            mPangoLinNativeFeedExpressLoader.destroy();
        }
    }

    @Override
    public String getSourceTag() {
        return StringDecoder.decode("");
    }

    public static class PangolinNativeFeedExpressLoader extends NativeAdLoader<TTFeedAd> {

        public TTAdNative mTTAdNative;
        public Context mContext;
        @Nullable
        public final String sourceTypeTag;

        public PangolinNativeFeedExpressLoader(Context context, NativeRequestParams nativeRequestParameter, AdLoadListener customEventListener, @Nullable String sourceTypeTag) {
            super(context, nativeRequestParameter, customEventListener);
            this.mContext = context;
            this.sourceTypeTag = sourceTypeTag;
        }

        @Override
        public void onHulkAdLoad() {

            mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            if (TextUtils.isEmpty(placementId)) {
                AdError adError = new AdError(ErrorCode.INVALID_PARAMS.message,
                        ErrorCode.INVALID_PARAMS.name);
                fail(adError, adError.message);
                return;
            }
            loadNativeFeedAd(placementId);

        }

        @Override
        public boolean onHulkAdError(AdError errorCode) {
            return false;
        }

        private void loadNativeFeedAd(String mCodeId) {
            if (mAdSize == null) {
                AdError adError = new AdError(ErrorCode.INVALID_PARAMS.message,
                        ErrorCode.INVALID_PARAMS.name);
                fail(adError, adError.message);
                return;
            }
            mAdCount = FrequencyLimit.getInstance(mContext).getPlacementLimit(mAdPositionId);
            int adWidth    = this.mAdWidth;
            int adHeight   = this.mAdHeight;
            if (adWidth == 0) {
                if (TTAdManagerHolder.widthPixels == 0 || TTAdManagerHolder.heightPixels == 0) {
                    TTAdManagerHolder.getDisplayMetrics(mContext);
                }
                adWidth = TTAdManagerHolder.px2dip(mContext, TTAdManagerHolder.widthPixels);
            }
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(isSupportDeepLink)
                    .supportRenderControl()//支持渲染控制
                    .setExpressViewAcceptedSize(adWidth - mAdMargin, adHeight)
                    .setAdCount(this.mAdCount)
                    .build();

            mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    fail(TTAdManagerHolder.getErrorCode(code, message),
                            MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + code + StringDecoder.decode("") + message
                            + StringDecoder.decode("")));
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                    if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                        AdError adError = new AdError(ErrorCode.EMPTY_AD_LIST.message, ErrorCode.EMPTY_AD_LIST.name);
                        fail(adError, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + adError.message
                                + StringDecoder.decode("") + adError.name + StringDecoder.decode("")));
                        return;
                    }

                    // image mode 5 is a video creative
                    MediaType mediaType = ads.get(0).getImageMode() == 5 ? MediaType.VIDEO : MediaType.IMAGE;

                    if (mLoadAdBase != null) {
                        mLoadAdBase.mediaType = mediaType;
                    }
                    succeedList(ads);
                }
            });
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.EXPRESS;
        }

        @Override
        public NativeStaticAd<TTFeedAd> onHulkAdSucceed(TTFeedAd ad) {
            return new PangoLinStaticNativeAd(mContext, this, ad);
        }

        @Override
        public void onHulkAdDestroy() {

        }

        public static class PangoLinStaticNativeAd extends NativeStaticAd<TTFeedAd> {
            public ImageView mBannerView;
            public ImageView mAdIconView;
            public Context mContext;
            public TTFeedAd ttFeedAd;

            public PangoLinStaticNativeAd(Context context, NativeAdLoader<TTFeedAd> nativeAdLoader, TTFeedAd ttFeedadData) {
                super(context, nativeAdLoader, ttFeedadData);
                this.mContext = context;
                this.ttFeedAd = ttFeedadData;
            }


            @Override
            public void onPrepare(final NativeViewHolder nativeStaticViewHolder, final List<View> clickViewList) {
                notifyCallShowAd();
                if (ttFeedAd == null) {
                    return;
                }
                if (ttFeedAd == null) {
                    return;
                }

                ttFeedAd.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        rendAdView(nativeStaticViewHolder, clickViewList);
                    }
                });
                ttFeedAd.render();

            }

            @Override
            public void showDislikeDialog() {

                TTFeedAd ttFeedAd = this.ttFeedAd;
                if (ttFeedAd != null) {
                    bindDislikeAction(ttFeedAd);
                }
            }


            private void rendAdView(NativeViewHolder nativeViewHolder, List<View> clickViewList) {
                if (ttFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ttFeedAd.setDownloadListener(mDownloadListener);

                    ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            PangoLinStaticNativeAd.super.onVideoLoad();
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {

                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            PangoLinStaticNativeAd.super.onVideoAdStartPlay();
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            PangoLinStaticNativeAd.super.onVideoAdPaused();
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            PangoLinStaticNativeAd.super.onVideoAdContinuePlay();
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            PangoLinStaticNativeAd.super.onVideoAdComplete();
                        }
                    });
                }
                List<View> clickViews = new ArrayList<>();
                clickViews.addAll(setCTAViews(nativeViewHolder));
                List<View> creativeViews = new ArrayList<>();
                if (nativeViewHolder.callToActionView != null) {
                    creativeViews.add(nativeViewHolder.callToActionView);
                }
                creativeViews.addAll(setCTAViews(nativeViewHolder));
                if (clickViewList != null) {
                    for (View clickview : clickViewList) {
                        clickViews.add(clickview);
                    }
                }
                if (nativeViewHolder.headlineView != null) {
                    String title = ttFeedAd.getTitle();
                    if (nativeViewHolder.headlineView != null && title != null) {
                        nativeViewHolder.headlineView.setText(title);
                    }
                }
                if (nativeViewHolder.descriptionView != null) {
                    String description = ttFeedAd.getDescription();
                    if (nativeViewHolder.descriptionView != null && description != null) {
                        nativeViewHolder.descriptionView.setText(description);
                    }
                }
                if (nativeViewHolder.callToActionView != null) {
                    String buttonText = ttFeedAd.getButtonText();
                    if (nativeViewHolder.callToActionView != null && nativeViewHolder.callToActionView != null) {
                        if (TextUtils.isEmpty(buttonText)) {
                            nativeViewHolder.callToActionView.setText(StringDecoder.decode(""));
                        } else {
                            nativeViewHolder.callToActionView.setText(buttonText);
                        }
                        AdTextHelper.bindText(mContext,
                                nativeViewHolder.callToActionView,
                                mBaseAdParameter.adDescription,
                                mBaseAdParameter.adPositionId,
                        ttFeedAd.getInteractionType() ==  TTAdConstant.INTERACTION_TYPE_DOWNLOAD
                    );
                    }



                }


                if (null != nativeViewHolder.adView) {

                    if (clickViews.size() == 0) {
                        clickViews.add(nativeViewHolder.adView);
                    }

                    ttFeedAd.registerViewForInteraction(nativeViewHolder.adView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            notifyAdClicked();
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            notifyAdClicked();
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            notifyAdImpressed();
                        }
                    });
                }
            }

            private void bindDislikeAction(TTFeedAd ad) {
                WeakReference<Activity> ref = ActivityTracker.getInstance().getActivity();
                if (ref != null && ref.get() != null) {
                    TTAdDislike dislikeDialog = ad.getDislikeDialog(ref.get());
                    if (dislikeDialog != null) {
                        dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                dislikeSelected(position, value);
                            }

                            @Override
                            public void onCancel() {
                                dislikeCancel();
                            }
                        });

                    }
                    if (dislikeDialog != null) {
                        dislikeDialog.showDislikeDialog();
                    }
                }
            }

            public final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
                boolean isDownloadFinish;
                boolean isInstall;

                @Override
                public void onIdle() {
                }

                @SuppressLint("")
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                }

                @SuppressLint("")
                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                    PangoLinStaticNativeAd.super.onDownloadFailed(appName);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (isDownloadFinish) {
                        return;
                    }
                    isDownloadFinish = true;

                    PangoLinStaticNativeAd.super.onDownloadFinished(appName);

                    notifyDownloadEnd(fileName, sourceTag, sourceTypeTag, appName, getUnitId(), null);
                    if (mBaseAdParameter != null) {
                        mBaseAdParameter.fillTime = SystemClock.elapsedRealtime();

                        FillEvent fillEvent = new FillEvent();
                        fillEvent.fillReport(mBaseAdParameter, mBaseAdParameter.getFillDuration(), AdCache.DOWNLOAD);
                        AsyncEventSender.send(fillEvent);
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (isInstall) {
                        return;
                    }
                    isInstall = true;

                    PangoLinStaticNativeAd.super.onInstalled(appName);

                    notifyInstalled(fileName, sourceTag, sourceTypeTag, appName, getUnitId(), null);

                    if (mBaseAdParameter != null) {
                        mBaseAdParameter.installTime = SystemClock.elapsedRealtime();

                        FillEvent fillEvent = new FillEvent();
                        fillEvent.fillReport(mBaseAdParameter, mBaseAdParameter.getInstallDuration(), AdCache.INSTALL);
                        AsyncEventSender.send(fillEvent);
                    }
                }
            };

            private List<View> setCTAViews(NativeViewHolder nativeStaticViewHolder){
                boolean isSwitchCTA = TextUtils.isEmpty(RemoteConfigManager.getInstance(mContext).getPositionIds());
                //获取开关
                if (mBaseAdParameter != null) {
                    isSwitchCTA = isSwitchCTA || RemoteConfigManager.getInstance(mContext).getPositionIds().contains(mBaseAdParameter.adPositionId);
                }

                List<View> clickViews = new ArrayList<>();
                //创建一个存放触发点击区域View的列表
                if(nativeStaticViewHolder!=null) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + nativeStaticViewHolder.callToActionView);

                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + nativeStaticViewHolder.adView);
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + nativeStaticViewHolder.headlineView);
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + nativeStaticViewHolder.iconView);
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + nativeStaticViewHolder.mediaView);
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + nativeStaticViewHolder.mediaView);
                }
                // Only the views whose keys are enabled in the remote config become click areas
                if (mBaseAdParameter != null && RemoteConfigManager.getInstance(mContext).getDescriptionKeys().contains(mBaseAdParameter.adDescription) && isSwitchCTA) {

                    if (nativeStaticViewHolder.adView != null && RemoteConfigManager.getInstance(mContext).getSdkVersion().contains(EncodedKeys.keyFirst)) {
                        clickViews.add(nativeStaticViewHolder.adView);
                    }
                    if (nativeStaticViewHolder.mediaView != null && RemoteConfigManager.getInstance(mContext).getSdkVersion().contains(EncodedKeys.keySecond)) {
                        clickViews.add(nativeStaticViewHolder.mediaView);
                    }
                    if (nativeStaticViewHolder.iconView != null && RemoteConfigManager.getInstance(mContext).getSdkVersion().contains(EncodedKeys.keyThird)) {
                        clickViews.add(nativeStaticViewHolder.iconView);
                    }

                    if (nativeStaticViewHolder.headlineView != null & RemoteConfigManager.getInstance(mContext).getSdkVersion().contains(EncodedKeys.keyFourth)) {
                        clickViews.add(nativeStaticViewHolder.headlineView);
                    }

                    if (nativeStaticViewHolder.descriptionView != null & RemoteConfigManager.getInstance(mContext).getSdkVersion().contains(EncodedKeys.keyFifth)) {
                        clickViews.add(nativeStaticViewHolder.descriptionView);
                    }


                    if (nativeStaticViewHolder.callToActionView != null & RemoteConfigManager.getInstance(mContext).getSdkVersion().contains(EncodedKeys.keySixth)) {
                        clickViews.add(nativeStaticViewHolder.callToActionView);
                    }

                } else if (nativeStaticViewHolder.callToActionView != null) {

                    clickViews.add(nativeStaticViewHolder.callToActionView);
                } else {

                    clickViews.add(nativeStaticViewHolder.adView);
                }
                return clickViews;
            }

            @Override
            public long getExpiredTime() {
                // one hour
                return 3600000L;
            }

            @Override
            public void setContentNative(TTFeedAd ttFeedAd1) {

                if (ttFeedAd1 != null) {
                    MediaType mediaType = null == mBaseAdParameter.mediaType ? MediaType.IMAGE : mBaseAdParameter.mediaType;
                    AdAction adAction = AdAction.UNKNOWN;
                    switch (ttFeedAd1.getInteractionType()) {
                        case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                            adAction = AdAction.DOWNLOAD;
                            break;
                        case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                        case TTAdConstant.INTERACTION_TYPE_BROWSER://浏览器打开
                            adAction = AdAction.OPEN_URL;
                            break;
                        case TTAdConstant.INTERACTION_TYPE_DIAL:
                            adAction = AdAction.OTHER;
                            break;
                        default:
                    }
                    Builder builder  = new Builder(this, mBaseAdParameter);

                    builder.setAdInteractionEnabled(false);
                    builder.setMediaEnabled(true);
                    builder.setMediaType(mediaType);
                    builder.pangolinAd(true);
                    builder.adAction(adAction);
                    builder.setButtonText(ttFeedAd1.getButtonText());
                    builder.setIconUrl(TTAdManagerHolder.getImageUrlOrEmpty(ttFeedAd1.getIcon()));
                    builder.mainImageUrl(TTAdManagerHolder.getImageUrlOrEmpty(TTAdManagerHolder.getOrNull(ttFeedAd1.getImageList(), 0)));
                    builder.title(ttFeedAd1.getTitle());
                    builder.setDescription(ttFeedAd1.getDescription());
                    builder.build();


                }
            }

            @NonNull
            @Override
            public Optional<String> getAppName() {
                if (ttFeedAd != null && ttFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ResolvedAdData adData = getResolveAdData();
                    if (adData != null) {
                        return Optional.fromNullable(adData.appName);
                    }
                }
                return Optional.absent();
            }

            @NonNull
            @Override
            public Optional<String> getAppIconUrl() {
                if (ttFeedAd != null && ttFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ResolvedAdData adData = getResolveAdData();
                    if (adData != null) {
                        return Optional.fromNullable(adData.iconUrl);
                    }
                }
                return Optional.absent();
            }

            @NonNull
            @Override
            public Optional<String> getAppPackageName() {
                if (ttFeedAd != null && ttFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ResolvedAdData adData = getResolveAdData();
                    if (adData != null) {
                        return Optional.fromNullable(adData.packageName);
                    }
                }
                return Optional.absent();
            }


            @Override
            public int getInteractionType() {
                if (ttFeedAd != null && ttFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    return 1;
                }
                return super.getInteractionType();
            }

            @NonNull
            @Override
            public AdvertiserCrawler<?> getAdvertiserCrawler() {
                return new AdvertiserCrawlers.TTFeedAdCrawler(2,
                        () -> Optional.fromNullable(ttFeedAd));
            }

            @Override
            public void onDestroy() {
                if (this.ttFeedAd != null) {
                    this.ttFeedAd.destroy();
                    this.ttFeedAd = null;
                }

                if (mBannerView != null) {
                    ImageLoader.clear(mContext, mBannerView);
                    mBannerView = null;
                }
                if (mAdIconView != null) {
                    ImageLoader.clear(mContext, mAdIconView);
                    mAdIconView = null;
                }
            }
        }
    }

}
