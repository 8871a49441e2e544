package org.lorvaria.mediation.baidu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.google.common.base.Optional;

import sdk.common.internal.util.MessageFormats;
import adsdk.core.api.service.SdkInitializer;
import adsdk.core.api.service.ServiceRegistry;
import adsdk.core.api.style.Style;
import adsdk.core.api.style.StyleType;
import adsdk.core.api.action.ActionInfo;
import adsdk.core.api.bidding.BidOutcome;
import adsdk.core.api.ad.crawler.AdvertiserCrawler;
import adsdk.core.api.ad.common.ActivityTracker;
import adsdk.core.api.ad.common.AdError;
import adsdk.core.api.ad.common.AdErrorCode;
import sdk.core.base.common.util.ViewUtils;
import adsdk.core.api.ad.nativead.AdLoadListener;
import adsdk.core.api.ad.nativead.AdLoader;
import adsdk.core.api.ad.nativead.AdRequestParams;
import adsdk.core.api.ad.nativead.NativeAd;
import ads.mediation.core.base.nativead.NativeViewHolder;

import codec.strings.runtime.util.Strings;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.baidu.AdvertiserCrawlers;
import org.lorvaria.mediation.baidu.BaiduInitializer;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;

@SuppressLint("LongLogTag")
public class BaiduNativeExpressNewAd extends BaseCustomNetWork<AdRequestParams, AdLoadListener> {
    public static final String TAG = Strings.get("");

    @Override
    public String getSourceParseTag() {
        return Strings.get("");
    }

    @Override
    public String getSourceTag() {
        return Strings.get("");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // 百度信息流SDK初始化
        ServiceRegistry.getService(BaiduInitializer.class).init(context);
    }

    @Override
    public boolean isSupport() {
        try {
            if (Class.forName(Strings.get("")) != null) {
                return true;
            }
        } catch (Throwable ignore) {

        }
        return false;
    }

    @Override
    public void loadAd(Context context, AdRequestParams nativeRequestParameter, AdLoadListener customEventListener) {
        ServiceRegistry.getService(BaiduInitializer.class).initialize(context, new SdkInitializer.Callback() {
            @Override
            public void onSuccess() {
                new BaiduNativeExpressNewAdLoader(context, nativeRequestParameter, customEventListener, getSourceParseTag()).load();
            }

            @Override
            public void onFailure() {
                AdError adError = new AdError(AdErrorCode.INIT_FAILED.code, AdErrorCode.INIT_FAILED.message);
                customEventListener.onFail(adError, null);
            }
        });

    }

    @Override
    public void destroy() {

    }

    public static class BaiduNativeExpressNewAdLoader extends AdLoader<ExpressResponse> {

        @Nullable
        public final String sourceTypeTag;

        public BaiduNativeExpressNewAdLoader(Context context, AdRequestParams requestParams, AdLoadListener mAdLoadListener, @Nullable String sourceParseTag) {
            super(context, requestParams, mAdLoadListener);
            this.sourceTypeTag = sourceParseTag;
        }

        @Override
        public void onHulkAdLoad() {
            loadNativeAd();
        }

        @Override
        public void onHulkAdDestroy() {

        }

        @Override
        public boolean onHulkAdError(AdError error) {
            return false;
        }

        @Override
        public StyleType onHulkAdStyle() {
            return StyleType.EXPRESS;
        }

        @Override
        public NativeAd<ExpressResponse> onHulkAdSucceed(ExpressResponse response) {
            return new BaiduStaticNativeExpressNewAd(mContext, this, response);
        }

        private void loadNativeAd() {
            if (TextUtils.isEmpty(this.placementId)) {
                AdError adError = new AdError(AdErrorCode.EMPTY_PLACEMENT_ID.code, AdErrorCode.EMPTY_PLACEMENT_ID.message);
                this.fail(adError, adError.code);
                return;
            }

            final WeakReference<Activity> activityWeakReference = ActivityTracker.getInstance().getActivity();
            if (activityWeakReference == null || activityWeakReference.get() == null){
                AdError adError = new AdError(AdErrorCode.NO_ACTIVITY.code, AdErrorCode.NO_ACTIVITY.message);
                this.fail(adError, adError.code);
                return;
            }

            BaiduNativeManager.ExpressAdListener expressAdListener = new BaiduNativeManager.ExpressAdListener() {

                @Override
                public void onNativeFail(int errorCode, String message) {
                    AdError hulkError;
                    switch (errorCode) {
                        case 0:
                            hulkError = new AdError(AdErrorCode.ERROR_CODE_0.code, AdErrorCode.ERROR_CODE_0.message);
                            break;
                        case 1001:
                            hulkError = new AdError(AdErrorCode.ERROR_CODE_1001.code, AdErrorCode.ERROR_CODE_1001.message);
                            break;
                        case 1040001:
                            hulkError = new AdError(AdErrorCode.ERROR_CODE_1040001.code, AdErrorCode.ERROR_CODE_1040001.message);
                            break;
                        default:
                            hulkError = new AdError(AdErrorCode.UNKNOWN_ERROR.code, AdErrorCode.UNKNOWN_ERROR.message);
                            break;
                    }
                    String logPrefix = Strings.get("") + hulkError.code + Strings.get("") + hulkError.message + Strings.get("");
                    fail(hulkError, MessageFormats.format(sourceTypeTag, logPrefix));
                }

                @Override
                public void onNativeLoad(List<ExpressResponse> nativeResponses) {
                    if (nativeResponses != null && nativeResponses.size() > 0) {
                        succeedList(nativeResponses);
                    } else {
                        AdError adError = new AdError(AdErrorCode.NO_AD.code, AdErrorCode.NO_AD.message);
                        String logPrefix = Strings.get("") + adError.code + Strings.get("") + adError.message + Strings.get("");
                        fail(adError, MessageFormats.format(sourceTypeTag, logPrefix));
                    }
                }

                @Override
                public void onNoAd(int errorCode, String message) {
                    AdError adError = new AdError(AdErrorCode.NO_AD.code, AdErrorCode.NO_AD.message);
                    String logPrefix = Strings.get("") + errorCode + Strings.get("") + message + Strings.get("");
                    fail(adError, MessageFormats.format(sourceTypeTag, logPrefix));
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
            };

            RequestParameters requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(3)
                    .build();

            BaiduNativeManager mBaiduNative = new BaiduNativeManager(this.mContext, this.placementId);
            mBaiduNative.loadExpressAd(requestParameters, expressAdListener);
        }
    }

    public static class BaiduStaticNativeExpressNewAd extends NativeAd<ExpressResponse> {
        public Context mContext;
        public ExpressResponse mNativeResponse;
        public final int VERTICAL_VIDEO_STYLE = 41;
        public final BaiduAdBidding bidding;

        public BaiduStaticNativeExpressNewAd(Context context, AdLoader adLoader, @Nullable ExpressResponse nativeResponse) {
            super(context, adLoader, nativeResponse);
            bidding = BaiduAdBidding.ofExpressResponse(() -> Optional.fromNullable(mNativeResponse));
            this.mNativeResponse = nativeResponse;
            this.mContext = context;
        }

        @Override
        public boolean isBiddingSupported() {
            return true;
        }

        @Override
        public void onReceive(@NonNull BidOutcome.Result result) {
            bidding.processBiddingResult(result, this);
        }

        @Override
        public void showDislikeDialog() {

        }

        @Override
        public void setContentNative(@Nullable ExpressResponse nativeResponse) {
            if (nativeResponse != null) {
                Style style = this.mBaseAdParameter.style;
                if (style == null) {
                    style = Style.DEFAULT;
                }

                NativeAd.Builder builder = new NativeAd.Builder(this, this.mBaseAdParameter);
                builder.setCacheEnabled(false);
                builder.setAutoRefresh(true);
                builder.setStyle(style);
                builder.build();
            }
        }

        @Override
        public long getExpiredTime() {
            return 1800000L;
        }

        @Override
        public void onPrepare(NativeViewHolder nativeViewHolder, @Nullable List<View> clickViewList) {
            notifyCallShowAd();
            if (mNativeResponse == null) {
                return;
            }
            if (nativeViewHolder != null && nativeViewHolder.container != null) {
                nativeViewHolder.container.removeAllViews();
                if (nativeViewHolder.container.getVisibility() != View.VISIBLE) {
                    nativeViewHolder.container.setVisibility(View.VISIBLE);
                }
                mNativeResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {

                    @Override
                    public void onAdClick() {
                        notifyAdClicked();
                    }

                    @Override
                    public void onAdExposed() {
                        notifyAdImpressed();
                    }

                    @Override
                    public void onAdRenderFail(View adView, String errorMsg, int errorCode) {
                        notifyAdImpressed(errorCode, Strings.get("") + errorMsg);
                    }

                    @Override
                    public void onAdRenderSuccess(View adView, float width, float height) {
                        Log.i(Strings.get(""), Strings.get("") + width + Strings.get("") + height);
                        ViewGroup.LayoutParams layoutParams;
                        if (mNativeResponse.getStyleType() == VERTICAL_VIDEO_STYLE) {
                            int width1 = ViewUtils.getScreenWidth(nativeViewHolder.container.getContext());
                            layoutParams = new ViewGroup.LayoutParams(3 * width1 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                        } else {
                            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        WeakReference<Activity> activityWeakReference = ActivityTracker.getInstance().getActivity();
                        if (activityWeakReference != null && activityWeakReference.get() != null) {
                            mNativeResponse.bindInteractionActivity(activityWeakReference.get());
                        } else {
                            ActionInfo sharedActionInfoUtils = new ActionInfo();
                            sharedActionInfoUtils.setSound(Strings.get(""));
                            sharedActionInfoUtils.setTitle(Strings.get(""));
                            sharedActionInfoUtils.setAction(Strings.get(""));
                            sharedActionInfoUtils.setTag(mBaseAdParameter.adPositionId);
                            sharedActionInfoUtils.setUrl(mBaseAdParameter.adUnitId);
                            sharedActionInfoUtils.build().execute();
                        }
                        nativeViewHolder.container.addView(adView, layoutParams);
                    }

                    @Override
                    public void onAdUnionClick() {

                    }
                });
                mNativeResponse.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {

                    @Override
                    public void adDownloadWindowClose() {

                    }

                    @Override
                    public void adDownloadWindowShow() {

                    }

                    @Override
                    public void onADPermissionClose() {

                    }

                    @Override
                    public void onADPermissionShow() {

                    }

                    @Override
                    public void onADPrivacyClick() {

                    }
                });
                mNativeResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {

                    @Override
                    public void onDislikeItemClick(String s) {

                    }

                    @Override
                    public void onDislikeWindowClose() {

                    }

                    @Override
                    public void onDislikeWindowShow() {

                    }
                });
                mNativeResponse.render();
            }
        }

        @NonNull
        @Override
        public Optional<Integer> getBiddingECPM() {
            return bidding.eCPM();
        }

        @NonNull
        @Override
        public AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.NativeExpressResponseCrawler(() -> Optional.fromNullable(mNativeResponse));
        }

        @Override
        public void onDestroy() {
            mNativeResponse = null;
            mContext = null;
        }
    }
}
