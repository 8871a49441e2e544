package org.lorvaria.mediation.ssp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.bidding.BiddingRound;
import sdk.remote.cloud.rules.PairConfigCache;
import adsdk.mediation.core.style.AdStyle;
import adsdk.mediation.core.ui.image.ImageLoader;
import adsdk.mediation.core.ads.error.AdError;
import adsdk.mediation.core.ads.error.ErrorCodes;
import adsdk.mediation.core.ads.nativead.NativeAdBase;
import adsdk.mediation.core.ads.nativead.NativeAdLoaderBase;
import adsdk.mediation.core.ads.nativead.NativeAdModel;
import adsdk.mediation.core.ads.nativead.NativeAdParams;
import ads.mediation.core.base.nativead.NativeViewHolder;

import support.text.codec.strings.Strings;

import java.util.ArrayList;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.ssp.init.MeiShuInit;
import org.lorvaria.ssplib.INativeAdEventListener;
import org.lorvaria.ssplib.INativeAdLoadListener;
import org.lorvaria.ssplib.ISspNativeAd;
import org.lorvaria.ssplib.SspNativeAdLoader;

/**
 *  信息流 & 闪屏当成NativeImage广告展现
 */
public class MeiShuSplashNative extends BaseCustomNetWork<NativeAdModel, NativeAdParams> {
    public SspNativeBannerLoader mLoader;

    public static final String TAG = Strings.get("");
    public static boolean DEBUG = false;

    @Override
    public String getSourceTag() {
        return Strings.get("");
    }


    @Override
    public String getSourceParseTag() {
        return Strings.get("");
    }

    /**
     * 判断是否引入三方包
     */
    @Override
    public boolean isSupport() {
        if (DEBUG) {
            Log.d(TAG, Strings.get(""));
        }
        try {
            Class<?> clazz = Class.forName(Strings.get(""));
            if (DEBUG) {
                Log.d(TAG, Strings.get("") + clazz);
            }
            if (clazz != null) {
                return true;
            }
        } catch (Throwable e) {
            if (DEBUG) {
                Log.e(TAG, Strings.get(""), e);
            }
        }

        return false;
    }

    /**
     * 请求广告
     */
    @Override
    public void loadAd(Context ctx, NativeAdModel baseParameter, NativeAdParams customParameter) {
        mLoader = new SspNativeBannerLoader(ctx, baseParameter, customParameter, getSourceParseTag());
        mLoader.load();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        MeiShuInit.getInstance(context).initSsp();
    }

    @Override
    public void destroy() {

    }

    public static class SspNativeBannerLoader extends NativeAdLoaderBase<ISspNativeAd> {
        public Context mContext;
        public SspNativeAdLoader mLoader;
        @Nullable
        public final String sourceTypeTag;
        public MeiShuNativeAd meiShuNativeAd;

        public SspNativeBannerLoader(Context ctx, NativeAdModel mLoadAdParams, NativeAdParams adParams, @Nullable String sourceParseTag) {
            super(ctx, mLoadAdParams, adParams);
            mContext = ctx;
            this.sourceTypeTag = sourceParseTag;
        }

        @Override
        public void onHulkAdLoad() {
            if (TextUtils.isEmpty(placementId)) {
                AdError adError = new AdError(ErrorCodes.PLACEMENT_ID_EMPTY.code, ErrorCodes.PLACEMENT_ID_EMPTY.message);
                //返回包含错误码和描述信息
                fail(adError, adError.message);
                return;
            }
            String pair = PairConfigCache.getInstance(mContext).getPair(placementId);
            if (TextUtils.isEmpty(pair)) {
                if (DEBUG) {
                    Log.d(Strings.get(""), Strings.get(""));
                }
                mLoader = new SspNativeAdLoader(mContext, mAdPositionId, placementId, "", true);
            } else {
                if (DEBUG) {
                    Log.d(Strings.get(""), Strings.get(""));
                }
                mLoader = new SspNativeAdLoader(mContext, mAdPositionId, placementId, pair, true);
            }
            loadNativeAd();
        }

        private void loadNativeAd() {

            mLoader.load(new INativeAdLoadListener() {
                @Override
                public void loadFail(String error, int errorCode) {
                    if (DEBUG) {
                        Log.d(Strings.get(""), new StringBuilder(Strings.get("")).append(error).append(Strings.get("")).append(errorCode).toString());
                    }
                    fail(MeiShuInit.getErrorCode(errorCode, error), MessageFormats.format(sourceTypeTag, new StringBuilder(Strings.get("")).append(errorCode).append(Strings.get("")).append(error).append(Strings.get("")).toString()));
                }

                @Override
                public void loadSuccess(@NonNull ISspNativeAd ad) {
                    if (DEBUG) {
                        Log.d(Strings.get(""), Strings.get(""));
                    }
                    succeed(ad);

                }
            });
        }

        @Override
        public boolean onHulkAdError(AdError adError) {
            return false;
        }

        @Override
        public NativeAdBase<ISspNativeAd> onHulkAdSucceed(ISspNativeAd sspNativeAd) {
            mLoadAdBase.expireTime = sspNativeAd.getExpireTimeMills();
            meiShuNativeAd = new MeiShuNativeAd(mContext, this, sspNativeAd);
            return meiShuNativeAd;
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.NATIVE;
        }

        @Override
        public void onHulkAdDestroy() {
            if (meiShuNativeAd != null) {
                meiShuNativeAd.onDestroy();
            }
        }
    }

    public static class MeiShuNativeAd extends NativeAdBase<ISspNativeAd> {

        public Context mContext;
        public ISspNativeAd mAdOrder;
        public ImageView mBannerView;
        public ImageView mAdIconView;
        public final MeiShuAdBidding bidding =
                MeiShuAdBidding.of(() -> Optional.fromNullable(mAdOrder), new MeiShuAdBidding.Logger(Strings.get("")));

        public MeiShuNativeAd(Context context,
                              NativeAdLoaderBase<ISspNativeAd> ssFeedsAdLoader,
                              ISspNativeAd mAdOrder) {
            super(context, ssFeedsAdLoader, mAdOrder);
            this.mAdOrder = mAdOrder;
            this.mContext = context;
        }

        @NonNull
        @Override
        public Optional<Integer> getBiddingECPM() {
            return bidding.eCPM();
        }

        @Override
        public void setContentNative(@Nullable ISspNativeAd object) {
            Builder builder = new Builder(this, mBaseAdParameter);
            builder.setSupportsVideo(false);
            builder.setShowCloseButton(true);
            builder.mainImageUrl(object.getAdMainImageUrl());

            builder.build();
        }

        @Override
        public void showDislikeDialog() {

        }

        @Override
        public long getExpiredTime() {
            return 0;
        }

        @Override
        public boolean isBiddingSupported() {
            return true;
        }

        @Override
        public void onDestroy() {

            if (mBannerView != null) {
                ImageLoader.clear(mContext, mBannerView);
                mBannerView = null;
            }

            if (mAdIconView != null) {
                ImageLoader.clear(mContext, mAdIconView);
                mAdIconView = null;
            }
        }

        @Override
        public void onPrepare(NativeViewHolder nativeViewHolder, @Nullable List<View> creativeViewList) {
            notifyCallShowAd();
            if (nativeViewHolder == null || mAdOrder == null) {
                return;
            }
            if (nativeViewHolder.container == null){
                return;
            }
            List<View> clickViews = new ArrayList<>();
            if (creativeViewList != null) {
                clickViews.addAll(creativeViewList);
            }

            if (nativeViewHolder.container.getChildAt(0) != null){
                nativeViewHolder.container.getChildAt(0).setVisibility(View.GONE);
            }
            if (nativeViewHolder.container.getChildAt(1) != null){
                nativeViewHolder.container.removeViewAt(1);
            }

            if (nativeViewHolder.container.getVisibility() != View.VISIBLE){
                nativeViewHolder.container.setVisibility(View.VISIBLE);
            }
            try {
                if (!TextUtils.isEmpty(mAdOrder.getAdMainImageUrl())) {

                    mBannerView = new ImageView(mContext);
                    //图片填充下的效果
                    mBannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    mBannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    nativeViewHolder.container.removeView(mBannerView);
                    nativeViewHolder.container.addView(mBannerView);
                    if (getMainImageUrl() != null) {
                        ImageLoader.load(mContext, mAdOrder.getAdMainImageUrl(), mBannerView);
                    }
                    clickViews.add(mBannerView);
                }
            } catch (Exception e) {
                if (DEBUG) {
                    Log.d(Strings.get(""), new StringBuilder(Strings.get("")).append(e.toString()).toString());
                    e.printStackTrace();
                }
            }

            mAdOrder.setAdEventListener(new INativeAdEventListener() {
                @Override
                public void onImpression() {
                    notifyAdImpressed();
                    if (DEBUG) {
                        Log.d(Strings.get(""), Strings.get(""));
                    }
                }

                @Override
                public void onClick() {
                    if (DEBUG) {
                        Log.d(Strings.get(""), Strings.get(""));
                    }
                    notifyAdClicked();
                }
            });

            mAdOrder.bind(nativeViewHolder.container, nativeViewHolder.adView, clickViews);
        }

        @Override
        public void onReceive(@NonNull BiddingRound.Result bidResult) {
            bidding.processBiddingResult(bidResult, this);
        }
    }
}
