package org.lorvaria.mediation.gromore.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import jalrito.wslo.deassof.Api;
import adcore.sdk.base.ad.common.ActivityTracker;
import adcore.sdk.base.ad.common.AdLoadError;
import adcore.sdk.base.ad.common.LoadErrorType;
import sdk.core.base.common.util.ViewUtils;
import adcore.sdk.base.ad.loader.AdLoadListener;
import adcore.sdk.base.ad.loader.AdRequestParams;
import adcore.sdk.base.ad.loader.BaseAdLoader;
import adcore.sdk.base.ad.loader.BaseNativeAd;
import ads.mediation.core.base.nativead.NativeViewHolder;
import adcore.sdk.base.ad.param.BaseAdParameter;
import adcore.sdk.base.config.AdStrategyConfig;
import adcore.sdk.base.data.resolve.ResolveAdData;
import adcore.sdk.base.media.image.ImageLoader;
import adcore.sdk.base.report.ReportBuilder;
import adcore.sdk.base.style.AdMediaType;
import adcore.sdk.base.style.AdStyle;
import adcore.sdk.base.util.ArrayUtils;
import sdk.common.internal.util.MessageFormats;

import textcodec.lib.core.cipher.StringCipher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;
import org.lorvaria.mediation.gromore.adapter.util.GroMoreUtil;

@SuppressLint("LongLogTag")
public class GroMoreNativeAd extends BaseCustomNetWork<AdRequestParams, AdLoadListener> {

    public static boolean DEBUG = false;
    public static final String TAG = StringCipher.decrypt("");
    public GroMoreNativeLoader mGroMoreNativeLoader;

    @Override
    public String getSourceParseTag() {
        return StringCipher.decrypt("");
    }

    @Override
    public String getSourceTag() {
        return StringCipher.decrypt("");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        if (DEBUG) {
            Log.d(TAG, StringCipher.decrypt(""));
        }
        GroMoreInitHelper.init(context);
    }

    /**
     * Reports whether the required SDK class can be loaded.
     */
    @Override
    public boolean isSupport() {
        if (DEBUG) {
            Log.d(TAG, StringCipher.decrypt(""));
        }
        try {
            Class<?> clazz = Class.forName(StringCipher.decrypt(""));
            if (DEBUG) {
                Log.d(TAG, StringCipher.decrypt("").concat(String.valueOf(clazz)));
            }
            if (clazz != null) {
                return true;
            }
        } catch (Throwable e) {
            if (DEBUG) {
                Log.e(TAG, StringCipher.decrypt(""), e);
            }
        }
        return false;
    }

    @Override
    public void loadAd(Context context, AdRequestParams requestParams, AdLoadListener loadListener) {
        mGroMoreNativeLoader = new GroMoreNativeLoader(context, requestParams, loadListener, getSourceParseTag());
        mGroMoreNativeLoader.load();
    }

    @Override
    public void destroy() {
    }

    public static class GroMoreStaticNativeAd extends BaseNativeAd<GMNativeAd> implements IGroMoreAdInfo {

        public GMNativeAd mNativeAd;

        public ImageView mBannerView;
        public ImageView mAdIconView;
        public List<ImageView> mGroupViews = new ArrayList<>();

        public GroMoreStaticNativeAd(Context context, BaseAdLoader<GMNativeAd> adLoader, GMNativeAd info) {
            super(context, adLoader, info);
            mNativeAd = info;
            setObserverState(true);
        }

        @Override
        public void onPrepare(NativeViewHolder viewHolder, @Nullable List<View> clickViewList) {

            if (DEBUG) {
                Log.d(StringCipher.decrypt(""), StringCipher.decrypt("") + Thread.currentThread().getName());
            }

            notifyCallShowAd();

            if (mNativeAd == null) {
                return;
            }
            if (!mNativeAd.isReady()) {
                if (DEBUG) {
                    Log.d(StringCipher.decrypt(""), StringCipher.decrypt(""));
                }
                ReportBuilder reportBuilder = new ReportBuilder();
                reportBuilder.setSound(StringCipher.decrypt(""));
                reportBuilder.setTitle(StringCipher.decrypt(""));
                reportBuilder.setTag(this.mBaseAdParameter.adPositionId);
                reportBuilder.setUrl(this.mBaseAdParameter.slotId);
                reportBuilder.setSource(StringCipher.decrypt(""));
                reportBuilder.build().report();
                return;
            }

            if (viewHolder != null && viewHolder.containerView != null) {
                if (!(viewHolder.containerView instanceof TTNativeAdView)) { // 不是 TTNativeAdView 需要包一层
                    if (viewHolder.containerView.getParent() != null && viewHolder.containerView.getParent() instanceof TTNativeAdView) {
                        viewHolder.containerView = (ViewGroup) viewHolder.containerView.getParent();
                    } else {
                        List<View> childList = new ArrayList<>();
                        for (int i = 0; i < viewHolder.containerView.getChildCount(); i++) {
                            childList.add(viewHolder.containerView.getChildAt(i));
                        }
                        viewHolder.containerView.removeAllViews();

                        TTNativeAdView adView = new TTNativeAdView(getContext());
                        if (childList.size() > 0) {
                            adView.setLayoutParams(childList.get(0).getLayoutParams());
                        } else {
                            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                        for (View view : childList) {
                            adView.addView(view);
                        }
                        viewHolder.containerView.addView(adView);
                        viewHolder.containerView = adView;
                    }
                }

                if (viewHolder.iconView != null && !TextUtils.isEmpty(getIconImageUrl())) {
                    String iconImageUrl = mNativeAd.getIconUrl();
                    if (iconImageUrl != null) {
                        mAdIconView = viewHolder.iconView;
                        ImageLoader.load(getContext(), iconImageUrl, viewHolder.iconView);
                    }
                }

                if (viewHolder.logoLayout != null && mNativeAd.getAdLogoView() != null) {
                    viewHolder.logoLayout.addView(mNativeAd.getAdLogoView());
                }

                // build view binder
                GMViewBinder.Builder viewBinderBuilder = new GMViewBinder.Builder(0);
                if (viewHolder.headlineView != null) {
                    viewBinderBuilder.titleId(viewHolder.headlineView.getId());
                }
                if (viewHolder.descriptionView != null) {
                    viewBinderBuilder.descriptionTextId(viewHolder.descriptionView.getId()).sourceId(0);
                }
                if (viewHolder.callToActionView != null) {
                    viewBinderBuilder.callToActionId(viewHolder.callToActionView.getId());
                }
                if (viewHolder.logoLayout != null) {
                    viewBinderBuilder.logoLayoutId(viewHolder.logoLayout.getId());
                }
                if (viewHolder.iconView != null) {
                    viewBinderBuilder.iconImageId(viewHolder.iconView.getId());
                }
                if (viewHolder.mediaView != null) {
                    viewHolder.mediaView.removeAllViews();

                    if (DEBUG) {
                        Log.e(StringCipher.decrypt(""), StringCipher.decrypt("") + mNativeAd.getAdImageMode());
                    }
                    if (mNativeAd.getAdImageMode() == 2 || mNativeAd.getAdImageMode() == 3 || mNativeAd.getAdImageMode() == 16) { // (单)大图
                        if (!TextUtils.isEmpty(mNativeAd.getImageUrl())) {
                            mBannerView = new ImageView(viewHolder.mediaView.getContext());
                            mBannerView.setId(View.generateViewId());
                            mBannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                            int imageParamHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                            if (viewHolder.fullWidth) {
                                imageParamHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                            }
                            mBannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageParamHeight));
                            viewHolder.mediaView.addView(mBannerView);

                            ImageLoader.load(getContext(), mNativeAd.getImageUrl(), mBannerView);
                            viewBinderBuilder.mainImageId(mBannerView.getId());
                        }
                    } else if (mNativeAd.getAdImageMode() == 4) { // 组图
                        if (mNativeAd.getImageList() != null && mNativeAd.getImageList().size() >= 0) {
                            int imageParamHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                            if (viewHolder.fullWidth) {
                                imageParamHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                            }
                            LinearLayout groupLayout = new LinearLayout(viewHolder.mediaView.getContext());
                            groupLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageParamHeight));
                            viewHolder.mediaView.addView(groupLayout);
                            for (int imageListIndex = 0; imageListIndex < Math.min(3, mNativeAd.getImageList().size()); imageListIndex++) {
                                ImageView imageView = new ImageView(viewHolder.mediaView.getContext());
                                imageView.setId(View.generateViewId());
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(0, imageParamHeight, 1));
                                groupLayout.addView(imageView);
                                ImageLoader.load(getContext(), mNativeAd.getImageList().get(imageListIndex), imageView);
                                mGroupViews.add(imageView);
                            }
                            if (groupLayout.getChildAt(0) != null) {
                                viewBinderBuilder.mainImageId(groupLayout.getChildAt(0).getId());
                            }
                        }
                    } else if (mNativeAd.getAdImageMode() == 5 || mNativeAd.getAdImageMode() == 15) { // 视频
                        TTMediaView ttMediaView = new TTMediaView(getContext());
                        ttMediaView.setId(View.generateViewId());
                        int videoParamHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                        if (viewHolder.fullWidth) {
                            videoParamHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                        ttMediaView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoParamHeight));
                        viewHolder.mediaView.addView(ttMediaView);
                        viewBinderBuilder.mediaViewIdId(ttMediaView.getId());
                        mNativeAd.setVideoListener(new GMVideoListener() {
                            @Override
                            public void onVideoStart() {
                                if (DEBUG) {
                                    Log.d(StringCipher.decrypt(""), StringCipher.decrypt(""));
                                }
                            }

                            @Override
                            public void onVideoPause() {
                                if (DEBUG) {
                                    Log.d(StringCipher.decrypt(""), StringCipher.decrypt(""));
                                }
                            }

                            @Override
                            public void onVideoResume() {
                                if (DEBUG) {
                                    Log.d(StringCipher.decrypt(""), StringCipher.decrypt(""));
                                }
                            }

                            @Override
                            public void onVideoCompleted() {
                                if (DEBUG) {
                                    Log.d(StringCipher.decrypt(""), StringCipher.decrypt(""));
                                }
                            }

                            @Override
                            public void onVideoError(AdError error) {
                                if (DEBUG) {
                                    Log.d(StringCipher.decrypt(""), StringCipher.decrypt(""));
                                }
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                                if (DEBUG) {
                                    Log.d(StringCipher.decrypt(""), StringCipher.decrypt(""));
                                }
                            }
                        });
                    } else {
                        if (DEBUG) {
                            Log.e(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        }
                    }
                }
                if (viewHolder.headlineView != null) {
                    CharSequence title = mNativeAd.getTitle();
                    if (viewHolder.headlineView != null && title != null) {
                        viewHolder.headlineView.setText(title.toString());
                    }

                }
                if (viewHolder.descriptionView != null) {
                    CharSequence description = mNativeAd.getDescription();
                    if (viewHolder.descriptionView != null && description != null) {
                        viewHolder.descriptionView.setText(description.toString());
                    }
                }
                if (viewHolder.callToActionView != null) {
                    switch (mNativeAd.getInteractionType()) {
                        case 2:
                        case 3:
                            viewHolder.callToActionView.setVisibility(View.VISIBLE);
                            viewHolder.callToActionView.setText(TextUtils.isEmpty(mNativeAd.getActionText()) ? StringCipher.decrypt("") : mNativeAd.getActionText());
                            break;
                        case 4:
                            viewHolder.callToActionView.setVisibility(View.VISIBLE);
                            viewHolder.callToActionView.setText(TextUtils.isEmpty(mNativeAd.getActionText()) ? StringCipher.decrypt("") : mNativeAd.getActionText());
                            break;
                        case 5:
                            viewHolder.callToActionView.setVisibility(View.VISIBLE);
                            viewHolder.callToActionView.setText(StringCipher.decrypt(""));
                            break;
                        default:
                            viewHolder.callToActionView.setVisibility(View.GONE);
                            if (DEBUG) {
                                Log.e(StringCipher.decrypt(""), StringCipher.decrypt(""));
                            }
                            break;
                    }
                }
                mNativeAd.setNativeAdListener(new GMNativeAdListener() {
                    @Override
                    public void onAdClick() {
                        if (DEBUG) {
                            Log.d(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        }
                        notifyAdClicked();
                    }

                    @Override
                    public void onAdShow() {
                        if (DEBUG) {
                            Log.d(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        }

                        GroMoreUtil.updateAdParameter(mBaseAdParameter, GroMoreStaticNativeAd.this);

                        notifyAdImpressed();
                    }
                });
                List<View> clickViewList = new ArrayList<>();
                if (viewHolder.containerView != null) {
                    clickViewList.add(viewHolder.containerView);
                }
                if (viewHolder.headlineView != null) {
                    clickViewList.add(viewHolder.headlineView);
                }
                if (viewHolder.descriptionView != null) {
                    clickViewList.add(viewHolder.descriptionView);
                }
                if (viewHolder.iconView != null) {
                    clickViewList.add(viewHolder.iconView);
                }
                if (viewHolder.mediaView != null) {
                    clickViewList.add(viewHolder.mediaView);
                }

                List<View> creativeViewList = new ArrayList<>();
                if (viewHolder.callToActionView != null) {
                    creativeViewList.add(viewHolder.callToActionView);
                }
                WeakReference<Activity> weakReference = ActivityTracker.getInstance().getActivity();
                if (weakReference == null || weakReference.get() == null) {
                    ReportBuilder reportBuilder = new ReportBuilder();
                    reportBuilder.setSound(StringCipher.decrypt(""));
                    reportBuilder.setTitle(StringCipher.decrypt(""));
                    reportBuilder.setAction(getStackTrace());
                    reportBuilder.setTag(this.mBaseAdParameter.adPositionId);
                    reportBuilder.setUrl(this.mBaseAdParameter.slotId);
                    reportBuilder.setSource(StringCipher.decrypt(""));
                    reportBuilder.build().report();
                    return;
                }
                mNativeAd.registerView(weakReference.get(), viewHolder.containerView, clickViewList, creativeViewList, viewBinderBuilder.build());
            }
        }

        private String getStackTrace() {
            Thread currentThread = Thread.currentThread();
            if (currentThread == null) {
                return "";
            }

            final StackTraceElement[] stackTrace = currentThread.getStackTrace();

            if (ArrayUtils.isEmpty(stackTrace)) {
                return "";
            }

            return Arrays.toString(stackTrace);
        }

        @Override
        public void showDislikeDialog() {
            if (mNativeAd != null && mNativeAd.hasDislike()) {
                WeakReference<Activity> weakReference = ActivityTracker.getInstance().getActivity();
                if (weakReference != null && weakReference.get() != null) {
                    GMAdDislike dislike = mNativeAd.getDislikeDialog(weakReference.get());
                    dislike.setDislikeCallback(new GMDislikeCallback() {
                        @Override
                        public void onSelected(int i, String s) {
                            if (DEBUG) {
                                Log.d(StringCipher.decrypt(""), StringCipher.decrypt("").concat(String.valueOf(s)));
                            }
                            dislikeSelected(i, s);
                        }

                        @Override
                        public void onCancel() {
                            if (DEBUG) {
                                Log.d(StringCipher.decrypt(""), StringCipher.decrypt(""));
                            }
                        }

                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                    dislike.showDislikeDialog();
                }
            }
        }

        @Override
        public void onDestroy() {
            if (mNativeAd != null) {
                mNativeAd.destroy();
                mNativeAd = null;
            }
            if (mBannerView != null) {
                ImageLoader.clear(getContext(), mBannerView);
                mBannerView = null;
            }
            if (mAdIconView != null) {
                ImageLoader.clear(getContext(), mAdIconView);
                mAdIconView = null;
            }
            if (mGroupViews != null) {
                for (ImageView imageView : mGroupViews) {
                    ImageLoader.clear(getContext(), imageView);
                }
                mGroupViews.clear();
                mGroupViews = null;
            }
        }

        @Override
        public long getExpiredTime() {
            return 30 * 60 * 1000;
        }

        @Override
        public ResolveAdData getResolveAdData() {
            return mResolveAdData;
        }

        @Override
        public void setContentNative(@Nullable GMNativeAd info) {
            if (info != null) {
                AdMediaType mediaType = mBaseAdParameter.mediaType;
                if (mediaType == null) {
                    mediaType = AdMediaType.IMAGE;
                }
                BaseNativeAd.Builder customNativeBuilder = new BaseNativeAd.Builder(this, mBaseAdParameter);
                customNativeBuilder.banner(false);
                customNativeBuilder.nativeAd(true);
                customNativeBuilder.mediaType(mediaType);
                customNativeBuilder.callToAction(StringCipher.decrypt(info.getInteractionType() == 4 ? "" : ""));
                customNativeBuilder.iconImageUrl(info.getIconUrl());
                customNativeBuilder.mainImageUrl(info.getImageUrl());
                customNativeBuilder.title(info.getTitle());
                customNativeBuilder.description(info.getDescription());
                customNativeBuilder.build();
            }
        }

        @Override
        public String getPlacementId() {
            if (mNativeAd != null) {
                GMAdEcpmInfo bestEcpm = mNativeAd.getShowEcpm();
                if (bestEcpm != null) {
                    if (DEBUG) {
                        Log.d(StringCipher.decrypt(""), StringCipher.decrypt("").concat(String.valueOf(bestEcpm.getAdNetworkRitId())));
                    }
                    return bestEcpm.getAdNetworkRitId();
                }
            }
            return null;
        }

        @Override
        public GMAdEcpmInfo getShowEcpm() {
            return mNativeAd != null ? mNativeAd.getShowEcpm() : null;
        }

        @Override
        public boolean isHulkAdDestroyed() {
            return isDestroyed();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mNativeAd != null && !isDestroyed()) {
                mNativeAd.resume();
            }
        }
    }

    public static class GroMoreNativeLoader extends BaseAdLoader<GMNativeAd> {


        public GMUnifiedNativeAd mTTAdNative;

        @Nullable
        public final String sourceTypeTag;

        public GroMoreNativeLoader(Context context, AdRequestParams requestParams, AdLoadListener loadListener, @Nullable String sourceTypeTag) {
            super(context, requestParams, loadListener);
            this.sourceTypeTag = sourceTypeTag;
        }

        @Override
        public void onHulkAdLoad() {
            if (!GMMediationAdSdk.configLoadSuccess()) {
                if (!GroMoreInitHelper.getInitStatus()) {
                    GroMoreInitHelper.init(mContext);
                } else {
                    if (DEBUG) {
                        Log.d(StringCipher.decrypt(""), StringCipher.decrypt(""));
                    }
                }
                AdLoadError loadError = new AdLoadError(LoadErrorType.NOT_INITIALIZED.code, LoadErrorType.NOT_INITIALIZED.message);
                fail(loadError, loadError.message);
                return;
            }

            if (TextUtils.isEmpty(placementId)) {
                AdLoadError loadError = new AdLoadError(LoadErrorType.PLACEMENT_MISSING.code, LoadErrorType.PLACEMENT_MISSING.message);
                fail(loadError, loadError.message);
                return;
            }

            loadNativeAd(placementId);
        }

        @Override
        public boolean onHulkAdError(AdLoadError error) {
            return false;
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.NATIVE;
        }

        @Override
        public BaseNativeAd<GMNativeAd> onHulkAdSucceed(GMNativeAd baseAd) {
            return new GroMoreStaticNativeAd(mContext, this, baseAd);
        }

        @Override
        public void onHulkAdDestroy() {

        }

        private void loadNativeAd(String placementId) {
            if (DEBUG) {
                Log.d(StringCipher.decrypt(""), StringCipher.decrypt("").concat(String.valueOf(placementId)));
            }

            WeakReference<Activity> weakReference = ActivityTracker.getInstance().getActivity();
            if (weakReference == null || weakReference.get() == null) {
                AdLoadError loadError = new AdLoadError(LoadErrorType.ACTIVITY_MISSING.code, LoadErrorType.ACTIVITY_MISSING.message);
                fail(loadError, loadError.message);
                return;
            }
            mTTAdNative = new GMUnifiedNativeAd(weakReference.get(), placementId);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewUtils.dpToPx(weakReference.get().getApplicationContext(), 40),
                    ViewUtils.dpToPx(weakReference.get().getApplicationContext(), 13), Gravity.TOP | Gravity.RIGHT);

            // 优量汇参数, 自定义来控制广告logo的位置
            GMAdSlotGDTOption.Builder gdtBuilder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(layoutParams);

            GMAdSlotNative.Builder nativeBuilder = new GMAdSlotNative.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(gdtBuilder.build())
                    .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                    .setAdStyleType(2)
                    .setImageAdSize((int) ViewUtils.getScreenWidth(weakReference.get().getApplicationContext()), 340)
                    .setAdCount(3);

            GMAdSlotNative adSlotNative = AdStrategyConfig.getInstance(mContext)
                    .isAdAllowed(StringCipher.decrypt("")) ? nativeBuilder.setDownloadType(1).build() : nativeBuilder.setDownloadType(0).build();
            mTTAdNative.loadAd(adSlotNative, new GMNativeAdLoadCallback() {

                @Override
                public void onAdLoaded(List<GMNativeAd> ads) {
                    if (DEBUG) {
                        List<GMAdEcpmInfo> multiAdList = mTTAdNative.getMultiBiddingEcpm();
                        if (multiAdList != null) {
                            for (GMAdEcpmInfo ecpmInfo : multiAdList) {
                                //聚合的平台id
                                Log.e(StringCipher.decrypt(""), StringCipher.decrypt("") + ecpmInfo.getAdNetworkPlatformId() + StringCipher.decrypt("") + ecpmInfo.getAdNetworkRitId() + StringCipher.decrypt("") + ecpmInfo.getReqBiddingType()
                                        + StringCipher.decrypt("") + ecpmInfo.getPreEcpm() + StringCipher.decrypt("") + ecpmInfo.getLevelTag() + StringCipher.decrypt("") + ecpmInfo.getErrorMsg());
                            }
                        }
                        if (mTTAdNative != null) {
                            Log.d(StringCipher.decrypt(""), StringCipher.decrypt("") + mTTAdNative.getAdLoadInfoList().toString());
                        }
                        if (ads == null || ads.isEmpty()) {
                            Log.e(StringCipher.decrypt(""), StringCipher.decrypt(""));
                            return;
                        }
                        for (GMNativeAd nativeAd : ads) {
                            GMAdEcpmInfo bestEcpm = nativeAd.getShowEcpm();
                            if (bestEcpm != null) {
                                Log.e(StringCipher.decrypt(""), "   ");

                                Log.e(StringCipher.decrypt(""), StringCipher.decrypt("") + bestEcpm.getAdNetworkPlatformName() + StringCipher.decrypt("") + bestEcpm.getAdNetworkRitId()
                                        + StringCipher.decrypt("") + bestEcpm.getPreEcpm());
                            }
                        }
                    }
                    if (ads != null && ads.size() > 0) {
                        AdMediaType mediaType = AdMediaType.IMAGE;

                        if (ads.get(0).getAdImageMode() == 5) {
                            mediaType = AdMediaType.VIDEO;
                        }
                        BaseAdParameter loadAdBase = mLoadAdBase;
                        if (loadAdBase != null) {
                            loadAdBase.mediaType = mediaType;
                        }

                        if (mLoadAdBase != null) {
                            GMAdEcpmInfo bestEcpm = ads.get(0).getShowEcpm();
                            if (bestEcpm != null) {
                                mLoadAdBase.creativeId = bestEcpm.getPreEcpm();
                            }
                        }

                        String hulkSource = (String) GroMoreInitHelper.getHulkSource(ads.get(0)).orNull();
                        if (AdStrategyVerifier.getInstance().shouldInterceptAdRequest(hulkSource)
                                || AdStrategyConfig.getInstance(Api.getContext()).isBlocked(hulkSource, StringCipher.decrypt(""))) {
                            AdLoadError blockError = new AdLoadError(LoadErrorType.AD_BLOCKED.code, LoadErrorType.STRATEGY_INTERCEPTED.message);
                            fail(blockError, MessageFormats.format(sourceTypeTag, StringCipher.decrypt("") + blockError.message + StringCipher.decrypt("") + blockError.name + StringCipher.decrypt("")));
                            return;
                        }

                        succeedList(ads);
                        return;
                    }
                    AdLoadError loadError = new AdLoadError(LoadErrorType.NO_AD_RETURNED.code, LoadErrorType.NO_AD_RETURNED.message);
                    fail(loadError, MessageFormats.format(sourceTypeTag, StringCipher.decrypt("") + loadError.message + StringCipher.decrypt("") + loadError.name + StringCipher.decrypt("")));
                }

                @Override
                public void onAdLoadedFail(AdError adError) {
                    if (DEBUG) {
                        Log.e(StringCipher.decrypt(""), StringCipher.decrypt("") + adError.code + StringCipher.decrypt("") + adError.message);

                        if (mTTAdNative != null) {
                            Log.d(StringCipher.decrypt(""), StringCipher.decrypt("") + mTTAdNative.getAdLoadInfoList().toString());
                        }
                    }
                    if (adError == null) {
                        AdLoadError loadError = new AdLoadError(LoadErrorType.LOAD_ERROR.code, LoadErrorType.LOAD_ERROR.message);
                        fail(loadError, "");
                        return;
                    }
                    AdLoadError loadError = new AdLoadError(LoadErrorType.LOAD_ERROR.code, LoadErrorType.LOAD_ERROR.message, StringCipher.decrypt("") + adError.code, adError.message);
                    fail(loadError, MessageFormats.format(sourceTypeTag, StringCipher.decrypt("") + adError.code + StringCipher.decrypt("") + adError.message + StringCipher.decrypt("")));
                }
            });
        }
    }
}
