/*
 * Manages one native banner ad slot. It first decides whether to load at all, based on ad-free
 * status, slot index, unit id and a per-slot switch. If so, it takes an ad from AdCache by
 * position id or requests one through AdHolder. Both sources end the same way: the ad goes into
 * mNativeAd, this manager becomes its callback, the BannerLoadListener is told once while mIsLoad
 * is false, and fill, show, impression and click events go through logEvent. Callers set the
 * listener before loadNativeAd so the first ad reaches it, read the ad with showNativeAd, and call
 * release at the end, which returns an unused ad to the cache.
 */
package app.main.common.ads.flow;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.main.base.common.BannerAdapter2.AdEventLogger;
import app.main.common.ads.flow.config.AdSwitchConfig;
import app.main.common.ads.flow.strategy.AdStrategyConfig;
import app.main.common.util.ToastUtils;

import sdk.ads.core.adloader.bean.AdInfo;
import adsdk.core.ads.callback.DismissDisplayCallback;
import adsdk.core.ads.callback.ExtendedLoadListener;
import sdk.ads.core.loader.error.AdError;
import sdk.ads.core.model.AdFormat;
import ads.sdk.core.api.AdHolder;
import sdk.ads.core.nativead.AdRequestConfig;
import sdk.ads.core.nativead.NativeAd;
import jalrito.wslo.deassof.Api;

public final class BannerAdManager implements DismissDisplayCallback {

    /**
     * May be null; a load then stops in isActivityFinishing2 before anything else runs. Only its
     * application context is passed to AdHolder.
     */
    public final Context context;
    /**
     * Slot index checked against AdSwitchConfig; a value of 0 blocks loading.
     */
    public final int mAdIndex;
    public final String mAdUnitId;
    public boolean debug = false;
    public final String TAG = debug ? "BannerAdManger" : "";
    /**
     * Position id resolved from the unit id on the first getAdPositionID call and reused after
     * that. Cache lookups, cache returns and every logged event use it.
     */
    public final Lazy mAdPositionID$delegate;
    public NativeAd mNativeAd;
    /**
     * Guards the single listener notification. It is set true when the first ad is delivered, so
     * later ads replace mNativeAd without calling the listener until setLoaded(false) clears it.
     */
    public boolean mIsLoad;
    public BannerLoadListener mBannerLoadListener;


    public BannerAdManager(Context context, int index, String adCode, String fromSource) {
        // fromSource is only null-checked; it is not stored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adCode, "mAdUnitId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fromSource, "mFromSource");

        this.context = context;
        mAdIndex = index;
        mAdUnitId = adCode;
        mAdPositionID$delegate = LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
            @Override
            public final String invoke() {
                return AdStrategyConfig.getInstance().getPositionId(mAdUnitId);
            }
        });
    }

    // Static accessors used by the load callback.
    public static final NativeAd getMNativeAd(BannerAdManager manager) {
        return manager.mNativeAd;
    }

    public static final void reportEvent(BannerAdManager manager, String unitId, String positionId, String operation,
            NativeAd nativeAd, String code) {
        manager.logEvent(unitId, positionId, operation, nativeAd, code);
    }

    public static final boolean isMIsLoad(BannerAdManager manager) {
        return manager.mIsLoad;
    }

    public static final String readAdPositionID(BannerAdManager manager) {
        return manager.getAdPositionID();
    }

    public static final void setMIsLoad(BannerAdManager manager, boolean isLoad) {
        manager.mIsLoad = isLoad;
    }

    public static final String getMAdUnitId(BannerAdManager manager) {
        return manager.mAdUnitId;
    }

    public static final void setMNativeAd(BannerAdManager manager, NativeAd nativeAd) {
        manager.mNativeAd = nativeAd;
    }

    public static final String getTAG(BannerAdManager manager) {
        return manager.TAG;
    }

    public static final boolean isDebug(BannerAdManager manager) {
        return manager.debug;
    }

    public static final BannerLoadListener getMBannerLoadListener(BannerAdManager manager) {
        return manager.mBannerLoadListener;
    }

    public final String getAdPositionID() {
        return (String) this.mAdPositionID$delegate.getValue();
    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdImpression() {
        this.logEvent(mAdUnitId, getAdPositionID(), "ad_impression", this.mNativeAd, null);
    }

    @Override
    public void onAdClicked() {
        this.logEvent(mAdUnitId, getAdPositionID(), "ad_click", this.mNativeAd, null);
    }


    /**
     * Sends one operation_native_ad event tagged with the native format. The ad network name is
     * taken from the ad, or is null when no ad is passed, as for ad_request and final load
     * failures.
     */
    public final void logEvent(String unitId, String positionId, String operation, NativeAd nativeAd, String code) {
        String sdkName = nativeAd != null ? nativeAd.getSdkName() : null;
        // 31744 selects the defaults for the five trailing optional arguments
        AdEventLogger.logEvent("operation_native_ad", null, operation, unitId, positionId, null, "native", null, code, sdkName, null, null, null, null, null, 31744, null);
        if (this.debug) {
            Log.d(TAG, "FlowAdLogEvent:name=operation_native_ad;unitId=" + unitId + ";positionId=" + positionId + ";category=" + operation + ";adSource=" + sdkName + ";resultCode=" + code);
        }
    }

    public final void setBannerLoadListener(BannerLoadListener bannerLoadListener) {
        this.mBannerLoadListener = bannerLoadListener;
    }

    public final void setLoaded(boolean loaded) {
        this.mIsLoad = loaded;
    }


    /**
     * Returns true when loading should be skipped. For example, a null context gives true, and a
     * plain application context gives false. An Activity gives true if it is finishing or already
     * destroyed; a live Activity sets z to false.
     */
    public final boolean isActivityFinishing2() {
        if (this.debug) {
            Log.d(TAG, "isActivityFinishing() called");
        }
        Context context = this.context;
        boolean z = true;
        if (context == null) {
            if (this.debug) {
                Log.d(TAG, "isActivityFinishing : mContext = " + this.context + " ");
            }
            return true;
        } else if (!(context instanceof Activity)) {
            return false;
        } else {
            if (this.debug) {
                Log.d(TAG, kotlin.jvm.internal.Intrinsics.stringPlus("isActivityFinishing() = ", Boolean.valueOf(((Activity) context).isFinishing())));
            }
            if (!((Activity) this.context).isFinishing() && !((Activity) this.context).isDestroyed()) {
                z = false;
            }
            return z;
        }
    }

    /**
     * All four checks must pass. For example, an ad-free user, index 0, an empty unit id, or a
     * disabled switch for this index each return false before any cache or network work.
     */
    public final boolean shouldLoadNativeAd() {

        if (VipManager.getInstance().isAdFree()) {
            if (this.debug) {
                Log.d(TAG, " shouldLoadNativeAd:购买去广告商品或者vip");
            }
            return false;
        } else if (this.mAdIndex == 0 || TextUtils.isEmpty(this.mAdUnitId)) {
            return false;
        } else {
            if (!AdSwitchConfig.getInstance().isAdEnabled(this.mAdIndex)) {
                if (this.debug) {
                    Log.i(TAG, "shouldLoadNativeAd:广告未启用,开关为关");
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Reports whether the current ad has been used: true if it was shown, impressed or clicked.
     * Each flag is compared to true, so a null ad counts as unused and gives false.
     */
    public final boolean isLoad() {
        NativeAd nativeAd;
        NativeAd nativeAd2 = this.mNativeAd;
        if (kotlin.jvm.internal.Intrinsics.areEqual((Object) nativeAd2 == null ? null : Boolean.valueOf(nativeAd2.isShown()), true) || kotlin.jvm.internal.Intrinsics.areEqual((Object) (nativeAd = this.mNativeAd) == null ? null : Boolean.valueOf(nativeAd.isImpressed()), true)) {
            return true;
        }
        NativeAd nativeAd3 = this.mNativeAd;
        return kotlin.jvm.internal.Intrinsics.areEqual((Object) nativeAd3 == null ? null : Boolean.valueOf(nativeAd3.isClicked()), true);
    }

    /**
     * Main entry for loading: the gate runs first, then the position id is checked for null (a
     * null value throws) before the actual load.
     */
    public final void loadNativeAd() {
        if (!shouldLoadNativeAd()) {
            return;
        }
        if (this.debug) {
            Log.d(TAG, "loadNativeAd:mAdIndex = " + this.mAdIndex + " -- mAdUnitId = " + this.mAdUnitId + " -- mAdPositionID = " + getAdPositionID());
        }
        String str = this.mAdUnitId;
        String adPositionID = getAdPositionID();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adPositionID, "mAdPositionID");
        loadFlowNativeAd(str, adPositionID);
    }

    /**
     * Returns the current ad, which may be null. ad_show is logged only when there is an ad, and
     * again on every call.
     */
    public final NativeAd showNativeAd() {
        NativeAd nativeAd2 = this.mNativeAd;
        if (nativeAd2 != null) {
            this.logEvent(mAdUnitId, getAdPositionID(), "ad_show", nativeAd2, null);
        }
        return this.mNativeAd;
    }

    /**
     * The used/unused state is read before the callback is detached. Detaching stops impression
     * and click events from reaching this manager after release. Dropping the listener means a
     * later delivery calls no one.
     */
    public final void release() {
        boolean isLoad = isLoad();
        NativeAd nativeAd = this.mNativeAd;
        if (nativeAd != null) {
            nativeAd.setAdCallback(null);
        }
        // An ad that was never used goes back to the cache for reuse.
        if (!isLoad) {
            AdCache.putAd(this.getAdPositionID(), this.mNativeAd);
            if (this.debug) {
                Log.d(TAG, "release : 广告未展示，将广告塞回缓存池");
            }
            logEvent(mAdUnitId, getAdPositionID(), "ad_return_cache", this.mNativeAd, "");
        }
        this.mBannerLoadListener = null;
    }


    /**
     * Tries the cache first and falls back to a network request only when the cache has nothing
     * for this position id. An empty position id loads nothing.
     */
    public final void loadFlowNativeAd(String unitId, String positionId) {
        if (isActivityFinishing2()) {
            if (this.debug) {
                Log.d(TAG, "loadFlowNativeAd: activity is finished");
            }
        } else if (TextUtils.isEmpty(positionId)) {
            if (this.debug) {
                // Only a debug build shows this toast; otherwise an empty position id ends the
                // call silently.
                ToastUtils.showToastSafely(Api.getContext(), kotlin.jvm.internal.Intrinsics.stringPlus("广告id空：", unitId), 10000);
            }
        } else {
            // The strategy string is only used when building the AdHolder for a network load.
            String adLoadStr = AdStrategyConfig.getInstance().getValueOrDefault(unitId);
            NativeAd cachedAd = AdCache.getCachedAd(positionId);
            // Cache hit: the ad is adopted immediately and no request is made.
            if (cachedAd != null) {
                NativeAd temp = cachedAd;
                this.mNativeAd = temp;
                if (temp != null) {
                    temp.setAdCallback(this);
                }
                // For example, the first cache hit flips mIsLoad to true and calls onAdLoaded. A
                // second loadNativeAd that also hits the cache replaces mNativeAd but skips this
                // block.
                if (!this.mIsLoad) {
                    this.mIsLoad = true;
                    BannerLoadListener bannerLoadListener = this.mBannerLoadListener;
                    if (bannerLoadListener != null) {
                        bannerLoadListener.onAdLoaded(cachedAd);
                    }
                    if (this.debug) {
                        Log.d(TAG, "loadFlowNativeAd:已有数据，回调mAdLoadedListener?.adLoad");
                    }
                    // ad_show is logged only when a listener actually received the ad.
                    if (this.mBannerLoadListener != null) {
                        this.logEvent(mAdUnitId, getAdPositionID(), "ad_show", cachedAd, null);
                    }
                }

                // Fill code 200 is logged on every cache hit, even when the listener was not
                // called again.
                this.logEvent(mAdUnitId, getAdPositionID(), "ad_fill_code", cachedAd, "200");

            } else {
                if (this.debug) {
                    Log.d(TAG, kotlin.jvm.internal.Intrinsics.stringPlus("loadFlowNativeAd: adStrategy = ", (Object) adLoadStr));
                }

                AdFormat adFormat = AdFormat.NATIVE;
                // Requests exactly one native ad.
                AdRequestConfig.Builder builder = new AdRequestConfig.Builder(adFormat);
                builder.setAdCount(1);
                builder.setIndex(40);

                AdRequestConfig build = builder.build();

                android.content.Context context = this.context;
                kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                // Built with the application context rather than the activity, and with the lazily
                // resolved position id.
                AdHolder adHolder = new AdHolder(context.getApplicationContext(), getAdPositionID(), adLoadStr, build);
                if (this.debug) {
                    Log.d(TAG, "loadFlowNativeAd: 真正开始加载广告");
                }
                adHolder.setLoadListener(new ExtendedLoadListener() {

                    @Override
                    public void onAdFailLast(AdError errorMessage) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
                        if (isDebug(BannerAdManager.this)) {
                            Log.d(getTAG(BannerAdManager.this), "onAdFailLast:加载广告失败，错误码 = " + errorMessage + " -- unitId = " + unitId);
                        }
                        reportEvent(BannerAdManager.this, unitId, positionId, "ad_fill_code", null, errorMessage.code);
                    }

                    @Override
                    public void onAdFail(AdError errorMessage, AdInfo adInfo) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
                        if (isDebug(BannerAdManager.this)) {
                            Log.d(getTAG(BannerAdManager.this), "onAdFail:加载广告失败，错误码 = " + errorMessage + " -- unitId = " + unitId);
                        }
                    }

                    @Override
                    public void onAdRequested(AdInfo adInfo) {
                    }

                    @Override
                    public void onNativeLoad(NativeAd nativeAd, boolean fromCache) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nativeAd, "nativeAd1");
                        if (isDebug(BannerAdManager.this)) {
                            Log.d(getTAG(BannerAdManager.this), kotlin.jvm.internal.Intrinsics.stringPlus("loadFlowNativeAd: onNativeLoad(),unitId = ", unitId));
                        }

                        setMNativeAd(BannerAdManager.this, nativeAd);
                        NativeAd mNativeAd = getMNativeAd(BannerAdManager.this);
                        if (mNativeAd != null) {
                            mNativeAd.setAdCallback(BannerAdManager.this);
                        }
                        if (!isMIsLoad(BannerAdManager.this)) {
                            setMIsLoad(BannerAdManager.this, true);
                            BannerLoadListener mBannerLoadListener = getMBannerLoadListener(BannerAdManager.this);
                            if (mBannerLoadListener != null) {
                                mBannerLoadListener.onAdLoaded(nativeAd);
                            }
                            if (isDebug(BannerAdManager.this)) {
                                Log.d(getTAG(BannerAdManager.this), "loadFlowNativeAd:已有数据，回调mAdLoadedListener?.adLoad");
                            }

                            if (getMBannerLoadListener(BannerAdManager.this) != null) {
                                reportEvent(BannerAdManager.this, getMAdUnitId(BannerAdManager.this), readAdPositionID(BannerAdManager.this), "ad_show", nativeAd, null);
                            }
                        }

                        reportEvent(BannerAdManager.this, getMAdUnitId(BannerAdManager.this), readAdPositionID(BannerAdManager.this), "ad_fill_code", nativeAd, "200");
                    }
                });
                adHolder.load();
                // Logged right after load() is started, with no ad attached.
                this.logEvent(mAdUnitId, getAdPositionID(), "ad_request", null, null);


            }
        }
    }

    /**
     * Receives the first ad delivered while mIsLoad is false, whether it came from the cache or
     * the network.
     */
    public interface BannerLoadListener {
        void onAdLoaded(NativeAd nativeAd);
    }

}
