package org.lorvaria.mediation.baidu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.google.common.base.Optional;

import sdk.common.internal.util.MessageFormats;
import adsdk.mediation.core.init.SdkInitializer;
import adsdk.mediation.core.init.SdkManager;
import adsdk.mediation.core.model.AdAction;
import adsdk.mediation.core.model.AdMaterialType;
import adsdk.mediation.core.model.AdStyle;
import adsdk.mediation.core.ads.crawler.AdvertiserCrawler;
import adsdk.mediation.core.ads.common.ActivityTracker;
import adsdk.mediation.core.ads.common.AdError;
import adsdk.mediation.core.ads.common.AdErrorCode;
import sdk.core.base.common.util.ViewUtils;
import adsdk.mediation.core.ads.nativead.AdLoadListener;
import adsdk.mediation.core.ads.nativead.AdLoader;
import adsdk.mediation.core.ads.nativead.NativeExpressAd;
import adsdk.mediation.core.ads.nativead.NativeRequestParameter;
import ads.mediation.core.base.nativead.NativeViewHolder;
import adsdk.mediation.core.bidding.BidResults;

import text.codec.core.util.Strings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.lorvaria.mediation.baidu.AdvertiserCrawlers;
import org.lorvaria.mediation.baidu.BaiduInitializer;
import org.lorvaria.mediation.baidu.R;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;

@SuppressLint({"LongLogTag"})
public class BaiduNativeExpressAd extends BaseCustomNetWork<NativeRequestParameter, AdLoadListener> {
    public static final String TAG = Strings.get("");

    @Override
    public void init(Context context) {
        super.init(context);
        SdkManager.get(BaiduInitializer.class).init(context);
    }

    @Override
    public boolean isSupport() {
        try {
            return Class.forName(Strings.get("")) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void loadAd(final Context context, final NativeRequestParameter nativeRequestParameter, final AdLoadListener customEventListener) {
        SdkManager.get(BaiduInitializer.class).initialize(context, new SdkInitializer.Callback() {
            public void onSuccess() {
                new BaiduNativeExpressAd.BaiduNativeExpressAdLoader(context, nativeRequestParameter, customEventListener, BaiduNativeExpressAd.this.getSourceParseTag()).load();
            }

            public void onFailure() {
                AdError adError =  new AdError(AdErrorCode.INIT_FAILED.code, AdErrorCode.INIT_FAILED.message);
                customEventListener.onAdFailed(adError, null);
            }
        });
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getSourceParseTag() {
       return Strings.get("");
    }

    @Override
    public String getSourceTag() {
        return Strings.get("");
    }

    public static class BaiduStaticNativeExpressAd extends NativeExpressAd<NativeResponse> {
        public Context mContext;
        public final BaiduAdBidding bidding = BaiduAdBidding.ofNativeResponse(() -> Optional.fromNullable(this.mNativeResponse));
        public NativeResponse mNativeResponse;

        public BaiduStaticNativeExpressAd(@NonNull Context context, AdLoader adLoader, @Nullable NativeResponse contentNative) {
            super(context, adLoader, contentNative);
            this.mNativeResponse = contentNative;
            mContext = context;
        }

        @Override
        public long getExpiredTime() {
            return 1800000L;
        }

        @Override
        public boolean isBiddingSupported() {
            return true;
        }

        @NonNull
        @Override
        public AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.NativeResponseCrawler(() -> {
                return Optional.fromNullable(mNativeResponse);
            });
        }

        @NonNull
        @Override
        public Optional<Integer> getBiddingECPM() {
            return bidding.eCPM();
        }

        @Override
        public void onDestroy() {
            this.mNativeResponse = null;
            this.mContext = null;
        }

        @Override
        public void onPrepare(NativeViewHolder nativeViewHolder, @Nullable List<View> clickableViews) {
            notifyCallShowAd();
            if (nativeViewHolder != null && mNativeResponse != null) {
                if (null == nativeViewHolder.container) {
                    return;
                }
                AppActivity.canLpShowWhenLocked(nativeViewHolder.showMedia);
                FeedNativeView view = new FeedNativeView(mContext);
                if (view.getParent() != null) {
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                view.setAdData((XAdNativeResponse) mNativeResponse);
                if (nativeViewHolder.container.getChildAt(0) != null) {
                    nativeViewHolder.container.getChildAt(0).setVisibility(View.GONE);
                }
                while (nativeViewHolder.container.getChildAt(1) != null) {
                    nativeViewHolder.container.removeViewAt(1);
                }
                if (nativeViewHolder.container.getVisibility() != View.VISIBLE) {
                    nativeViewHolder.container.setVisibility(View.VISIBLE);
                }
                try {
                    nativeViewHolder.container.removeView(view);
                    FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    adLayoutParams.gravity = Gravity.CENTER;
                    nativeViewHolder.container.addView(view, adLayoutParams);
                    // Close button in the top right corner hides the ad and reports a dismissal
                    FrameLayout.LayoutParams closeImLayoutParams = new FrameLayout.LayoutParams(
                            ViewUtils.dpToPx(mContext,20),
                            ViewUtils.dpToPx(mContext,20));
                    closeImLayoutParams.gravity = Gravity.RIGHT;
                    ImageView close_im = new ImageView(mContext);
                    close_im.setLayoutParams(closeImLayoutParams);
                    close_im.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    close_im.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hulk_ad_express_close));
                    close_im.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            nativeViewHolder.container.setVisibility(View.GONE);
                            try {
                                if (nativeViewHolder.container.getChildAt(1)!=null) {
                                    nativeViewHolder.container.removeViewAt(1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            BaiduNativeExpressAd.BaiduStaticNativeExpressAd.this.notifyAdDismissed();
                        }
                    });
                    nativeViewHolder.container.addView(close_im);
                } catch (Exception e) {
                }
                List<View> clickViews = new ArrayList<>();
                clickViews.add(nativeViewHolder.container);
                mNativeResponse.registerViewForInteraction(nativeViewHolder.container, clickViews, new ArrayList<View>(), new NativeResponse.AdInteractionListener(){

                    @Override
                    public void onADExposed() {
                        BaiduNativeExpressAd.BaiduStaticNativeExpressAd.this.notifyAdImpressed();
                    }

                    @Override
                    public void onADExposureFailed(int reason) {
                        BaiduNativeExpressAd.BaiduStaticNativeExpressAd.this.notifyAdImpressed(reason, Strings.get(""));
                    }

                    @Override
                    public void onADStatusChanged() {
                    }

                    @Override
                    public void onAdUnionClick() {
                    }

                    @Override
                    public void onAdClick() {
                        BaiduStaticNativeExpressAd.this.notifyAdClicked();
                    }
                });
            }
        }

        @Override
        public void onReceive(@NonNull BidResults.Result result) {
            this.bidding.processBiddingResult(result, this);
        }

        @Override
        public void showDislikeDialog() {

        }

        @Override
        public void setContentNative(@Nullable NativeResponse contentNative) {
            if (contentNative != null) {
                AdMaterialType adMaterialType = mBaseAdParameter.materialType;
                if (adMaterialType == null) {
                    adMaterialType = AdMaterialType.IMAGE;
                }
                Builder builder = new Builder(this, mBaseAdParameter);
                builder.setPangolinAd(false);
                builder.setExpressAd(true);
                builder.setMaterialType(adMaterialType);
                builder.setButtonText(Strings.get(contentNative.isNeedDownloadApp()?"":""));
                builder.setIconUrl(contentNative.getIconUrl());
                builder.setMainImageUrl(contentNative.getImageUrl());
                builder.setTitle(contentNative.getTitle());
                builder.setDescription(contentNative.getDesc());
                builder.build();
            }
        }
    }

    public static class BaiduNativeExpressAdLoader extends AdLoader<NativeResponse> {
        @Nullable
        public final String sourceTypeTag;

        public BaiduNativeExpressAdLoader(Context context, NativeRequestParameter requestParameter, AdLoadListener listener, @Nullable String sourceTypeTag) {
            super(context, requestParameter, listener);
            this.sourceTypeTag = sourceTypeTag;
        }

        @Override
        public void onHulkAdLoad() {
            this.loadNativeAd();
        }

        @Override
        public boolean onHulkAdError(AdError errorCode) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.NATIVE;
        }

        @Override
        public NativeExpressAd<NativeResponse> onHulkAdSucceed(NativeResponse ad) {
            BaiduStaticNativeExpressAd baiduStaticNativeExpressAd = new BaiduStaticNativeExpressAd(mContext, this, ad);
            baiduStaticNativeExpressAd.setAdAction(ad.isNeedDownloadApp() ? AdAction.DOWNLOAD : AdAction.VIEW);
            return baiduStaticNativeExpressAd;
        }

        private void loadNativeAd() {
            if (TextUtils.isEmpty(this.placementId)) {
                AdError errorCode = new AdError(AdErrorCode.NO_PLACEMENT_ID.code, AdErrorCode.NO_PLACEMENT_ID.message);
                fail(errorCode, errorCode.code);
            } else {
                WeakReference<Activity> ref = ActivityTracker.getInstance().getActivity();
                if (ref != null && ref.get() != null) {
                    BaiduNativeManager.FeedAdListener nativeListener = new BaiduNativeManager.FeedAdListener() {
                        @Override
                        public void onNativeLoad(List<NativeResponse> list) {
                            if (list != null && list.size() > 0) {
                                AdMaterialType materialType = AdMaterialType.IMAGE;
                                if (list.get(0).getAdMaterialType().equals(NativeResponse.MaterialType.VIDEO.getValue())) {
                                    materialType = AdMaterialType.VIDEO;
                                }
                                if (mLoadAdBase != null) {
                                    mLoadAdBase.materialType = materialType;
                                }
                                succeedList(list);
                            } else {
                                AdError paError = new AdError(AdErrorCode.NO_AD.code, AdErrorCode.NO_AD.message);
                                fail(paError, MessageFormats.format(sourceTypeTag, Strings.get("") + paError.code + Strings.get("") + paError.name + Strings.get("")));
                            }
                        }

                        @Override
                        public void onNativeFail(int errorCode, String msg) {
                            AdError paError = null;
                            switch (errorCode) {
                                case 0:
                                    paError = new AdError(AdErrorCode.ERROR_0.code, AdErrorCode.ERROR_0.message);
                                    break;
                                case 1001:
                                    paError = new AdError(AdErrorCode.ERROR_1001.code, AdErrorCode.ERROR_1001.message);
                                    break;
                                case 1040001:
                                    paError = new AdError(AdErrorCode.ERROR_1040001.code, AdErrorCode.ERROR_1040001.message);
                                    break;
                                default:
                                    paError = new AdError(AdErrorCode.ERROR_OTHER.code, AdErrorCode.ERROR_OTHER.message);
                            }
                            fail(paError, MessageFormats.format(sourceTypeTag, Strings.get("") + paError.code + Strings.get("") + paError.name + Strings.get("")));
                        }

                        @Override
                        public void onLpClosed() {

                        }

                        @Override
                        public void onVideoDownloadFailed() {
                        }

                        @Override
                        public void onVideoDownloadSuccess() {
                        }

                        @Override
                        public void onNoAd(int errorCode, String msg) {
                            AdError paError = new AdError(AdErrorCode.NO_AD.code, AdErrorCode.NO_AD.message);
                            fail(paError, MessageFormats.format(sourceTypeTag, Strings.get("") + errorCode + Strings.get("") + msg + Strings.get("")));
                        }

                    };
                    BaiduNativeManager baiduNativeManager = new BaiduNativeManager(mContext, placementId);
                    RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(3).build();
                    baiduNativeManager.loadFeedAd(requestParameters, nativeListener);
                } else {
                    AdError paError = new AdError(AdErrorCode.NO_ACTIVITY.code, AdErrorCode.NO_ACTIVITY.message);
                    this.fail(paError, paError.code);
                }
            }
        }
    }
}
