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
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAd;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawExpressAdListener;
import com.bytedance.msdk.api.v2.ad.draw.GMUnifiedDrawAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotDraw;

import sdk.common.internal.util.MessageFormats;
import mediation.sdk.core.block.AdBlockChecker;
import mediation.sdk.core.data.resolve.ResolveAdData;
import mediation.sdk.core.style.AdDisplayType;
import mediation.sdk.core.style.AdStyle;
import mediation.sdk.core.action.ActionSpecBuilder;
import mediation.sdk.core.ad.common.ActivityTracker;
import mediation.sdk.core.ad.common.LoadError;
import mediation.sdk.core.ad.common.LoadErrorCode;
import sdk.core.base.common.util.ViewUtils;
import mediation.sdk.core.ad.nativeads.AdLoadListener;
import mediation.sdk.core.ad.nativeads.AdLoader;
import mediation.sdk.core.ad.nativeads.AdParameter;
import ads.mediation.core.base.nativead.NativeViewHolder;
import mediation.sdk.core.ad.nativeads.StaticNativeAd;
import jalrito.wslo.deassof.Api;

import strings.codec.core.decode.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;
import org.lorvaria.mediation.gromore.R;
import org.lorvaria.mediation.gromore.adapter.util.GroMoreUtil;

@SuppressLint("LongLogTag")
public class GroMoreNativeDrawExpressAd extends BaseCustomNetWork<AdParameter, AdLoadListener> {
    public static final String TAG             = StringDecoder.decode("");
    public static       boolean DEBUG          = false;

    @Override
    public void init(Context context) {
        super.init(context);
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decode(""));
        }
        GroMoreInitHelper.init(context);
    }

    @Override
    public String getSourceTag() {
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decode(""));
        }
        return StringDecoder.decode("");
    }

    @Override
    public String getSourceParseTag() {
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decode(""));
        }
        return StringDecoder.decode("");
    }

    @Override
    public boolean isSupport() {
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decode(""));
        }
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            if (DEBUG) {
                Log.d(TAG, StringDecoder.decode("") + clazz);
            }
            return clazz != null;
        } catch (Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG, StringDecoder.decode(""), throwable);
            }
            return false;
        }
    }

    @Override
    public void loadAd(Context context, AdParameter parameter,
                          AdLoadListener loadListener) {
        GroMoreNativeDrawExpressAdLoader loader = new GroMoreNativeDrawExpressAdLoader(context, parameter, loadListener, getSourceParseTag());
        loader.load();
    }

    @Override
    public void destroy() {
    }

    public static class GroMoreNativeDrawExpressAdLoader extends AdLoader<GMDrawAd> {
        @Nullable
        public final String sourceTypeTag;

        public GroMoreNativeDrawExpressAdLoader(Context context, AdParameter baseParameter,
                                                AdLoadListener adLoadListener,
                                                @Nullable String sourceTypeTag) {
            super(context, baseParameter, adLoadListener);
            this.sourceTypeTag = sourceTypeTag;
        }

        @Override
        public boolean onHulkAdError(LoadError error) {
            return false;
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
                LoadError error = new LoadError(LoadErrorCode.CONFIG_NOT_LOADED.code, LoadErrorCode.CONFIG_NOT_LOADED.message);

                fail(error, error.message);
            } else {
                if (TextUtils.isEmpty(this.placementId)) {
                    LoadError error = new LoadError(LoadErrorCode.PLACEMENT_ID_EMPTY.code, LoadErrorCode.PLACEMENT_ID_EMPTY.message);
                    fail(error, error.message);
                } else {
                    loadDrawAd(this.placementId);
                }
            }
        }

        @Override
        public void onHulkAdDestroy() {
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.EXPRESS;
        }

        @Override
        public StaticNativeAd<GMDrawAd> onHulkAdSucceed(GMDrawAd ad) {
            return new GroMoreStaticNativeDrawExpressAd(mContext, this, ad);
        }

        private void loadDrawAd(String placementId) {
            WeakReference<Activity> activityWeakReference = ActivityTracker.getInstance().getActivity();

            if (activityWeakReference != null && activityWeakReference.get() != null) {
                Activity activity = activityWeakReference.get();
                final GMUnifiedDrawAd gmUnifiedDrawAd = new GMUnifiedDrawAd(activity, placementId);
                GMAdSlotDraw adSlotDraw = new GMAdSlotDraw.Builder()
                        .setImageAdSize(600, 600)
                        .setAdCount(1)
                        .setBidNotify(true)
                        .build();
                gmUnifiedDrawAd.loadAd(adSlotDraw, new GMDrawAdLoadCallback() {
                    @Override
                    public void onAdLoadFail(AdError adError) {
                        if (DEBUG) {
                            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + adError.code + StringDecoder.decode("") + adError.message
                            );
                            if (gmUnifiedDrawAd != null) {
                                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + gmUnifiedDrawAd.getAdLoadInfoList().toString());
                            }
                        }
                        if (adError == null) {
                            LoadError error = new LoadError(LoadErrorCode.UNKNOWN.code, LoadErrorCode.UNKNOWN.message);
                            fail(error, "");
                            return;
                        }
                        //广告数据请求失败
                        LoadError loadError = new LoadError(LoadErrorCode.UNKNOWN.code, LoadErrorCode.UNKNOWN.message,
                                StringDecoder.decode("") + adError.code, adError.message);
                        fail(loadError, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + adError.code
                                + StringDecoder.decode("") + adError.message + StringDecoder.decode("")));
                    }

                    @Override
                    public void onAdLoadSuccess(List<GMDrawAd> adList) {
                        if (DEBUG) {
                            List<GMAdEcpmInfo> ecpmInfos = gmUnifiedDrawAd.getMultiBiddingEcpm();
                            if (ecpmInfos != null && !ecpmInfos.isEmpty()) {
                                for (GMAdEcpmInfo ad : ecpmInfos) {
                                    Log.e(StringDecoder.decode(""), StringDecoder.decode("") + ad.getAdNetworkPlatformId()
                                            + StringDecoder.decode("") + ad.getAdNetworkRitId()
                                            + StringDecoder.decode("") + ad.getReqBiddingType()
                                            + StringDecoder.decode("") + ad.getPreEcpm()
                                            + StringDecoder.decode("") + ad.getLevelTag()
                                            + StringDecoder.decode("") + ad.getErrorMsg()
                                            + StringDecoder.decode("") + ad.getRequestId()
                                            + StringDecoder.decode("") + ad.getAdNetworkPlatformName()
                                            + StringDecoder.decode("") + ad.getCustomAdNetworkPlatformName()
                                    );
                                }
                            }

                            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + gmUnifiedDrawAd.getAdLoadInfoList().toString());
                            if (adList != null && !adList.isEmpty()) {

                                for (GMDrawAd declareGmDrawAd : adList) {
                                    GMAdEcpmInfo showEcpm = declareGmDrawAd.getShowEcpm();
                                    if (null != showEcpm) {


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
                        if (adList != null && adList.size() > 0) {
                            //优先判断视频样式
                            AdDisplayType displayType = AdDisplayType.NATIVE;
                            if (adList.get(0).getAdImageMode() == 5
                            ) {
                                displayType = AdDisplayType.DRAW;
                            }

                            if (null != mLoadAdBase) {
                                mLoadAdBase.displayType = displayType;
                                GMAdEcpmInfo showEcpm = adList.get(0).getShowEcpm();
                                if (null != showEcpm) {
                                    mLoadAdBase.creativeId = showEcpm.getPreEcpm();
                                }
                            }
                            final String hulkSource = (String) GroMoreInitHelper.getHulkSource(adList.get(0)).orNull();
                            if (AdStrategyVerifier.deassof().shouldInterceptAdRequest(hulkSource)
                                    || AdBlockChecker.getInstance(Api.getContext())
                                    .isBlocked(hulkSource, StringDecoder.decode(""))) {
                                LoadError loadError = new LoadError(LoadErrorCode.AD_INTERCEPTED.code,
                                        LoadErrorCode.REQUEST_DENIED.message);
                                fail(loadError, MessageFormats.format(sourceTypeTag,
                                        StringDecoder.decode("") + loadError.message + StringDecoder.decode("") + loadError.detail + StringDecoder.decode("")));
                            } else {
                                succeedList(adList);
                            }
                        } else {

                            //处理没发方案时，出现ad为null的情况
                            LoadError error = new LoadError(LoadErrorCode.NO_AD.code, LoadErrorCode.NO_AD.message);
                            //广告数据为空
                            fail(error, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + error.message + StringDecoder.decode("") + error.detail + StringDecoder.decode("")));
                        }
                    }
                });
            } else {
                LoadError error = new LoadError(LoadErrorCode.ACTIVITY_NULL.code, LoadErrorCode.ACTIVITY_NULL.message);
                fail(error, error.message);
            }
        }

    }

    public static class GroMoreStaticNativeDrawExpressAd extends StaticNativeAd<GMDrawAd> implements IGroMoreAdInfo {
        public GMDrawAd gmDrawAd;
        public Context mContext;

        public GroMoreStaticNativeDrawExpressAd(Context context, AdLoader loader,
                                         @Nullable GMDrawAd ad) {
            super(context, loader, ad);
            this.gmDrawAd = ad;
            this.mContext = context;
        }

        @Override
        public ResolveAdData getResolveAdData() {
            return mResolveAdData;
        }

        @Override
        public long getExpiredTime() {
            return 1800000L;
        }

        @Override
        public boolean isHulkAdDestroyed() {
            return isDestroyed();
        }

        @Override
        public void setContentNative(@Nullable GMDrawAd ad) {
            if (ad != null) {
                AdDisplayType displayType = mBaseAdParameter.displayType;
                if (null == displayType) {
                    displayType = AdDisplayType.NATIVE;
                }
                Builder builder = new Builder(this, mBaseAdParameter);
                builder.setDislikeEnabled(false);
                builder.setVideoAd(true);
                builder.setDisplayType(displayType);
                builder.setActionLabel(StringDecoder.decode(
                        ad.getInteractionType() == 4
                                ? "" : ""));
                builder.setIconUrl(ad.getIconUrl());
                builder.setMainImageUrl(ad.getImageUrl());
                builder.setTitle(ad.getTitle());
                builder.setDescription(ad.getDescription());
                builder.build();
            }
        }

        @Override
        public void onPrepare(NativeViewHolder viewHolder, @Nullable List<View> clickViewList) {
            if (DEBUG) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + Thread.currentThread().getName());
            }
            notifyCallShowAd();

            if (null == gmDrawAd) {
                // 异常数据
                return;
            }

            if (!gmDrawAd.isReady()) {
                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                ActionSpecBuilder builder = new ActionSpecBuilder();
                builder.setSound(StringDecoder.decode(""));
                builder.setTitle(StringDecoder.decode(""));
                builder.setTag(mBaseAdParameter.placementId);
                builder.setUrl(mBaseAdParameter.adUrl);
                builder.setContent(StringDecoder.decode(""));
                builder.build().send();
                return;
            }
            if (viewHolder != null && viewHolder.container != null) {
                viewHolder.container.removeAllViews();
                if (viewHolder.container.getVisibility() != View.VISIBLE) {
                    viewHolder.container.setVisibility(View.VISIBLE);
                }

                if (gmDrawAd.hasDislike()) {
                    WeakReference<Activity> activityWeakReference = ActivityTracker.getInstance().getActivity();

                    if (activityWeakReference != null && activityWeakReference.get() != null) {
                        gmDrawAd.setDislikeCallback(activityWeakReference.get(), new GMDislikeCallback() {
                            @Override
                            public void onCancel() {
                                if (DEBUG) {
                                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                                }
                            }

                            @Override
                            public void onSelected(int position, String value) {
                                if (DEBUG) {
                                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + value);
                                }
                                dislikeSelected(position, value);
                            }

                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onRefuse() {
                            }
                        });
                    }
                }
                gmDrawAd.setDrawAdListener(new GMDrawExpressAdListener() {
                    @Override
                    public void onAdClick() {
                        if (DEBUG) {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                        notifyAdClicked();
                    }

                    @Override
                    public void onAdShow() {
                        if (DEBUG) {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                        //展示时更新广告参数
                        GroMoreUtil.updateAdParameter(mBaseAdParameter, GroMoreStaticNativeDrawExpressAd.this);
                        notifyAdImpressed();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (DEBUG) {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                        }
                        //渲染失败
                        notifyAdImpressed(code, StringDecoder.decode(""));
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        if (DEBUG) {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                        try {
                            ViewGroup container = viewHolder.container;
                            //step1:在容器中加入模板广告父布局,布局中第一个imageView也可以替换为广告视图
                            View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_native_express, viewHolder.container, false);

                            container.addView(view);
                            //step2:获取到广告view
                            ViewGroup adImage = view.findViewById(R.id.iv_listitem_express);
                            if (adImage != null) {
                                View adView =
                                        gmDrawAd.getExpressView();
                                FrameLayout.LayoutParams layoutParams;
                                int w;
                                if (width == -1 && height == -2) {
                                    w = -1;
                                } else {
                                    w = ViewUtils.getScreenWidth(mContext) * 3 / 4;
                                }
                                if (adView != null) {
                                    ViewUtils.removeFromParent(adView);
                                    layoutParams = new FrameLayout.LayoutParams(
                                            w, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    layoutParams.gravity = Gravity.CENTER;
                                    adImage.removeAllViews();

                                    adImage.addView(adView, layoutParams);
                                }
                            }
                        } catch (Exception e) {
                            if (DEBUG) {
                                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
                                e.printStackTrace();
                            }
                        }
                    }
                });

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
                    public void onVideoError(AdError error) {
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

                gmDrawAd.render();


            }
        }

        @Override
        public void onDestroy() {
            if (DEBUG) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            if (gmDrawAd != null) {
                gmDrawAd.destroy();
                this.gmDrawAd = null;
            }
            this.mContext = null;
        }

        @Override
        public String getPlacementId() {
            if (null != gmDrawAd) {
                GMAdEcpmInfo ecpmInfo = gmDrawAd.getShowEcpm();
                if (ecpmInfo != null) {
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + ecpmInfo.getAdNetworkRitId());
                    }
                    return ecpmInfo.getAdNetworkRitId();
                }
            }
            return null;
        }

        @Override
        public void showDislikeDialog() {

        }

        @Override
        public GMAdEcpmInfo getShowEcpm() {
            if (gmDrawAd != null) {
                return gmDrawAd.getShowEcpm();
            }
            return null;
        }




    }
}
