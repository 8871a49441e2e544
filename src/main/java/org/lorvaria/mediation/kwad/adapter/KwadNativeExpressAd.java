package org.lorvaria.mediation.kwad.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import adsdk.mediation.core.ad.common.AdError;
import adsdk.mediation.core.ad.common.AdErrorCode;
import adsdk.mediation.core.ad.crawler.AdvertiserCrawler;
import adsdk.mediation.core.ad.nativead.BaseNativeAdLoader;
import adsdk.mediation.core.ad.nativead.BaseStaticNativeAd;
import adsdk.mediation.core.ad.nativead.NativeEventListener;
import adsdk.mediation.core.ad.nativead.NativeRequestParameter;
import ads.mediation.core.base.nativead.NativeViewHolder;
import adsdk.mediation.core.bidding.BiddingReceiver;
import adsdk.mediation.core.init.Initializer;
import adsdk.mediation.core.init.InitializerRegistry;
import adsdk.mediation.core.style.AdStyle;
import adsdk.mediation.core.style.NativeTemplate;
import sdk.common.internal.util.MessageFormats;

import obfuscation.strings.runtime.codec.StringDecoder;

import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.kwad.AdvertiserCrawlers;
import org.lorvaria.mediation.kwad.KwadInitializer;
import org.lorvaria.mediation.kwad.adapter.util.Converts;

@SuppressLint("LongLogTag")
public class KwadNativeExpressAd extends BaseCustomNetWork<NativeRequestParameter, NativeEventListener> {

    public static final boolean DEBUG = false;
    public static final String TAG = StringDecoder.decode("");

    public KwadNativeAd.KwadStaticNativeAd kwadStaticNativeAd;

    @Override
    public String getSourceTag() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSourceParseTag() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        InitializerRegistry.get(KwadInitializer.class).preInit(context);
    }

    @Override
    public boolean isSupport() {
        try {
            Class.forName(StringDecoder.decode(""));
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public void loadAd(final Context context, final NativeRequestParameter nativeRequestParameter, final NativeEventListener customEventListener) {
        InitializerRegistry.get(KwadInitializer.class).initialize(context, new Initializer.Callback() {
            @Override
            public void onSuccess() {
                (new KwadNativeExpressAdLoader(context, nativeRequestParameter, customEventListener, getSourceParseTag())).load();
            }

            @Override
            public void onFailure() {
                AdError hulkAdError = new AdError(AdErrorCode.NETWORK_INIT_FAILED.code, AdErrorCode.NETWORK_INIT_FAILED.message);
                customEventListener.onNativeAdFail(hulkAdError, null);
            }
        });
    }

    @Override
    public void destroy() {

    }

    public static class KwadStaticNativeExpressAd extends BaseStaticNativeAd<KsFeedAd> {
        public KsFeedAd mFeedAd;
        public Context mContext;
        public final KwadAdBidding bidding = KwadAdBidding.ofKsFeedAd(() -> Optional.fromNullable(mFeedAd));

        public KwadStaticNativeExpressAd(Context context, BaseNativeAdLoader adParameter, @Nullable KsFeedAd ksFeedAd) {
            super(context, adParameter, ksFeedAd);
            this.mFeedAd = ksFeedAd;
            mContext = context;
        }

        @Override
        public boolean isBiddingSupported() {
            return true;
        }

        @Override
        public @NonNull Optional<Integer> getBiddingECPM() {
            return this.bidding.eCPM();
        }

        @Override
        public void onDestroy() {
            mFeedAd = null;
            this.mContext =  null;
        }

        @Override
        public void setContentNative(@Nullable KsFeedAd object) {
            if (object != null) {
                NativeTemplate style = mBaseAdParameter.nativeTemplate;
                if (style == null) {
                    style = NativeTemplate.DEFAULT;
                }
                BaseStaticNativeAd.ContentBuilder builder = new BaseStaticNativeAd.ContentBuilder(this, mBaseAdParameter);
                builder.setMediaViewEnabled(false);
                builder.setExpressEnabled(true);
                builder.setTemplate(style);
                builder.build();
            }
        }

        @Override
        public void showDislikeDialog() {

        }

        @Override
        public void onPrepare(NativeViewHolder nativeViewHolder, @Nullable List<View> list) {
            notifyCallShowAd();
            if (nativeViewHolder == null || mFeedAd == null) {
                return;
            }
            if(nativeViewHolder.container == null){
                return;
            }
            View feedView = mFeedAd.getFeedView(this.mContext);
            if (feedView == null) {
                return;
            }
            mFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    notifyAdClicked();
                }

                @Override
                public void onAdShow() {
                    notifyAdImpressed();
                }

                @Override
                public void onDislikeClicked() {
                    notifyAdDismissed();
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }
            });
            if(nativeViewHolder.container.getChildAt(0)!=null) {
                nativeViewHolder.container.getChildAt(0).setVisibility(View.GONE);
            }
            if(nativeViewHolder.container.getChildAt(1) != null) {
                nativeViewHolder.container.removeViewAt(1);
            }
            if(nativeViewHolder.container.getVisibility()!= View.VISIBLE){
                nativeViewHolder.container.setVisibility(View.VISIBLE);
            }

            try {
                ViewGroup parent = (ViewGroup) feedView.getParent();
                if (parent != null) {
                    parent.removeView(feedView);
                }
                nativeViewHolder.container.removeView(feedView);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                nativeViewHolder.container.addView(feedView, layoutParams);
            }catch (Exception e){
            }
        }

        @Override
        public void onReceive(@NonNull BiddingReceiver.BiddingResult ad) {
            this.bidding.processBiddingResult(ad, this);
        }

        @Override
        public @NonNull
        AdvertiserCrawler<?> getAdvertiserCrawler() {
            return new AdvertiserCrawlers.KsFeedAdCrawler(() -> Optional.fromNullable(mFeedAd));
        }
        @Override
        public long getExpiredTime() {
            return 30 * 60 * 1000;
        }
    }

    public static class KwadNativeExpressAdLoader extends BaseNativeAdLoader<KsFeedAd> {
        @Nullable
        public final String sourceTypeTag;

        public KwadNativeExpressAdLoader(Context context, NativeRequestParameter nativeRequestParameter, NativeEventListener customEventListener, @Nullable final String sourceTypeTag) {
            super(context, nativeRequestParameter, customEventListener);
            this.sourceTypeTag = sourceTypeTag;
        }

        private void loadNativeAd() {
            if (TextUtils.isEmpty(placementId)) {
                AdError hulkAdError = new AdError(AdErrorCode.PLACEMENT_ID_INVALID.code, AdErrorCode.PLACEMENT_ID_INVALID.message);
                fail(hulkAdError, hulkAdError.code);
                return;
            }
            long posId;
            try {
                posId = Long.parseLong(placementId);
            } catch (Exception e) {
                AdError hulkAdError = new AdError(AdErrorCode.PLACEMENT_ID_INVALID.code, AdErrorCode.PLACEMENT_ID_INVALID.message);
                fail(hulkAdError, hulkAdError.code);
                return;
            }
            KsScene scene = new KsScene.Builder(posId)
                    .adNum(1)
                    .build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    AdError hulkAdError = Converts.convertErrorCode(code, msg);
                    fail(hulkAdError, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + code + StringDecoder.decode("") + msg + StringDecoder.decode("")));

                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                    if (adList != null && !adList.isEmpty()) {
                        if (mLoadAdBase != null) {
                            mLoadAdBase.ecpm = adList.get(0).getECPM();
                        }
                        succeed(adList.get(0));
                    } else {
                        AdError hulkAdError = new AdError(AdErrorCode.NO_FILL.code, AdErrorCode.NO_FILL.message);
                        fail(hulkAdError, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + hulkAdError.code + StringDecoder.decode("") + hulkAdError.name + StringDecoder.decode("")));
                    }
                }
            });
        }

        @Override
        public void onHulkAdLoad() {
            loadNativeAd();
        }

        @Override
        public BaseStaticNativeAd<KsFeedAd> onHulkAdSucceed(KsFeedAd response) {
            return new KwadStaticNativeExpressAd(mContext, this, response);
        }

        @Override
        public boolean onHulkAdError(AdError adError) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {

        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.NATIVE_EXPRESS;
        }
    }
}
