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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.Iterables;

import adsdk.mediation.core.adloader.image.ImageLoader;
import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.report.AdCache;
import misadex.mobile.sdk.events.AsyncEventSender;
import adsdk.mediation.core.report.ReportEvent;
import adsdk.mediation.core.report.resolve.ResolvedAdData;
import sdk.remote.cloud.rules.RemoteConfigManager;
import adsdk.mediation.core.style.AdTextStyle;
import adsdk.mediation.core.init.InitCallbacks;
import adsdk.mediation.core.init.ServiceLocator;
import adsdk.mediation.core.common.AdAction;
import adsdk.mediation.core.common.AdStyle;
import adsdk.mediation.core.common.ScreenHelper;
import adsdk.mediation.core.ad.crawler.AdvertiserCrawler;
import adsdk.mediation.core.ad.base.ActivityTracker;
import adsdk.mediation.core.ad.base.AdError;
import adsdk.mediation.core.ad.base.ErrorCode;
import adsdk.mediation.core.ad.nativead.BaseNativeAd;
import adsdk.mediation.core.ad.nativead.BaseNativeLoader;
import ads.mediation.core.base.nativead.EncodedKeys;
import adsdk.mediation.core.ad.nativead.NativeLoadListener;
import adsdk.mediation.core.ad.nativead.NativeRequestParams;
import ads.mediation.core.base.nativead.NativeViewHolder;
import adsdk.mediation.core.ad.record.AdRecord;

import codec.strings.core.util.StringCodec;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.pangolin.AdvertiserCrawlers;
import org.lorvaria.mediation.pangolin.PangolinInitializer;
import org.lorvaria.mediation.pangolin.init.TTAdManagerHolder;

/**
 * 网盟sdk信息流draw ad对接层
 */
@SuppressLint("LongLogTag")
public class PangolinNativeDrawAd extends BaseCustomNetWork<NativeRequestParams, NativeLoadListener> {
    public static final String TAG = StringCodec.decode("");
    public static final boolean DEBUG = false;
    public PangoLinNativeDrawLoader mPangoLinNativeDrawLoader;

    @Override
    public void destroy() {
        if (null != mPangoLinNativeDrawLoader) {
            mPangoLinNativeDrawLoader.destroy();
        }
    }

    @Override
    public String getSourceParseTag() {
        return StringCodec.decode("");
    }

    @Override
    public String getSourceTag() {
        return StringCodec.decode("");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ServiceLocator.of(PangolinInitializer.class).init(context);
    }

    @Override
    public boolean isSupport() {
        try {
            Class clazz = Class.forName(StringCodec.decode(""));
            return null != clazz;
        } catch (Throwable logException) {
            return false;
        }
    }

    @Override
    public void loadAd(final Context context, final NativeRequestParams nativeRequestParameter, final NativeLoadListener customEventListener) {
        ServiceLocator.of(PangolinInitializer.class).initialize(context, new InitCallbacks.Listener() {
            @Override
            public void onSuccess() {
                mPangoLinNativeDrawLoader = new PangoLinNativeDrawLoader(context, nativeRequestParameter, customEventListener, getSourceParseTag());
                mPangoLinNativeDrawLoader.load();
            }

            @Override
            public void onFailure() {
                AdError adError = new AdError(ErrorCode.INIT_FAILED.code, ErrorCode.INIT_FAILED.message);
                customEventListener.onLoadFailed(adError,null);
            }
        });
    }

    public static class PangoLinNativeDrawLoader extends BaseNativeLoader<List<TTDrawFeedAd>> {

        public Context mContext;
        public TTAdNative mTTAdNative;
        @Nullable
        public final String sourceTypeTag;
        public PangoLinStaticNativeAd mPangoLinStaticNativeAd;

        public PangoLinNativeDrawLoader(Context context, NativeRequestParams nativeRequestParameter, NativeLoadListener nativeLoadListener, @Nullable String sourceTypeTag) {
            super(context, nativeRequestParameter, nativeLoadListener);
            this.mContext = context;
            this.sourceTypeTag = sourceTypeTag;
        }

        /**
         * 请求穿山甲draw信息流广告
         *
         * @param placementId 广告位id
         */
        private void loadNativeDrawAd(String placementId) {
            if (null == mAdSize) {
                AdError adError = new AdError(ErrorCode.INVALID_PARAM.code, ErrorCode.INVALID_PARAM.message);
                fail(adError, adError.message);
                return;
            }
            if (TTAdManagerHolder.widthPixels==0 || TTAdManagerHolder.heightPixels==0){
                TTAdManagerHolder.getDisplayMetrics(mContext);
                if (TTAdManagerHolder.widthPixels==0 || TTAdManagerHolder.heightPixels==0){
                    TTAdManagerHolder.widthPixels=ScreenHelper.screen.getHeight();
                    //屏幕高度px
                    TTAdManagerHolder.heightPixels=ScreenHelper.screen.getHeight();
                }
            }
            AdSlot adSlot= new AdSlot.Builder()
                    .setCodeId(placementId)
                    .setSupportDeepLink(isSupportDeepLink)
                    .setImageAcceptedSize(TTAdManagerHolder.widthPixels,TTAdManagerHolder.heightPixels)
                    .setAdCount(mAdCount)
                    .build();
            
            mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {

                @Override
                public void onError(int errCode, String msg) {
                    fail(TTAdManagerHolder.getErrorCode(errCode,msg),MessageFormats.format(sourceTypeTag,new StringBuilder(StringCodec.decode(""))
                            .append(errCode)
                            .append(StringCodec.decode(""))
                            .append(msg)
                            .append(StringCodec.decode(""))
                            .toString()));
                }

                @Override
                public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                    if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                        AdError adError = new AdError(ErrorCode.NO_FILL.code, ErrorCode.NO_FILL.message);
                        fail(adError,MessageFormats.format(sourceTypeTag,new StringBuilder(StringCodec.decode(""))
                                .append(adError.message)
                                .append(StringCodec.decode(""))
                                .append(adError.errorCode)
                                .append(StringCodec.decode(""))
                                .toString()));
                        return;
                    }
                    succeed(ads);
                }
            });
        }

        @Override
        public boolean onHulkAdError(AdError adError) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {
            mPangoLinStaticNativeAd.onDestroy();
        }

        @Override
        public void onHulkAdLoad() {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            if (TextUtils.isEmpty(placementId)) {
                AdError adError = new AdError(ErrorCode.INVALID_PARAM.code, ErrorCode.INVALID_PARAM.message);
                fail(adError, adError.message);
                return;
            }
            loadNativeDrawAd(placementId);
        }

        @Override
        public BaseNativeAd<List<TTDrawFeedAd>> onHulkAdSucceed(List<TTDrawFeedAd> ttFullProjectExpressFeedAds) {
            mPangoLinStaticNativeAd = new PangoLinStaticNativeAd(mContext, this, ttFullProjectExpressFeedAds);
            return mPangoLinStaticNativeAd;
        }


        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.DRAW;
        }

        public static class PangoLinStaticNativeAd extends BaseNativeAd<List<TTDrawFeedAd>> {
            public Context mContext;

            public PangoLinStaticNativeAd(Context context, BaseNativeLoader<List<TTDrawFeedAd>> loader, List<TTDrawFeedAd> ttDrawFeedAds) {
                super(context, loader, ttDrawFeedAds);
                this.ttDrawFeedAds = ttDrawFeedAds;
                this.mContext = context;
            }

            public List<TTDrawFeedAd> ttDrawFeedAds;

            public final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
                public boolean isDownloadFinish;
                public boolean isInstall;
                @Override
                @SuppressLint("")
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                @SuppressLint("")
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (isDownloadFinish) {
                        return;
                    }
                    isDownloadFinish = true;
                    notifyDownloadEnd(fileName,sourceTag,sourceTypeTag,appName,getUnitId(),null);
                    if (mBaseAdParameter != null){
                        mBaseAdParameter.fillTime= SystemClock.elapsedRealtime();
                        ReportEvent event = new ReportEvent();
                        event.fillReport(mBaseAdParameter,mBaseAdParameter.getFillDuration(), AdCache.DOWNLOAD_FINISHED);
                        AsyncEventSender.send(event);
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (isInstall) {
                        return;
                    }
                    isInstall = true;
                    notifyInstalled(fileName,sourceTag,sourceTypeTag,appName,getUnitId(),null);
                    if (mBaseAdParameter != null){
                        mBaseAdParameter.installTime= SystemClock.elapsedRealtime();
                        ReportEvent event = new ReportEvent();
                        event.fillReport(mBaseAdParameter,mBaseAdParameter.getInstallDuration(), AdCache.INSTALLED);
                        AsyncEventSender.send(event);
                    }
                }

                @Override
                public void onIdle() {
                }
            };

            @Override
            public void setContentNative(List<TTDrawFeedAd> ttDrawFeedAds) {
                if (ttDrawFeedAds != null && ttDrawFeedAds.size()>0) {
                    TTDrawFeedAd ttDrawFeedAd =ttDrawFeedAds.get(0);
                    AdAction mAdAction;
                    switch (ttDrawFeedAd.getInteractionType()) {
                        case TTAdConstant.INTERACTION_TYPE_DIAL:
                            mAdAction =  AdAction.DIAL;
                            break;
                        case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                            mAdAction =  AdAction.DOWNLOAD;
                            break;
                        case TTAdConstant.INTERACTION_TYPE_BROWSER:
                        case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                            mAdAction =  AdAction.OPEN_URL;
                            break;
                        default:
                            mAdAction = AdAction.NONE;
                            break;
                    }
                    Builder builder = new Builder(this,mBaseAdParameter);
                    builder.setVideoAutoPlay(false);
                    builder.setShowAdLogo(true);
                    builder.setPangolinAd(true);
                    builder.setAdAction(mAdAction);
                    builder.setButtonText(ttDrawFeedAd.getButtonText());
                    builder.setIconUrl(TTAdManagerHolder.getImageUrlOrEmpty(ttDrawFeedAd.getIcon()));
                    builder.setMainImageUrl(TTAdManagerHolder.getImageUrlOrEmpty(TTAdManagerHolder.getOrNull(ttDrawFeedAd.getImageList(), 0)));
                    builder.setTitle(ttDrawFeedAd.getTitle());
                    builder.setAdDescription(ttDrawFeedAd.getDescription());
                    builder.build();
                }
            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onPrepare(final NativeViewHolder nativeViewHolder, List<View> clickableViews) {
                notifyCallShowAd();
                if (ttDrawFeedAds==null || ttDrawFeedAds.size()==0){
                    return;
                }
                TTDrawFeedAd ttDrawFeedAd = ttDrawFeedAds.get(0);
                if (ttDrawFeedAd ==null){
                    return;
                }
                try {
                    if (nativeViewHolder.pauseIcon != null) {
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);
                        ttDrawFeedAd.setPauseIcon(nativeViewHolder.pauseIcon, nativeViewHolder.iconSize);
                    }
                }catch (Exception ignored){

                }

                if (nativeViewHolder.clickView == null || nativeViewHolder.mediaView == null) {
                    return;
                }
                WeakReference<Activity> weakReference = ActivityTracker.getInstance().getActivity();
                if (weakReference != null && weakReference.get() != null) {
                    ttDrawFeedAd.setActivityForDownloadApp(weakReference.get());
                }
                if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    ttDrawFeedAd.setDownloadListener(mDownloadListener);
                }
                if(nativeViewHolder.iconView != null && !TextUtils.isEmpty(getIconImageUrl())){
                    TTImage iconImage = ttDrawFeedAd.getIcon();
                    if(iconImage!=null && iconImage.isValid()){
                        ImageLoader.loadImage(mContext,getIconImageUrl(),nativeViewHolder.iconView);
                    }
                }

                if (nativeViewHolder.adLogoContainer != null && ttDrawFeedAd.getAdLogo() != null ) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.RIGHT;

                    ImageView adLogoView = new ImageView(mContext);
                    adLogoView.setLayoutParams(params);
                    adLogoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    adLogoView.setImageBitmap(ttDrawFeedAd.getAdLogo());

                    nativeViewHolder.adLogoContainer.removeAllViews();
                    nativeViewHolder.adLogoContainer.addView(adLogoView);
                }
                if (nativeViewHolder.mediaView != null) {
                    nativeViewHolder.mediaView.removeAllViews();
                    
                    View ttDrawFeedAdView=ttDrawFeedAd.getAdView();
                    if (ttDrawFeedAdView ==null || ttDrawFeedAdView.getParent()!=null){
                        
                    }else if (!nativeViewHolder.fillScreen&&TTAdManagerHolder.heightPixels>0
                            &&TTAdManagerHolder.widthPixels>0&&nativeViewHolder.mediaView.getHeight()>0){
                        double ratio=(double)(TTAdManagerHolder.heightPixels)/(double)TTAdManagerHolder.widthPixels;
                        if (ratio>0){
                        FrameLayout frameLayout=new FrameLayout(mContext);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (nativeViewHolder.mediaView.getHeight()/ratio),nativeViewHolder.mediaView.getHeight());
                        layoutParams.gravity=Gravity.CENTER;
                        frameLayout.setLayoutParams(layoutParams);
                        frameLayout.addView(ttDrawFeedAdView);
                        nativeViewHolder.mediaView.addView(frameLayout);
                        nativeViewHolder.mediaView.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));
                        }else {
                            nativeViewHolder.mediaView.addView(ttDrawFeedAdView);
                        }
                    } else {
                        nativeViewHolder.mediaView.addView(ttDrawFeedAdView);
                    }
                }
                List<View> clickViewList = new ArrayList<>();
                clickViewList.add(nativeViewHolder.mediaView);
                if(clickableViews!=null){
                    clickViewList.addAll(clickableViews);
                }
                List<View> creativeViewList = new ArrayList<>();
                // 如果需要点击view 则需要加入creativeViewList
                creativeViewList.addAll(setCTAViews(nativeViewHolder, clickableViews));

                if (nativeViewHolder.headlineView != null) {
                    String title = ttDrawFeedAd.getTitle();
                    if (nativeViewHolder.headlineView != null && title != null) {
                        nativeViewHolder.headlineView.setText(title);
                    }
                }
                if (nativeViewHolder.descriptionView != null) {
                    String description = ttDrawFeedAd.getDescription();
                    if (nativeViewHolder.descriptionView != null && description != null) {
                        nativeViewHolder.descriptionView.setText(description);
                    }
                }

                if (nativeViewHolder.ctaView != null) {
                    String ctaText = ttDrawFeedAd.getButtonText();
                    TextView ctaTextView = nativeViewHolder.ctaView;
                    if (ctaTextView != null && ctaTextView != null) {
                        if (TextUtils.isEmpty(ctaText)) {
                            ctaTextView.setText(StringCodec.decode(""));
                        } else {
                            ctaTextView.setText(ctaText);
                        }
                        AdTextStyle.applyButtonStyle(mContext,ctaTextView,mBaseAdParameter.adDescription,mBaseAdParameter.adPositionId,(ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD)?true:false);
                    }
                }
                if (nativeViewHolder.clickView != null) {
                    if ( clickViewList.size() == 0) {
                        clickViewList.add(nativeViewHolder.clickView);
                    }
                    // 将view设置到sdk内
                    ttDrawFeedAd.registerViewForInteraction(nativeViewHolder.clickView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            // 广告被点击
                            notifyAdClicked();
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            // 广告被展示
                            notifyAdImpressed();
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            notifyAdClicked();
                        }
                    });
                }

            }

            @NonNull
            @Override
            public AdvertiserCrawler<?> getAdvertiserCrawler() {
                return new AdvertiserCrawlers.TTDrawFeedAdCrawler(() -> Optional.fromNullable(ttDrawFeedAds.get(0)));
            }

            @NonNull
            @Override
            public Optional<String> getAppIconUrl() {
                if (this.ttDrawFeedAds != null && this.ttDrawFeedAds.size()>0) {
                    TTDrawFeedAd tTFeedAd = this.ttDrawFeedAds.get(0);
                    if (tTFeedAd == null) { return Optional.absent(); }
                    if (tTFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ResolvedAdData resolvedAdData = getResolveAdData();
                        return null != resolvedAdData ? Optional.fromNullable(resolvedAdData.iconUrl) : Optional.absent();
                    }
                }
                return Optional.absent();
            }

            @NonNull
            @Override
            public Optional<String> getAppName() {
                if (this.ttDrawFeedAds != null && this.ttDrawFeedAds.size()>0) {
                    TTDrawFeedAd tTFeedAd = this.ttDrawFeedAds.get(0);
                    if (tTFeedAd == null) { return Optional.absent(); }
                    if (tTFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ResolvedAdData resolvedAdData = getResolveAdData();
                        return null != resolvedAdData ? Optional.fromNullable(resolvedAdData.appName) : Optional.absent();
                    }
                }
                return Optional.absent();
            }

            @NonNull
            @Override
            public Optional<String> getAppPackageName() {
                if (this.ttDrawFeedAds != null && this.ttDrawFeedAds.size()>0) {
                    TTDrawFeedAd tTFeedAd = this.ttDrawFeedAds.get(0);
                    if (null == tTFeedAd) { return Optional.absent(); }
                    if (tTFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ResolvedAdData resolvedAdData = getResolveAdData();
                        return null != resolvedAdData ? Optional.fromNullable(resolvedAdData.packageName) : Optional.absent();
                    }
                }
                return Optional.absent();
            }

            @Override
            public int getInteractionType() {
                Optional<Integer> interactionType = Iterables.tryFind(MoreObjects.firstNonNull(this.ttDrawFeedAds, Collections.emptyList()), Predicates.and(Predicates.notNull(), Predicates.alwaysTrue()))
                        .transform(new Function<TTDrawFeedAd, Integer>() {
                            @Override
                            public Integer apply(TTDrawFeedAd input) {
                                if (input.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                                    return 1;
                                }
                                return PangoLinStaticNativeAd.super.getInteractionType();
                            }
                        });
                return interactionType.or(super.getInteractionType());
            }
            private List<View> setCTAViews(NativeViewHolder nativeViewHolder, List<View> clickableViews) {
                List<View> ctaViews = new ArrayList<>();

                if (nativeViewHolder!=null) {
                    //检验客户传入布局中相关view，如果某个view为null则不应该添加在注入view列表中（该规则同样适用于配置项中的view）
                    Log.d(StringCodec.decode(""), new StringBuilder(StringCodec.decode(""))
                            .append(nativeViewHolder.ctaView)
                            .toString());
                    Log.d(StringCodec.decode(""), new StringBuilder(StringCodec.decode(""))
                            .append(nativeViewHolder.clickView)
                            .toString());
                    Log.d(StringCodec.decode(""), new StringBuilder(StringCodec.decode(""))
                            .append(nativeViewHolder.headlineView)
                            .toString());
                    Log.d(StringCodec.decode(""), new StringBuilder(StringCodec.decode(""))
                            .append(nativeViewHolder.iconView)
                            .toString());
                    Log.d(StringCodec.decode(""), new StringBuilder(StringCodec.decode(""))
                            .append(nativeViewHolder.mediaView)
                            .toString());
                    Log.d(StringCodec.decode(""), new StringBuilder(StringCodec.decode(""))
                            .append(nativeViewHolder.mediaView)
                            .toString());
                }

                if (mBaseAdParameter!=null && RemoteConfigManager.getInstance(mContext).getAllowedList().contains(mBaseAdParameter.adDescription)) {
                    // 开关控制 可以添加view 且传入nativeViewHolder中的view不为null
                    // 将配置开关中传入的view添加入注册点击列表

                    if (nativeViewHolder.iconView != null && RemoteConfigManager.getInstance(mContext).getSdkVersion().contains(EncodedKeys.keyFirst)) {
                        ctaViews.add(nativeViewHolder.iconView);
                    }

                    if (nativeViewHolder.headlineView != null & RemoteConfigManager.getInstance(mContext).getSdkVersion().contains(EncodedKeys.keyFourth)) {
                        ctaViews.add(nativeViewHolder.headlineView);
                    }

                    if (nativeViewHolder.descriptionView != null & RemoteConfigManager.getInstance(mContext).getSdkVersion().contains(EncodedKeys.keyThird)) {
                        ctaViews.add(nativeViewHolder.descriptionView);
                    }

                    if (nativeViewHolder.ctaView != null & RemoteConfigManager.getInstance(mContext).getSdkVersion().contains(EncodedKeys.keySixth)) {
                        ctaViews.add(nativeViewHolder.ctaView);
                    }

                } else {
                    // 复合点验证 没有 ctaView 添加clickview
                    if (nativeViewHolder.ctaView != null) {
                        ctaViews.add(nativeViewHolder.ctaView);
                    } else {
                        ctaViews.add(nativeViewHolder.clickView);
                    }
                }


                if (clickableViews != null && clickableViews.size() > 0) {
                    ctaViews.addAll(clickableViews);
                }
                return ctaViews;
            }

            @Override
            public void showDislikeDialog() {
                TTDrawFeedAd tTDrawFeedAd = null;
                if (ttDrawFeedAds != null && ttDrawFeedAds.size()>0) {
                    tTDrawFeedAd = ttDrawFeedAds.get(0);
                }
                if (tTDrawFeedAd == null) { return; }
                bindDislikeAction(tTDrawFeedAd);
            }

            private void bindDislikeAction(TTDrawFeedAd ad) {
                WeakReference<Activity> activityWeakReference = ActivityTracker.getInstance().getActivity();
                if (activityWeakReference == null || activityWeakReference.get() == null) { return; }
                Activity activity = activityWeakReference.get();
                TTAdDislike ttAdDislike = ad.getDislikeDialog(activity);
                if (ttAdDislike != null) {
                    ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {}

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
                if (ttAdDislike != null) { ttAdDislike.showDislikeDialog(); }
            }
        }

    }
}
