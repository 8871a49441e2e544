package org.brilaria.mediation.jd.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.jd.ad.sdk.JadNative;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;
import com.jd.ad.sdk.model.error.JadErrorBuilder;

import adsdk.mediation.core.ads.base.AdParams;
import adsdk.mediation.core.ads.base.AdSlotConfig;
import adsdk.mediation.core.ads.base.BaseAdLoader;
import adsdk.mediation.core.ads.base.BaseNativeAd;
import ads.mediation.core.base.nativead.EncodedKeys;
import ads.mediation.core.base.nativead.NativeViewHolder;
import adsdk.mediation.core.ads.common.ActivityTracker;
import adsdk.mediation.core.ads.common.AdError;
import adsdk.mediation.core.ads.common.AdErrorType;
import sdk.core.base.common.util.ViewUtils;
import adsdk.mediation.core.ads.crawler.AdvertiserCrawler;
import sdk.remote.cloud.rules.RemoteConfigManager;
import adsdk.mediation.core.model.AdStyle;
import adsdk.mediation.core.model.ShowType;
import adsdk.mediation.core.ui.image.ImageLoader;
import adsdk.mediation.core.utils.CollectionUtils;
import sdk.common.internal.util.MessageFormats;

import strings.codec.core.decoder.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

public class JDNativeAd extends BaseCustomNetWork<AdParams, AdSlotConfig> {
    public static final boolean DEBUG = false;

    public static final String TAG = StringDecoder.decode("");

    public static class JDNativeLoader extends BaseAdLoader<JadNativeAd> {

        @Nullable
        public final String sourceTypeTag;

        public JDNativeLoader(Context context, AdParams adParameter,
                              AdSlotConfig configModel, @Nullable String sourceTypeTag) {
            super(context, adParameter, configModel);

            this.sourceTypeTag = sourceTypeTag;
        }

        @Override
        public void onHulkAdDestroy() {
        }

        @Override
        public boolean onHulkAdError(AdError error) {
            return false;
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.NATIVE;
        }

        @Override
        public BaseNativeAd<JadNativeAd> onHulkAdSucceed(JadNativeAd jdNativeAd) {
            return new JDStaticNativeAd(mContext, this, jdNativeAd);
        }

        @Override
        public void onHulkAdLoad() {
            if (!JDInitHelper.getInitStatus()) {
                JDInitHelper.init(mContext);
                AdErrorType errorType = AdErrorType.NOT_INITIALIZED;
                AdError error = new AdError(errorType.code, errorType.message);
                fail(error, error.description);
                return;
            }

            if (TextUtils.isEmpty(placementId)) {
                AdErrorType errorType = AdErrorType.EMPTY_PLACEMENT_ID;
                AdError error = new AdError(errorType.code, errorType.message);
                fail(error, error.description);
                return;
            }

            loadNativeAd(placementId);
        }

        private void loadNativeAd(String placementId) {
            final WeakReference<Activity> activityWeakReference = ActivityTracker.getInstance().getActivity();
            if (activityWeakReference == null || activityWeakReference.get() == null) {
                AdErrorType errorType = AdErrorType.NO_ACTIVITY;
                AdError error = new AdError(errorType.code, errorType.message);
                fail(error, error.description);
                return;
            }

            //实例化Slot
            JadNativeSlot slot = new JadNativeSlot.Builder()
                    .setPlacementId(placementId)
                    .setImageSize(
                            ViewUtils.getScreenWidth(mContext),
                            ViewUtils.getScreenWidth(mContext)/360f*237f
                    )
                    .build();

            //request请求
            JadNative.getInstance().loadFeedAd(mContext, slot, new JadNativeAdCallback() {
                @Override
                public void nativeAdDidLoad(JadNativeAd ad) {
                    if (ad != null) {
                        ad.getJadExtra().getPrice();
                    }
                    if (ad != null && ad.getDataList() != null && !ad.getDataList().isEmpty()
                            && ad.getDataList().get(0) != null) {
                        succeed(ad);
                    } else {
                        nativeAdDidFail(ad, JadErrorBuilder.buildError(-1, StringDecoder.decode("")));
                    }
                }

                @Override
                public void nativeAdDidFail(JadNativeAd ad, JadError error) {
                    AdErrorType errorType = AdErrorType.LOAD_FAILED;
                    AdError adError = new AdError(errorType.code, errorType.message);
                    if(error == null){
                        fail(adError, MessageFormats.format(sourceTypeTag, ""));
                    }else {
                        fail(adError, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + error.getCode()
                                + StringDecoder.decode("") + error.getMessage() + StringDecoder.decode("")));
                    }
                }
            });
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        JDInitHelper.init(context);
    }

    @Override
    public boolean isSupport() {
        boolean isSupport;
        try {
            Class deviceClass = Class.forName(StringDecoder.decode(""));
            isSupport = deviceClass != null;
        } catch (Throwable e) {
            isSupport = false;
        }

        return isSupport;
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
    public void loadAd(Context context, AdParams adLoadParameter, AdSlotConfig configModel) {
        jdNativeLoader = new JDNativeLoader(context, adLoadParameter, configModel, this.getSourceParseTag());
        jdNativeLoader.load();
    }

    public JDNativeLoader jdNativeLoader;

    @Override
    public void destroy() {
        if (jdNativeLoader != null) {
            jdNativeLoader.destroy();
        }
    }


    public static class JDStaticNativeAd extends BaseNativeAd<JadNativeAd> {
        public JadNativeAd mNativeAd;

        public JDStaticNativeAd(Context context, BaseAdLoader<JadNativeAd> adLoader, JadNativeAd nativeAd) {
            super(context, adLoader, nativeAd);
            mNativeAd = nativeAd;
            setObserverState(true);
        }

        @NonNull
        @Override
        public AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.JDNativeAdCrawler(()->Optional.fromNullable(mNativeAd));
        }

        @Override
        public void showDislikeDialog() {
        }

        @Override
        public void onDestroy() {
            if (mAdIconView != null) {
                ImageLoader.clear(getContext(), mAdIconView);
                mAdIconView = null;
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mNativeAd != null) {
                isDestroyed();
            }
        }

        @Override
        public long getExpiredTime() {
            return 1800000L;
        }

        public ImageView mAdIconView;

        @Override
        public void onPrepare(NativeViewHolder viewHolder, @Nullable final List<View> dspExtraViews) {
            notifyCallShowAd();

            if (viewHolder == null || mNativeAd == null) {
                return;
            }

            if (viewHolder.rootView == null) {
                return;
            }

            if (viewHolder.iconView != null && !TextUtils.isEmpty(getMainImageUrl())) {
                mAdIconView = viewHolder.iconView;
                ImageLoader.load(getContext(), getMainImageUrl(), viewHolder.iconView);
            }

            if (viewHolder.logoContainer != null && JadNativeAd.getLogo() != null) {
                ImageView logoIv = new ImageView(getContext());
                logoIv.setImageBitmap(JadNativeAd.getLogo());
                viewHolder.logoContainer.addView(logoIv);
            }

            if (viewHolder.mediaView != null) {
                viewHolder.mediaView.removeAllViews();

                //创建一个LinearLayout容器
                int viewWidth = viewHolder.fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                LinearLayout container = new LinearLayout(viewHolder.mediaView.getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewWidth);
                container.setLayoutParams(params);
                viewHolder.mediaView.addView(container);

                //在LinearLayout中动态addView
                ImageView imageView = new ImageView(viewHolder.mediaView.getContext());
                imageView.setId(View.generateViewId());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER); // 设置图片居中显示
                imageView.setLayoutParams(new LinearLayout.LayoutParams(0, viewWidth, 1f));
                container.addView(imageView);

                ImageLoader.load(getContext(), getMainImageUrl(), imageView);
            }

            if (viewHolder.headlineView != null && !TextUtils.isEmpty(getTitle())) {
                viewHolder.headlineView.setText(getTitle());
            }
            if (viewHolder.bodyView != null && !TextUtils.isEmpty(getText())) {
                viewHolder.bodyView.setText(getText());
            }

            WeakReference<Activity> activityWeakReference = ActivityTracker.getInstance().getActivity();
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                List<View> dspViews = new ArrayList<>();
                if ((!CollectionUtils.isEmpty(dspExtraViews))) {
                    dspViews.addAll(dspExtraViews);
                }
                dspViews.addAll(setCTAViews(viewHolder));
                List<View> creativeViews = new ArrayList<>();
                creativeViews.add(viewHolder.creativeView);

                mNativeAd.registerNativeView(activityWeakReference.get(), viewHolder.rootView, dspViews, creativeViews, new JadNativeAdInteractionListener() {
                    @Override
                    public void nativeAdBecomeVisible(JadNativeAd ad) {
                        notifyAdImpressed();
                    }

                    @Override
                    public void nativeAdDidClick(JadNativeAd ad, View view) {
                        notifyAdClicked();
                    }

                    @Override
                    public void nativeAdDidClose(JadNativeAd ad, View view) {
                        notifyAdDismissed();
                    }
                });
            }
        }

        private List<View> setCTAViews(NativeViewHolder viewHolder) {
            List<View> views = new ArrayList<>();
            boolean isAdPositionIdsOK = TextUtils.isEmpty(RemoteConfigManager.getInstance(getContext()).getAdPositionIds()) || ((mBaseAdParameter != null) && RemoteConfigManager.getInstance(getContext()).getAdPositionIds().contains(mBaseAdParameter.adPositionId));
            boolean isAdDescriptionsOK = (mBaseAdParameter != null) && RemoteConfigManager.getInstance(getContext()).getAdDescriptions().contains(mBaseAdParameter.adDescription)
                    && isAdPositionIdsOK;
            if (isAdDescriptionsOK) {
                if (viewHolder.rootView != null && RemoteConfigManager.getInstance(getContext()).getSdkVersion().contains(EncodedKeys.keyFirst)) {
                    views.add(viewHolder.rootView);
                }
                if (viewHolder.mediaView != null && RemoteConfigManager.getInstance(getContext()).getSdkVersion().contains(EncodedKeys.keySecond)) {
                    views.add(viewHolder.mediaView);
                }
                if (viewHolder.iconView != null && RemoteConfigManager.getInstance(getContext()).getSdkVersion().contains(EncodedKeys.keyThird)) {
                    views.add(viewHolder.iconView);
                }
                if (viewHolder.headlineView != null & RemoteConfigManager.getInstance(getContext()).getSdkVersion().contains(EncodedKeys.keyFourth)) {
                    views.add(viewHolder.headlineView);
                }
                if (viewHolder.bodyView != null & RemoteConfigManager.getInstance(getContext()).getSdkVersion().contains(EncodedKeys.keyFifth)) {
                    views.add(viewHolder.bodyView);
                }
                if (viewHolder.callToActionView != null & RemoteConfigManager.getInstance(getContext()).getSdkVersion().contains(EncodedKeys.keySixth)) {
                    views.add(viewHolder.callToActionView);
                }
            } else {
                if (viewHolder.callToActionView != null) {
                    views.add(viewHolder.callToActionView);
                } else {
                    views.add(viewHolder.rootView);
                }
            }
            return views;
        }

        @Override
        public void setContentNative(@Nullable JadNativeAd jdNativeAd) {
            if (jdNativeAd != null && jdNativeAd.getDataList() != null && !jdNativeAd.getDataList().isEmpty() && jdNativeAd.getDataList().get(0) != null) {
                JadMaterialData materialData = jdNativeAd.getDataList().get(0);
                ShowType showType = mBaseAdParameter.showType == null ? ShowType.DEFAULT : mBaseAdParameter.showType;
                String mainImageUrl = "";
                if (materialData.getAdImages() != null && !materialData.getAdImages().isEmpty()) {
                    mainImageUrl = materialData.getAdImages().get(0);
                }
                Builder builder = new Builder(this, mBaseAdParameter);
                builder.setAllowCache(false);
                builder.setNeedRender(true);
                builder.setShowType(showType);
                builder.setSourceTag(StringDecoder.decode(""));
                builder.setExtra("");
                builder.setMainImageUrl(mainImageUrl);
                builder.setTitle(materialData.getAdTitle());
                builder.setDescription(materialData.getAdDescription());
                builder.build();
            }
        }
    }
}
