package org.lorvaria.mediation.gromore.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAd;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAdListener;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.draw.GMUnifiedDrawAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotDraw;

import mediation.sdk.core.util.ArrayUtils;
import sdk.common.internal.util.MessageFormats;
import mediation.sdk.core.image.loader.ImageLoader;
import mediation.sdk.core.strategy.AdBlockManager;
import mediation.sdk.core.resolve.data.ResolveAdData;
import mediation.sdk.core.type.AdKind;
import mediation.sdk.core.type.AdStyle;
import mediation.sdk.core.report.ActionReport;
import mediation.sdk.core.ad.common.ActivityTracker;
import mediation.sdk.core.ad.common.AdLoadFailure;
import mediation.sdk.core.ad.common.ErrorType;
import mediation.sdk.core.ad.nativead.AdRequest;
import mediation.sdk.core.ad.nativead.AdRequestListener;
import mediation.sdk.core.ad.nativead.BaseAdLoader;
import mediation.sdk.core.ad.nativead.BaseNativeAd;
import ads.mediation.core.base.nativead.NativeViewHolder;
import mediation.app.core.GlobalContext;

import textcodec.runtime.core.decoder.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;
import org.lorvaria.mediation.gromore.adapter.util.GroMoreUtil;

@SuppressLint("LongLogTag")
public class GroMoreNativeDrawAd extends BaseCustomNetWork<AdRequest, AdRequestListener> {

    public static final String TAG = StringDecoder.decode("");
    public static boolean DEBUG = false;
    public GroMoreNativeDrawLoader groMoreNativeDrawLoader;

    @Override
    public String getSourceParseTag() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSourceTag() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decode(""));
        }
        GroMoreInitHelper.init(context);
    }

    @Override
    public boolean isSupport() {
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decode(""));
        }
        try {
            Class<?> aClass = Class.forName(StringDecoder.decode(""));
            if (DEBUG) {
                Log.d(TAG, StringDecoder.decode("").concat(String.valueOf(aClass)));
            }
            if (aClass != null) {
                return true;
            }
        } catch (Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG, StringDecoder.decode(""), throwable);
            }
        }
        return false;
    }

    @Override
    public void loadAd(Context context, AdRequest adRequest, AdRequestListener adRequestListener) {
        groMoreNativeDrawLoader = new GroMoreNativeDrawLoader(context, adRequest, adRequestListener, getSourceParseTag());
        groMoreNativeDrawLoader.load();
    }

    @Override
    public void destroy() {

    }

    public static class GroMoreNativeDrawLoader extends BaseAdLoader<GMDrawAd> {

        @Nullable
        public final String sourceTypeTag;

        public GroMoreNativeDrawLoader(Context context, AdRequest adRequest, AdRequestListener adRequestListener, @Nullable String sourceTypeTag) {
            super(context, adRequest, adRequestListener);
            this.sourceTypeTag = sourceTypeTag;
        }

        @Override
        public boolean onHulkAdError(AdLoadFailure failure) {
            return false;
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.NATIVE_DRAW;
        }

        @Override
        public BaseNativeAd<GMDrawAd> onHulkAdSucceed(GMDrawAd gmDrawAd) {
            return new GroMoreStaticNativeDrawAd(mContext, this, gmDrawAd);
        }

        @Override
        public void onHulkAdDestroy() {

        }

        @Override
        public void onHulkAdLoad() {
            if (!GMMediationAdSdk.configLoadSuccess()) {
                if (!GroMoreInitHelper.getInitStatus()) {
                    GroMoreInitHelper.init(mContext);
                } else {
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
                AdLoadFailure failure = new AdLoadFailure(ErrorType.NOT_INITIALIZED.category, ErrorType.NOT_INITIALIZED.message);
                fail(failure, failure.code);
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                AdLoadFailure failure = new AdLoadFailure(ErrorType.EMPTY_PLACEMENT.category, ErrorType.EMPTY_PLACEMENT.message);
                fail(failure, failure.code);
                return;
            }
            loadDrawAd(placementId);
        }

        private void loadDrawAd(String slotId) {
            if (DEBUG) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode("").concat(String.valueOf(slotId)));
            }
            WeakReference<Activity> activity = ActivityTracker.getInstance().getActivity();

            if (activity == null || activity.get() == null) {
                AdLoadFailure failure = new AdLoadFailure(ErrorType.NO_ACTIVITY.category, ErrorType.NO_ACTIVITY.message);
                fail(failure, failure.code);
                return;
            }

            GMUnifiedDrawAd gmUnifiedDrawAd = new GMUnifiedDrawAd(activity.get(), slotId);
            gmUnifiedDrawAd.loadAd(new GMAdSlotDraw.Builder()
                            .setImageAdSize(600, 600)
                            .setAdCount(1)
                            .setBidNotify(true)
                            .build(),
                    new GMDrawAdLoadCallback() {
                        @Override
                        public void onAdLoadFail(AdError adError) {
                            if (DEBUG) {
                                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + adError.code + StringDecoder.decode("") + adError.message);
                                if (gmUnifiedDrawAd != null) {
                                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + gmUnifiedDrawAd.getAdLoadInfoList().toString());
                                }
                            }
                            if (adError == null) {
                                fail(new AdLoadFailure(ErrorType.NULL_ERROR.category, ErrorType.NULL_ERROR.message), "");
                                return;
                            }
                            AdLoadFailure failure = new AdLoadFailure(ErrorType.NULL_ERROR.category, ErrorType.NULL_ERROR.message, StringDecoder.decode("") + adError.code, adError.message);
                            fail(failure, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("")));
                        }

                        @Override
                        public void onAdLoadSuccess(List<GMDrawAd> ads) {
                            if (DEBUG) {
                                List<GMAdEcpmInfo> multiBiddingEcpm = gmUnifiedDrawAd.getMultiBiddingEcpm();
                                if (multiBiddingEcpm != null) {
                                    for (GMAdEcpmInfo gmAdEcpmInfo : multiBiddingEcpm) {
                                        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + gmAdEcpmInfo.getAdNetworkPlatformId()
                                                + StringDecoder.decode("") + gmAdEcpmInfo.getAdNetworkRitId() + StringDecoder.decode("") + gmAdEcpmInfo.getReqBiddingType()
                                                + StringDecoder.decode("") + gmAdEcpmInfo.getPreEcpm() + StringDecoder.decode("") + gmAdEcpmInfo.getLevelTag() + StringDecoder.decode("") + gmAdEcpmInfo.getErrorMsg()
                                                + StringDecoder.decode("") + gmAdEcpmInfo.getRequestId()
                                                + StringDecoder.decode("") + gmAdEcpmInfo.getAdNetworkPlatformName()
                                                + StringDecoder.decode("") + gmAdEcpmInfo.getCustomAdNetworkPlatformName());
                                    }
                                }
                                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + gmUnifiedDrawAd.getAdLoadInfoList().toString());


                                if (ads != null && !ads.isEmpty()) {
                                    for (GMDrawAd gmFullVideoAd : ads) {
                                        GMAdEcpmInfo showEcpm = gmFullVideoAd.getShowEcpm();
                                        if (showEcpm != null) {
                                            Log.e(StringDecoder.decode(""), "   ");
                                            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + showEcpm.getAdNetworkPlatformName()
                                                    + StringDecoder.decode("") + showEcpm.getAdNetworkRitId()
                                                    + StringDecoder.decode("") + showEcpm.getAdnName()
                                                    + StringDecoder.decode("") + showEcpm.getPreEcpm());
                                        }
                                    }
                                } else {
                                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                                }


                            }
                            if (ads != null && ads.size() > 0) {
                                AdKind adKind = ads.get(0).getAdImageMode() == 5
                                        ? AdKind.DRAW
                                        : AdKind.NORMAL;
                                if (mLoadAdBase != null) {
                                    mLoadAdBase.adKind = adKind;
                                    GMAdEcpmInfo showEcpm = ads.get(0).getShowEcpm();
                                    if (showEcpm != null) {
                                        mLoadAdBase.creativeId = showEcpm.getPreEcpm();
                                    }
                                }

                                String sourceParseTag = GroMoreInitHelper.getHulkSource(ads.get(0)).orNull();
                                if (AdStrategyVerifier.getInstance().shouldInterceptAdRequest(sourceParseTag)
                                        || AdBlockManager.getInstance(GlobalContext.getContext())
                                        .isBlocked(sourceParseTag, StringDecoder.decode(""))) {
                                    AdLoadFailure failure = new AdLoadFailure(ErrorType.INTERCEPT.category,
                                            ErrorType.INTERCEPT_MESSAGE.message);
                                    fail(failure, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + failure.code
                                            + StringDecoder.decode("") + failure.message + StringDecoder.decode("")));
                                } else {
                                    succeedList(ads);
                                }
                            } else {
                                AdLoadFailure failure = new AdLoadFailure(ErrorType.NO_AD_RETURNED.category, ErrorType.NO_AD_RETURNED.message);
                                fail(failure, MessageFormats.format(sourceTypeTag, StringDecoder.decode("")
                                        + failure.code + StringDecoder.decode("") + failure.message + StringDecoder.decode("")));
                            }
                        }
                    }
            );
        }

    }


    public static class GroMoreStaticNativeDrawAd extends BaseNativeAd<GMDrawAd> implements IGroMoreAdInfo {

        public GMDrawAd gmDrawAd;
        public ImageView mBannerView;
        public ImageView mAdIconView;
        public List<ImageView> mGroupViews = new ArrayList<>();

        public GroMoreStaticNativeDrawAd(Context context, BaseAdLoader<GMDrawAd> adLoader, GMDrawAd gmDrawAd) {
            super(context, adLoader, gmDrawAd);
            this.gmDrawAd = gmDrawAd;
            setObserverState(true);
        }

        @Override
        public void setContentNative(@Nullable GMDrawAd object) {
            if (object != null) {
                AdKind priority = mBaseAdParameter.adKind == null
                        ? AdKind.NORMAL
                        : mBaseAdParameter.adKind;

                Builder builder = new Builder(this, mBaseAdParameter);
                builder.expressAd(false);
                builder.pangolinAd(true);
                builder.priority(priority);
                builder.adStyle(StringDecoder.decode(object.getInteractionType() == 4
                                ? ""
                                : ""
                ));
                builder.iconUrl(object.getIconUrl());
                builder.mainImageUrl(object.getImageUrl());
                builder.title(object.getTitle());
                builder.description(object.getDescription());
                builder.apply();
            }
        }

        @Override
        public void onDestroy() {
            if (mBannerView != null) {
                ImageLoader.clear(getContext(), mBannerView);
                mBannerView = null;
            }
            if (mAdIconView != null) {
                ImageLoader.clear(getContext(), mAdIconView);
                mAdIconView = null;
            }
            if (mGroupViews != null) {
                for (ImageView mGroupView : mGroupViews) {
                    ImageLoader.clear(getContext(), mGroupView);
                }
                mGroupViews.clear();
                mGroupViews = null;
            }
            if (gmDrawAd != null) {
                gmDrawAd.destroy();
                gmDrawAd = null;
            }
        }

        @Override
        public long getExpiredTime() {
            return 1000 * 60 * 30;
        }

        @Override
        public boolean isHulkAdDestroyed() {
            return isDestroyed();
        }

        @Override
        public void onPrepare(NativeViewHolder viewHolder, @Nullable List<View> clickViews) {
            if (DEBUG) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + Thread.currentThread().getName());
            }
            notifyCallShowAd();
            if (gmDrawAd == null) {
                return;
            }
            if (!gmDrawAd.isReady()) {
                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                ActionReport report = new ActionReport();
                report.setSound(StringDecoder.decode(""));
                report.setTitle(StringDecoder.decode(""));
                report.setTag(mBaseAdParameter.adPositionId);
                report.setUrl(mBaseAdParameter.adIndex);
                report.setText(StringDecoder.decode(""));
                report.build().send();
                return;
            }


            if (viewHolder != null && viewHolder.rootView != null) {

                if (!(viewHolder.rootView instanceof TTNativeAdView)) {
                    if (viewHolder.rootView.getParent() != null && viewHolder.rootView.getParent() instanceof TTNativeAdView) {
                        viewHolder.rootView = (ViewGroup) viewHolder.rootView.getParent();
                    } else {
                        List<View> children = new ArrayList<>();
                        for (int i = 0; i < viewHolder.rootView.getChildCount(); i++) {
                            View childAt = viewHolder.rootView.getChildAt(i);
                            children.add(childAt);
                        }
                        viewHolder.rootView.removeAllViews();
                        TTNativeAdView ttNadViwe = new TTNativeAdView(getContext());
                        if (children.size() > 0) {
                            ttNadViwe.setLayoutParams(children.get(0).getLayoutParams());
                        } else {
                            ttNadViwe.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        }

                        for (View v : children) {
                            ttNadViwe.addView(v);
                        }

                        viewHolder.rootView.addView(ttNadViwe);
                        viewHolder.rootView = ttNadViwe;
                    }
                }


                //put ad iconview to viewholder
                if (viewHolder.iconView != null) {
                    if (!TextUtils.isEmpty(getIconImageUrl())) {
                        String icon = gmDrawAd.getIconUrl();
                        if (icon != null) {
                            mAdIconView = viewHolder.iconView;
                            ImageLoader.load(getContext(), icon, viewHolder.iconView);
                        }
                    }
                }

                //put ad logoview to viewholder
                if (viewHolder.logoLayout != null && gmDrawAd.getAdLogoView() != null) {
                    viewHolder.logoLayout.addView(gmDrawAd.getAdLogoView());
                }


                GMViewBinder.Builder builder = new GMViewBinder.Builder(0);


                if (viewHolder.headlineView != null) {
                    builder.titleId(viewHolder.headlineView.getId());
                }
                if (viewHolder.descriptionView != null) {
                    builder.descriptionTextId(viewHolder.descriptionView.getId())
                            .sourceId(0);
                }
                if (viewHolder.callToActionView != null) {
                    builder.callToActionId(viewHolder.callToActionView.getId());
                }
                if (viewHolder.logoLayout != null) {
                    builder
                            .logoLayoutId(viewHolder.logoLayout.getId());
                }

                if (viewHolder.iconView != null) {
                    builder.iconImageId(viewHolder.iconView.getId());
                }

                // get the viewHolder.mediaView layout and add image/video layout dynamically
                if (viewHolder.mediaView != null) {
                    viewHolder.mediaView.removeAllViews();

                    if (DEBUG) {
                        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + gmDrawAd.getAdImageMode());
                    }

                    if (gmDrawAd.getAdImageMode() == 2 ||
                            gmDrawAd.getAdImageMode() == 3 ||
                            gmDrawAd.getAdImageMode() == 16) {

                        //draw single image
                        if (!TextUtils.isEmpty(gmDrawAd.getImageUrl())) {
                            mBannerView = new ImageView(viewHolder.mediaView.getContext());
                            mBannerView.setId(View.generateViewId());
                            mBannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                            int h = viewHolder.fullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                            mBannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
                            viewHolder.mediaView.addView(mBannerView);
                            ImageLoader.load(getContext(), gmDrawAd.getImageUrl(), mBannerView);
                            builder.mainImageId(mBannerView.getId());
                        }

                    } else if (gmDrawAd.getAdImageMode() == 4) {
                        //draw group images
                        if (gmDrawAd.getImageList() != null && gmDrawAd.getImageList().size() >= 0) {
                            int h = viewHolder.fullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                            //draw group 3 images
                            ViewGroup.LayoutParams ll_layoutParams = new
                                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                            LinearLayout linearLayout = new LinearLayout(viewHolder.mediaView.getContext());
                            linearLayout.setLayoutParams(ll_layoutParams);
                            viewHolder.mediaView.addView(linearLayout);
                            int max = Math.min(3, gmDrawAd.getImageList().size());
                            for (int i = 0; i < max; i++) {
                                ImageView mImageView = new ImageView(viewHolder.mediaView.getContext());
                                mImageView.setId(View.generateViewId());
                                mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                LinearLayout.LayoutParams ll_weight_params = new LinearLayout.
                                        LayoutParams(0, h, 1);
                                mImageView.setLayoutParams(ll_weight_params);
                                linearLayout.addView(mImageView);
                                ImageLoader.load(getContext(), gmDrawAd.getImageList().get(i), mImageView);
                                mGroupViews.add(mImageView);
                            }
                            if (linearLayout.getChildAt(0) != null) {
                                builder.mainImageId(linearLayout.getChildAt(0).getId());
                            }
                        }

                    } else if (gmDrawAd.getAdImageMode() == 5
                            || gmDrawAd.getAdImageMode() == 15) {
                        //draw video
                        final TTMediaView mediaView = new TTMediaView(getContext());
                        mediaView.setId(View.generateViewId());
                        int h = viewHolder.fullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;

                        mediaView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
                        viewHolder.mediaView.addView(mediaView);
                        builder.mediaViewIdId(mediaView.getId());
                        gmDrawAd.setVideoListener(new GMVideoListener() {
                            @Override
                            public void onVideoStart() {
                                if (DEBUG) {
                                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                                }
                            }

                            @Override
                            public void onVideoPause() {
                                if (DEBUG) {
                                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                                }
                            }

                            @Override
                            public void onVideoResume() {
                                if (DEBUG) {
                                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                                }
                            }

                            @Override
                            public void onVideoCompleted() {
                                if (DEBUG) {
                                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                                }
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                if (DEBUG) {
                                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                                }
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                                if (DEBUG) {
                                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                                }
                            }
                        });
                    } else {
                        if (DEBUG) {
                            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    }
                }

                if (viewHolder.headlineView != null) {
                    String headline = gmDrawAd.getTitle();
                    if (viewHolder.headlineView != null && headline != null) {
                        viewHolder.headlineView.setText(headline);
                    }
                }
                if (viewHolder.descriptionView != null) {
                    String body = gmDrawAd.getDescription();
                    if (viewHolder.descriptionView != null && body != null) {
                        viewHolder.descriptionView.setText(body);
                    }
                }


                if (viewHolder.callToActionView != null) {
                    switch (gmDrawAd.getInteractionType()) {
                        case 2:
                        case 3:
                            viewHolder.callToActionView.setVisibility(View.VISIBLE);
                            viewHolder.callToActionView.setText(TextUtils.isEmpty(gmDrawAd.getActionText())
                                    ? StringDecoder.decode("") : gmDrawAd.getActionText());
                            break;
                        case 4:
                            viewHolder.callToActionView.setVisibility(View.VISIBLE);
                            viewHolder.callToActionView.setText(TextUtils.isEmpty(gmDrawAd.getActionText())
                                    ? StringDecoder.decode("") : gmDrawAd.getActionText());
                            break;
                        case 5:
                            viewHolder.callToActionView.setVisibility(View.VISIBLE);
                            viewHolder.callToActionView.setText(StringDecoder.decode(""));
                            break;
                        default:
                            viewHolder.callToActionView.setVisibility(View.GONE);
                            if (DEBUG) {
                                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                            }
                            break;
                    }
                }


                gmDrawAd.setDrawAdListener(new GMDrawAdListener() {
                    @Override
                    public void onAdShow() {
                        if (DEBUG) {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                        GroMoreUtil.updateAdParameter(mBaseAdParameter, GroMoreStaticNativeDrawAd.this);
                        notifyAdImpressed();
                    }

                    @Override
                    public void onAdClick() {
                        if (DEBUG) {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                        notifyAdClicked();
                    }
                });

                List<View> clickViewList = new ArrayList<>();
                List<View> conversionViewList = new ArrayList<>();
                if (viewHolder.rootView != null) {
                    clickViewList.add(viewHolder.rootView);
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
                if (viewHolder.callToActionView != null) {
                    conversionViewList.add(viewHolder.callToActionView);
                }

                WeakReference<Activity> activity = ActivityTracker.getInstance().getActivity();
                if (activity == null || activity.get() == null) {
                    ActionReport report = new ActionReport();
                    report.setSound(StringDecoder.decode(""));
                    report.setTitle(StringDecoder.decode(""));
                    report.setAction(getStackTrace());
                    report.setTag(mBaseAdParameter.adPositionId);
                    report.setUrl(mBaseAdParameter.adIndex);
                    report.setText(StringDecoder.decode(""));
                    report.build().send();
                    return;
                }


                gmDrawAd.registerView(activity.get(), viewHolder.rootView, clickViewList, conversionViewList, builder.build());
            }
        }

        @Override
        public void showDislikeDialog() {
            if (gmDrawAd != null && gmDrawAd.hasDislike()) {
                WeakReference<Activity> activity = ActivityTracker.getInstance().getActivity();
                if (activity != null && activity.get() != null) {
                    GMAdDislike gmDislikeDialog = gmDrawAd.getDislikeDialog(activity.get());
                    gmDislikeDialog.setDislikeCallback(new GMDislikeCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int i, String s) {
                            if (DEBUG) {
                                Log.d(StringDecoder.decode(""), StringDecoder.decode("").concat(String.valueOf(s)));
                            }
                            dislikeSelected(i, s);
                        }

                        @Override
                        public void onCancel() {
                            if (DEBUG) {
                                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                            }
                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                    gmDislikeDialog.showDislikeDialog();
                }
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (gmDrawAd != null && !isDestroyed()) {
                gmDrawAd.resume();
            }
        }


        private String getStackTrace() {
            Thread thread = Thread.currentThread();
            if (thread == null) {
                return "";
            }
            StackTraceElement[] elements = thread.getStackTrace();
            if (ArrayUtils.isEmpty(elements)) {
                return "";
            }
            return Arrays.toString(elements);
        }

        @Override
        public String getPlacementId() {
            if (gmDrawAd != null) {
                GMAdEcpmInfo showEcpm = gmDrawAd.getShowEcpm();
                if (showEcpm != null) {
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + showEcpm.getAdNetworkRitId());
                    }
                    return showEcpm.getAdNetworkRitId();
                }
            }
            return null;
        }

        @Override
        public GMAdEcpmInfo getShowEcpm() {
            if (gmDrawAd != null) {
                return gmDrawAd.getShowEcpm();
            }
            return null;
        }

        @Override
        public ResolveAdData getResolveAdData() {
            return mResolveAdData;
        }
    }

}
