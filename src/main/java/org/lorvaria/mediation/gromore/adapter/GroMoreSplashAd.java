package org.lorvaria.mediation.gromore.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import sdk.common.internal.util.MessageFormats;
import mediation.sdk.core.style.AdStyle;
import mediation.sdk.core.ads.common.AdErrorType;
import mediation.sdk.core.ads.common.AdFailure;
import mediation.sdk.core.ads.common.ActivityHolder;
import mediation.sdk.core.ads.splash.AdListener;
import mediation.sdk.core.ads.splash.AdParameter;
import app.ads.core.ad.splash.AbstractSplashAd;

import strings.codec.core.decode.StringDecoder;

import mediation.sdk.core.control.AdBlockChecker;
import mediation.sdk.core.data.resolve.ResolveAdData;
import jalrito.wslo.deassof.Api;

import java.lang.ref.WeakReference;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;
import org.lorvaria.mediation.gromore.adapter.util.GroMoreUtil;

@SuppressLint("LongLogTag")
public class GroMoreSplashAd extends BaseCustomNetWork<AdParameter, AdListener> {
    public static final boolean DEBUG = false;
    public static final String TAG = StringDecoder.decode("");
    public GroMoreStaticSplashAd mGroMoreStaticSplashAd;

    @Override
    public void destroy() {
        if (mGroMoreStaticSplashAd != null) {
            mGroMoreStaticSplashAd.destroy();
        }
    }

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
        GroMoreInitHelper.init(context);
    }

    @Override
    public boolean isSupport() {
        try {
            Class<?> supportClass = Class.forName(StringDecoder.decode(""));
            return supportClass != null;
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public void loadAd(Context context, AdParameter baseAdParameter, AdListener baseAdListener) {
        mGroMoreStaticSplashAd = new GroMoreStaticSplashAd(context, baseAdParameter, baseAdListener);
        mGroMoreStaticSplashAd.load();
    }

    public static class GroMoreStaticSplashAd extends AbstractSplashAd<GMSplashAd> implements IGroMoreAdInfo {
        public boolean isAdLoad;
        public FrameLayout mAdContainer;
        public GMSplashAd mTTSplashAd;
        public ViewGroup parentAdContainer;

        public GroMoreStaticSplashAd(Context context, AdParameter baseAdParameter, AdListener baseAdListener) {
            super(context, baseAdParameter, baseAdListener);
        }

        private void loadSplashAd(String placementId) {
            mAdContainer = new FrameLayout(mContext);
            WeakReference<Activity> activity = ActivityHolder.getInstance().getActivity();
            if (activity != null && activity.get() != null) {
                ViewGroup viewGroup = (ViewGroup) activity.get().getWindow().getDecorView();
                viewGroup.addView(mAdContainer);
                mTTSplashAd = new GMSplashAd(activity.get(), placementId);
                int screenWidth = UIUtils.getScreenWidth(activity.get());
                int screenHeight = UIUtils.getScreenHeight(activity.get());
                GMAdSlotSplash.Builder slotSplashBuilder = new GMAdSlotSplash.Builder()
                        .setImageAdSize(screenWidth, screenHeight)
                        .setSplashPreLoad(true)
                        .setMuted(false)
                        .setVolume(1f)
                        .setTimeOut(3000)
                        .setSplashButtonType(1);

                boolean isBlockedAd = AdBlockChecker.getInstance(mContext).isAdAllowed(mBaseAdParameter.adDescription);
                GMAdSlotSplash gmAdSlotSplash = isBlockedAd ? slotSplashBuilder.setDownloadType(1).build() : slotSplashBuilder.setDownloadType(0).build();

                mTTSplashAd.loadAd(gmAdSlotSplash, null, new GMSplashAdLoadCallback() {
                    @Override
                    public void onAdLoadTimeout() {
                        AdFailure adFailure = new AdFailure(AdErrorType.TIMEOUT.code, AdErrorType.TIMEOUT.message);
                        fail(adFailure, MessageFormats.format(sourceTypeTag, new StringBuilder(StringDecoder.decode("")).append(adFailure.description).append(StringDecoder.decode("")).append(adFailure.name).append(StringDecoder.decode("")).toString()));
                    }

                    @Override
                    public void onSplashAdLoadFail(AdError error) {
                        if (error == null) {
                            fail(new AdFailure(AdErrorType.LOAD_FAILED.code, AdErrorType.LOAD_FAILED.message), "");
                            return;
                        }
                        AdFailure adFailure = new AdFailure(AdErrorType.LOAD_FAILED.code, AdErrorType.LOAD_FAILED.message, new StringBuilder(StringDecoder.decode("")).append(error.code).toString(), error.message);
                        fail(adFailure, MessageFormats.format(sourceTypeTag, new StringBuilder(StringDecoder.decode("")).append(error.code).append(StringDecoder.decode("")).append(error.message).append(StringDecoder.decode("")).toString()));
                    }

                    @Override
                    public void onSplashAdLoadSuccess() {
                        isAdLoad = true;
                        if (mAdContainer != null && mAdContainer.getParent() != null && mAdContainer.getParent() instanceof ViewGroup) {
                            ((ViewGroup) mAdContainer.getParent()).removeView(mAdContainer);
                        }
                        succeed(mTTSplashAd);
                    }
                });
            } else {
                AdFailure adFailure = new AdFailure(AdErrorType.ACTIVITY_NULL.code, AdErrorType.ACTIVITY_NULL.message);
                fail(adFailure, adFailure.description);
            }
        }

        @Override
        public String getPlacementId() {
            if (mTTSplashAd != null) {
                GMAdEcpmInfo gmAdEcpmInfo = mTTSplashAd.getShowEcpm();
                if (gmAdEcpmInfo != null) {
                    return gmAdEcpmInfo.getAdNetworkRitId();
                }
            }
            return null;
        }

        @Override
        public ResolveAdData getResolveAdData() {
            return mResolveAdData;
        }

        @Override
        public GMAdEcpmInfo getShowEcpm() {
            if (mTTSplashAd != null) {
                return mTTSplashAd.getShowEcpm();
            }
            return null;
        }

        @Override
        public boolean isAdLoaded() {
            return isAdLoad;
        }

        @Override
        public boolean isExpired() {
            return super.isExpired();
        }

        @Override
        public boolean isHulkAdDestroyed() {
            return isDestroyed();
        }

        @Override
        public void onHulkAdDestroy() {
            try {
                if (parentAdContainer != null && mAdContainer != null) {
                    parentAdContainer.removeView(mAdContainer);
                    parentAdContainer = null;
                }
                if (mTTSplashAd != null) {
                    mTTSplashAd.destroy();
                    mTTSplashAd = null;
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onHulkAdLoad() {
            if (!GMMediationAdSdk.configLoadSuccess()) {
                if (!GroMoreInitHelper.getInitStatus()) {
                    GroMoreInitHelper.init(mContext);
                }
                AdFailure adFailure = new AdFailure(AdErrorType.SDK_NOT_INIT.code, AdErrorType.SDK_NOT_INIT.message);
                fail(adFailure, adFailure.description);
            } else {
                loadSplashAd(mPlacementId);
            }
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.SPLASH;
        }

        @Override
        public void show(ViewGroup viewGroup) {
            String pid = (String) GroMoreInitHelper.getHulkSource(mTTSplashAd).orNull();
            boolean adInit = AdStrategyVerifier.getInstance().shouldInterceptAdRequest(pid);
            if ((!adInit) && (!AdBlockChecker.getInstance(Api.getContext()).isBlockedAd(pid, StringDecoder.decode("")))) {
                if (viewGroup != null && mAdContainer != null && isAdLoad) {
                    notifyCallShowAd();
                    parentAdContainer = viewGroup;
                    viewGroup.removeAllViews();
                    mAdContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            if (mTTSplashAd != null) {
                                mTTSplashAd.setAdSplashListener(new GMSplashAdListener() {
                                    @Override
                                    public void onAdClicked() {
                                        notifyAdClicked();
                                    }

                                    @Override
                                    public void onAdDismiss() {
                                        notifyAdTimeOver();
                                    }

                                    @Override
                                    public void onAdShow() {
                                        GroMoreUtil.updateAdParameter(mBaseAdParameter, GroMoreStaticSplashAd.this);
                                        notifyAdDisplayed();
                                    }

                                    @Override
                                    public void onAdShowFail(AdError error) {
                                        notifyAdTimeOver();
                                    }

                                    @Override
                                    public void onAdSkip() {
                                        notifyAdSkip();
                                    }
                                });
                                mTTSplashAd.showAd(viewGroup);
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                        }
                    });
                    if (mAdContainer.getParent() != null && mAdContainer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mAdContainer.getParent()).removeView(mAdContainer);
                    }
                    viewGroup.addView(mAdContainer, -1, -1);
                }
            }
        }

        @Override
        public long getExpiredTime() {
            return 1800000L;
        }

        @Override
        public boolean isAllowAddCache() {
            return false;
        }

        @Override
        public boolean onHulkAdError(AdFailure adFailure) {
            return false;
        }

        @Override
        public AbstractSplashAd<GMSplashAd> onHulkAdSucceed(GMSplashAd t) {
            return this;
        }

        @Override
        public void setContentAd(GMSplashAd t) {
        }
    }
}
