package org.lorvaria.mediation.gromore.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import sdk.common.internal.util.MessageFormats;
import mediation.core.ads.resolve.data.ResolveAdData;
import mediation.core.ads.settings.AdSettings;
import mediation.core.ads.style.ImageMode;
import mediation.core.ads.style.NativeStyle;
import mediation.core.ads.report.ReportBuilder;
import mediation.core.ads.loader.common.ActivityHolder;
import mediation.core.ads.loader.common.ErrorCodes;
import mediation.core.ads.loader.common.LoadError;
import sdk.core.base.common.util.ViewUtils;
import mediation.core.ads.loader.nativead.AdRequestParams;
import mediation.core.ads.loader.nativead.BaseNativeLoader;
import mediation.core.ads.loader.nativead.AdLoadListener;
import mediation.core.ads.loader.nativead.NativeAdBase;
import ads.mediation.core.base.nativead.NativeViewHolder;
import jalrito.wslo.deassof.Api;

import security.text.cipher.util.StringCipher;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;
import org.lorvaria.mediation.gromore.R;
import org.lorvaria.mediation.gromore.adapter.util.GroMoreUtil;

/**
 * @description 模版信息流
 */
@SuppressLint("LongLogTag")
public class GroMoreNativeExpressAd extends BaseCustomNetWork<AdRequestParams, AdLoadListener> {

    public static final String TAG = StringCipher.decipher("");
    public static boolean DEBUG = false;

    @Override
    public void init(Context context) {
        super.init(context);
        if (DEBUG) {
            Log.d(TAG, StringCipher.decipher(""));
        }
        GroMoreInitHelper.init(context);

    }


    @Override
    public boolean isSupport() {
        if (DEBUG) {
            Log.d(TAG, StringCipher.decipher(""));
        }
        Class clazz = null;
        try {
            clazz = Class.forName(StringCipher.decipher(""));
            if (DEBUG) {
                Log.d(TAG, StringCipher.decipher("") + clazz);
            }
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG, StringCipher.decipher(""), t);
            }
            return false;
        }
        return clazz != null;
    }

    @Override
    public String getSourceTag() {
        if (DEBUG) {
            Log.d(TAG, StringCipher.decipher(""));
        }
        return StringCipher.decipher("");
    }

    @Override
    public String getSourceParseTag() {
        if (DEBUG) {
            Log.d(TAG, StringCipher.decipher(""));
        }
        return StringCipher.decipher("");
    }

    @Override
    public void loadAd(Context context, AdRequestParams listener, AdLoadListener mLoadListener) {
        new GroMoreNativeExpressAdLoader(context, listener, mLoadListener, getSourceParseTag()).load();
    }

    @Override
    public void destroy() {
    }

    /**
     * 加载器
     */
    public static class GroMoreNativeExpressAdLoader extends BaseNativeLoader<GMNativeAd> {

        @Nullable
        public final String sourceTypeTag;

        public GMUnifiedNativeAd mTTAdNative;

        public GroMoreNativeExpressAdLoader(Context context, AdRequestParams requestParameters, AdLoadListener mLoadListener, @Nullable final String sourceTypeTag) {
            super(context, requestParameters, mLoadListener);
            this.sourceTypeTag = sourceTypeTag;
        }

        @Override
        public void onHulkAdLoad() {
            if (!GMMediationAdSdk.configLoadSuccess()) {
                if (!GroMoreInitHelper.getInitStatus()) {
                    GroMoreInitHelper.init(mContext);
                } else {
                    if (DEBUG) {
                        Log.d(StringCipher.decipher(""), StringCipher.decipher(""));
                    }
                }
                final ErrorCodes error = ErrorCodes.notInitialized;
                final LoadError loadError = new LoadError(error.code, error.message);
                this.fail(loadError, loadError.message);
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                final ErrorCodes error = ErrorCodes.noPlacementId;
                final LoadError loadError = new LoadError(error.code, error.message);
                this.fail(loadError, loadError.message);
                return;
            }

            loadNativeAd(placementId);
        }

        @Override
        public boolean onHulkAdError(LoadError error) {
            return false;
        }

        @Override
        public NativeStyle onHulkAdStyle() {
            return NativeStyle.NATIVE_EXPRESS;
        }

        @Override
        public void onHulkAdDestroy() {

        }

        @Override
        public NativeAdBase<GMNativeAd> onHulkAdSucceed(GMNativeAd data) {
            return new GroMoreStaticNativeExpressAd(mContext, this, data);
        }

        private void loadNativeAd(String codeId) {

            WeakReference<Activity> activityWeakReference = ActivityHolder.getInstance().getActivity();
            if (activityWeakReference == null || activityWeakReference.get() == null) {
                ErrorCodes error = ErrorCodes.noActivity;
                LoadError loadError = new LoadError(error.code, error.message);
                fail(loadError, loadError.message);
                return;
            }

            mTTAdNative = new GMUnifiedNativeAd(activityWeakReference.get(), codeId);

            FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ViewUtils.dpToPx(activityWeakReference.get().getApplicationContext(), 40.0F),
                    ViewUtils.dpToPx(activityWeakReference.get().getApplicationContext(), 13.0F), Gravity.RIGHT | Gravity.TOP);

            GMAdSlotGDTOption.Builder gdt = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(logoParams);

            GMAdSlotNative.Builder builder = new GMAdSlotNative.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(gdt.build())
                    .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                    .setAdStyleType(1)
                    .setImageAdSize(ViewUtils.getScreenWidth(mContext) * 3 / 4, 0)
                    .setAdCount(3);
            GMAdSlotNative nativeSlot;
            if (AdSettings.getInstance(mContext).isAdAllowed(StringCipher.decipher(""))) {
                nativeSlot = builder
                        .setDownloadType(1)
                        .build();
            } else {
                nativeSlot = builder
                        .setDownloadType(0)
                        .build();
            }

            //设置广告事件监听
            mTTAdNative.loadAd(nativeSlot, new GMNativeAdLoadCallback() {
                @Override
                public void onAdLoadedFail(AdError adError) {
                    if (DEBUG) {
                        Log.e(StringCipher.decipher(""), StringCipher.decipher("") + adError.code + StringCipher.decipher("") + adError.message);
                        if (mTTAdNative != null) {
                            Log.d(StringCipher.decipher(""), StringCipher.decipher("") + mTTAdNative.getAdLoadInfoList().toString());
                        }
                    }

                    if (adError == null) {
                        final ErrorCodes error = ErrorCodes.loadFailed;
                        GroMoreNativeExpressAdLoader.this.fail(new LoadError(error.code, error.message), "");
                        return;
                    }

                    final ErrorCodes error = ErrorCodes.loadFailed;
                    final LoadError loadError = new LoadError(error.code, error.message, StringCipher.decipher("") + adError.code, adError.message);
                    GroMoreNativeExpressAdLoader.this.fail(loadError,
                            MessageFormats.format(GroMoreNativeExpressAdLoader.this.sourceTypeTag, StringCipher.decipher("") + adError.code + StringCipher.decipher("") + adError.message + StringCipher.decipher("")));
                }

                @Override
                public void onAdLoaded(List<GMNativeAd> list) {
                    if (DEBUG) {
                        List<GMAdEcpmInfo> ecpmInfos = mTTAdNative.getMultiBiddingEcpm();
                        if (ecpmInfos != null) {
                            for (GMAdEcpmInfo ecpmInfo : ecpmInfos) {
                                Log.e(StringCipher.decipher(""), StringCipher.decipher("") + ecpmInfo.getAdNetworkPlatformId() + StringCipher.decipher("") + ecpmInfo.getAdNetworkRitId() + StringCipher.decipher("") + ecpmInfo.getReqBiddingType() + StringCipher.decipher("") + ecpmInfo.getPreEcpm() + StringCipher.decipher("") + ecpmInfo.getLevelTag() + StringCipher.decipher("") + ecpmInfo.getErrorMsg());
                            }
                        }

                        if (mTTAdNative != null) {
                            Log.d(StringCipher.decipher(""), StringCipher.decipher("") + mTTAdNative.getAdLoadInfoList().toString());
                        }

                        if (list == null || list.isEmpty()) {
                            Log.e(StringCipher.decipher(""), StringCipher.decipher(""));
                        } else {
                            for (GMNativeAd ad : list) {
                                GMAdEcpmInfo bestEcpm = ad.getShowEcpm();
                                if (bestEcpm != null) {
                                    Log.e(StringCipher.decipher(""), "   ");
                                    Log.e(StringCipher.decipher(""), StringCipher.decipher("") + bestEcpm.getAdNetworkPlatformName() + StringCipher.decipher("") + bestEcpm.getAdNetworkRitId() + StringCipher.decipher("") + bestEcpm.getPreEcpm());
                                }
                            }
                        }
                    }
                    if (list != null && list.size() > 0) {

                        ImageMode adImageMode = (list.get(0).getAdImageMode() == 5) ?
                                ImageMode.LARGE_IMAGE : ImageMode.SMALL_IMAGE;
                        if (null != mLoadAdBase) {
                            mLoadAdBase.imageMode = adImageMode;
                        }
                        if (null != mLoadAdBase) {
                            GMAdEcpmInfo bestEcpm = list.get(0).getShowEcpm();
                            if (bestEcpm != null) {
                                mLoadAdBase.creativeId = bestEcpm.getPreEcpm();
                            }
                        }

                        String adNetWorkName = (String) GroMoreInitHelper.getHulkSource(list.get(0)).orNull();
                        if (AdStrategyVerifier.getInstance().shouldInterceptAdRequest(adNetWorkName)
                                || AdSettings.getInstance(Api.getContext()).isBlocked(adNetWorkName, StringCipher.decipher(""))) {
                            final ErrorCodes error = ErrorCodes.blockedAd;
                            final LoadError loadError = new LoadError(error.code, error.message);
                            GroMoreNativeExpressAdLoader.this.fail(loadError,
                                    MessageFormats.format(GroMoreNativeExpressAdLoader.this.sourceTypeTag, StringCipher.decipher("") + loadError.message + StringCipher.decipher("") + loadError.detail + StringCipher.decipher("")));
                        } else {
                            GroMoreNativeExpressAdLoader.this.succeedList(list);
                        }
                    } else {
                        final ErrorCodes error = ErrorCodes.emptyResult;
                        final LoadError loadError = new LoadError(error.code, error.message);
                        GroMoreNativeExpressAdLoader.this.fail(loadError,
                                MessageFormats.format(GroMoreNativeExpressAdLoader.this.sourceTypeTag, StringCipher.decipher("") + loadError.message + StringCipher.decipher("") + loadError.detail + StringCipher.decipher("")));
                    }
                }
            });
        }

    }

    public static class GroMoreStaticNativeExpressAd extends NativeAdBase<GMNativeAd> implements IGroMoreAdInfo {
        public GMNativeAd mNativeAd;
        public Context mContext;


        public GroMoreStaticNativeExpressAd(Context context, BaseNativeLoader loader, @Nullable GMNativeAd data) {
            super(context, loader, data);
            mNativeAd = data;
            mContext = context;
        }

        @Override
        public void onPrepare(NativeViewHolder nativeStaticViewHolder, @Nullable List<View> clickViewList) {
            if (DEBUG) {
                Log.d(StringCipher.decipher(""), StringCipher.decipher("") + Thread.currentThread().getName());
            }
            notifyCallShowAd();

            if (null == mNativeAd) {
                return;
            }
            if (!mNativeAd.isReady()) {
                if (DEBUG) {
                    Log.d(StringCipher.decipher(""), StringCipher.decipher(""));
                }

                ReportBuilder builder = new ReportBuilder();
                builder.setSound(StringCipher.decipher(""));
                builder.setTitle(StringCipher.decipher(""));
                builder.setTag(mBaseAdParameter.adPositionId);
                builder.setUrl(mBaseAdParameter.adUrl);
                builder.setCategory(StringCipher.decipher(""));
                builder.build().send();

                return;
            } else {
                if (nativeStaticViewHolder != null && nativeStaticViewHolder.container != null) {
                    if (nativeStaticViewHolder.container.getChildAt(0) != null) {
                        nativeStaticViewHolder.container.getChildAt(0).setVisibility(View.GONE);
                    }

                    if (nativeStaticViewHolder.container.getChildAt(1) != null) {
                        nativeStaticViewHolder.container.removeViewAt(1);
                    }
                    if (nativeStaticViewHolder.container.getVisibility() != View.VISIBLE) {
                        nativeStaticViewHolder.container.setVisibility(View.VISIBLE);
                    }

                    if (mNativeAd.hasDislike()) {
                        WeakReference<Activity> weakActivity = ActivityHolder.getInstance().getActivity();
                        if (weakActivity != null && weakActivity.get() != null) {
                            mNativeAd.setDislikeCallback(weakActivity.get(), new GMDislikeCallback() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onSelected(int position, String value) {
                                    if (DEBUG) {
                                        Log.d(StringCipher.decipher(""), StringCipher.decipher("") + value);
                                    }
                                    GroMoreStaticNativeExpressAd.this.dislikeSelected(position, value);

                                }

                                @Override
                                public void onCancel() {
                                    if (DEBUG) {
                                        Log.d(StringCipher.decipher(""), StringCipher.decipher(""));
                                    }
                                }

                                @Override
                                public void onRefuse() {

                                }
                            });
                        }
                    }

                    mNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                        @Override
                        public void onAdClick() {
                            if (DEBUG) {
                                Log.d(StringCipher.decipher(""), StringCipher.decipher( ""));
                            }
                            notifyAdClicked();
                        }

                        @Override
                        public void onAdShow() {
                            if (DEBUG) {
                                Log.d(StringCipher.decipher(""), StringCipher.decipher(""));
                            }
                            GroMoreUtil.updateAdParameter(mBaseAdParameter, GroMoreStaticNativeExpressAd.this);
                            notifyAdImpressed();
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            if (DEBUG) {
                                Log.d(StringCipher.decipher(""), StringCipher.decipher("") + code + StringCipher.decipher("") + msg);
                            }
                            notifyAdImpressed(code, StringCipher.decipher(""));
                        }

                        @Override
                        public void onRenderSuccess(float width, float height) {

                            if (DEBUG) {
                                Log.d(StringCipher.decipher(""), StringCipher.decipher(""));
                            }

                            try {
                                View adView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_native_express, nativeStaticViewHolder.container, false);
                                nativeStaticViewHolder.container.removeAllViews();
                                nativeStaticViewHolder.container.addView(adView);

                                ViewGroup expressContainer = adView.findViewById(R.id.iv_listitem_express);
                                if (expressContainer != null) {
                                    View expressView = mNativeAd.getExpressView();
                                    int viewWidth = (width == -1 && height == -2) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewUtils.getScreenWidth(mContext) * 3 / 4;
                                    if (expressView != null) {
                                        ViewUtils.detachFromParent(expressView);
                                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams.gravity = Gravity.CENTER;
                                        expressContainer.removeAllViews();
                                        expressContainer.addView(expressView, layoutParams);
                                    }
                                }
                            } catch (Exception e) {
                                if (DEBUG) {
                                    Log.d(StringCipher.decipher(""), StringCipher.decipher("") + e.toString());
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
                    mNativeAd.setVideoListener(new GMVideoListener() {
                        @Override
                        public void onVideoStart() {
                            if (DEBUG) {
                                Log.d(StringCipher.decipher(""), StringCipher.decipher(""));
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            if (DEBUG) {
                                Log.d(StringCipher.decipher(""), StringCipher.decipher(""));
                            }
                        }

                        @Override
                        public void onVideoResume() {
                            if (DEBUG) {
                                Log.d(StringCipher.decipher(""), StringCipher.decipher(""));
                            }
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            if (DEBUG) {
                                Log.d(StringCipher.decipher(""), StringCipher.decipher( ""));
                            }
                        }

                        @Override
                        public void onVideoCompleted() {
                            if (DEBUG) {
                                Log.d(StringCipher.decipher(""), StringCipher.decipher( ""));
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (DEBUG) {
                                Log.d(StringCipher.decipher(""), StringCipher.decipher(""));
                            }
                        }
                    });
                    mNativeAd.render();
                }
            }
        }

        @Override
        public void showDislikeDialog() {
            /**
             * 可选
             *
             * not impl
             */
        }

        @Override
        public void onDestroy() {
            if (DEBUG) {
                Log.d(StringCipher.decipher(""), StringCipher.decipher(""));
            }
            if (mNativeAd != null) {
                mNativeAd.destroy();
                mNativeAd = null;
            }
            mContext = null;
        }

        @Override
        public ResolveAdData getResolveAdData() {
            return mResolveAdData;
        }

        @Override
        public boolean isHulkAdDestroyed() {
            return isDestroyed();
        }

        @Override
        public void setContentNative(@Nullable GMNativeAd unifiedNativeAd) {

            if (unifiedNativeAd == null) {
                return;
            }

            ImageMode imageMode = mBaseAdParameter.imageMode;
            imageMode = (imageMode == null) ? ImageMode.SMALL_IMAGE : imageMode;
            Builder builder = new Builder(this, mBaseAdParameter);

            builder.setBidding(false);
            builder.setShowLogo(true);
            builder.setAdStyle(imageMode);

            builder.setActionText(StringCipher.decipher(unifiedNativeAd.getInteractionType() == 4 ? "" : ""));
            builder.setIconUrl(unifiedNativeAd.getIconUrl());

            builder.setMainImageUrl(unifiedNativeAd.getImageUrl());

            builder.setTitle(unifiedNativeAd.getTitle());
            builder.setDescription(unifiedNativeAd.getDescription());

            builder.build();

        }


        @Override
        public long getExpiredTime() {
            return 30 * 60 * 1000;
        }

        @Override
        public GMAdEcpmInfo getShowEcpm() {
            if (mNativeAd != null) {
                return mNativeAd.getShowEcpm();
            }
            return null;
        }

        @Override
        public String getPlacementId() {
            if (mNativeAd == null) {
                return null;
            }
            GMAdEcpmInfo adEcpmInfo = mNativeAd.getShowEcpm();
            if (adEcpmInfo == null) {
                return null;
            }
            if (DEBUG) {
                Log.d(StringCipher.decipher(""), StringCipher.decipher("") + adEcpmInfo.getAdNetworkRitId());
            }

            return adEcpmInfo.getAdNetworkRitId();
        }
    }
}
