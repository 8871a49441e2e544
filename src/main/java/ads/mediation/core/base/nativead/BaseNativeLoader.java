package ads.mediation.core.base.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.mediation.core.ad.AdSize;
import ads.mediation.core.ad.AdStyle;
import ads.mediation.core.base.cache.CachedAd;
import ads.mediation.core.base.common.AdError;
import ads.mediation.core.base.common.AdErrorCodes;
import ads.mediation.core.base.common.AdExecutors;
import ads.mediation.core.base.model.AdParameter;
import adsdk.mediation.core.ad.base.AdSource;
import ads.mediation.core.cache.CacheManager;
import ads.mediation.core.event.ActionEvent;
import ads.mediation.core.stats.DownloadConfig;
import ads.mediation.core.stats.LoadEvent;
import ads.mediation.core.stats.TrackingSwitch;

import lib.strings.codec.util.StringDecoder;

import java.util.List;

import org.lorvaria.mediation.core.utils.limit.DayOfMonthBoundsChecker;
import org.json.JSONObject;

public abstract class BaseNativeLoader<T> {
    public static final boolean DEBUG = false;
    public static final String TAG = null;
    public static long timeoutStartTimeMillis;
    public AdSize mAdSize;
    public int mAdRefresh;
    public int mAdCount;
    public Handler mMainHandler;
    public Context mContext;
    public CustomEventNativeListener mCustomEventNativeListener;
    public AdLoadParams mLoadAdBase;
    public int mAdHeight;
    public int mAdWidth;
    public int mAdMargin;
    public boolean isDestroyed;
    public boolean isTimeout;
    public String placementId;
    public String mAdPositionId;
    public boolean isSupportDeepLink;

    public BaseNativeLoader(Context context, AdLoadParams loadAdBase, CustomEventNativeListener customEventNativeListener) {
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mContext = context;
        this.mLoadAdBase = loadAdBase;
        this.isSupportDeepLink = loadAdBase.isDeepLinkSupported;
        this.mAdSize = loadAdBase.adSize;
        this.mAdCount = loadAdBase.adCount;
        this.mAdRefresh = loadAdBase.adRefresh;
        this.mAdWidth = this.mAdWidth = loadAdBase.adWidth;
        this.mAdHeight = loadAdBase.adHeight;
        this.mAdMargin = loadAdBase.adMargin;
        this.mAdPositionId = loadAdBase.adPositionId;
        this.mCustomEventNativeListener = customEventNativeListener;
    }

    private void callBackNativeAdToClient(T nativeAd) {
        NativeAdWrapper<T> ad = onHulkAdSucceed(nativeAd);
        if (ad != null) {
            ad.setPlacementId(this.placementId);
            ad.setContentNative(nativeAd);
            ad.isCheckBuild();
            logSourceSucceedEvent(1, new AdError(AdErrorCodes.SUCCESS.code, AdErrorCodes.SUCCESS.msg), ad);
            if (!isTimeout && mCustomEventNativeListener != null) {
                if (mCustomEventNativeListener != null) {
                    this.mCustomEventNativeListener.onNativeAdLoaded(ad, false);
                    this.mCustomEventNativeListener = null;
                }
            } else if (this.mLoadAdBase.cacheEnabled) {
                // Ads that arrive too late for the listener are kept in the cache
                ad.isFromCache = true;
                onCacheNativeAd(ad);
            }
        } else {
            AdError adError = new AdError(AdErrorCodes.INVALID_PARAMS.code, AdErrorCodes.INVALID_PARAMS.msg);
            fail(adError, adError.code);
        }
    }

    private String getPlacementId(String jsonStr) {
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject(jsonStr);
        } catch (Exception e) {
        }
        if (jSONObject == null) {
            return "";
        }
        return jSONObject.optString(StringDecoder.decode(""));
    }

    private void internalDestroy() {
        this.mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalLoadFail(AdError adError) {
        this.mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalLoadStart() {
        logSourceRequestEvent();
    }

    private void internalLoadSucceed() {
        this.mMainHandler.removeCallbacksAndMessages(null);
    }

    private void loadAdDestroy() {
        this.isDestroyed = true;
        internalDestroy();
        onHulkAdDestroy();
        this.mCustomEventNativeListener = null;
    }

    private void loadAdFail(AdError adError) {
        internalLoadFail(adError);
        boolean onFail = onHulkAdError(adError);
        if (!onFail && this.mCustomEventNativeListener != null) {
            this.mCustomEventNativeListener.onNativeAdFailed(adError, null);
            this.mCustomEventNativeListener = null;
        }
    }

    private void loadAdStart() {
        this.placementId = onParseJsonParameter(this.mLoadAdBase.rawParameters);
        String str = this.placementId;
        if (str == null || str.length() == 0) {
            AdError adError = new AdError(AdErrorCodes.EMPTY_PLACEMENT.code, AdErrorCodes.EMPTY_PLACEMENT.msg);
            fail(adError, adError.code);
            return;
        }
        onHulkAdReady();
        startWaitingTimeout();
        internalLoadStart();
        String sourceTag = this.mLoadAdBase.sourceTag;
        // Some sources are loaded on the background executor instead of the calling thread
        if (StringDecoder.decode("").equals(sourceTag) || StringDecoder.decode("").equals(sourceTag) || StringDecoder.decode("").equals(sourceTag) || StringDecoder.decode("").equals(sourceTag) || StringDecoder.decode("").equals(sourceTag) || StringDecoder.decode("").equals(sourceTag) || StringDecoder.decode("").equals(sourceTag) || StringDecoder.decode("").equals(sourceTag) || StringDecoder.decode("").equals(sourceTag) || StringDecoder.decode("").equals(sourceTag)) {
            AdExecutors.background.execute(new Runnable() {
                public void run() {
                    BaseNativeLoader.this.onHulkAdLoad();
                }
            });
        } else {
            onHulkAdLoad();
        }
    }

    private void loadAdSucceed(T nativeAd) {
        internalLoadSucceed();
        this.mLoadAdBase.loadSucceedTime = System.currentTimeMillis();
        callBackNativeAdToClient(nativeAd);
    }

    private void loadAdSucceedList(List<T> nativeAdList) {
        internalLoadSucceed();
        this.mLoadAdBase.loadSucceedTime = System.currentTimeMillis();
        if (nativeAdList instanceof List && !nativeAdList.isEmpty()) {
            int i = 0;
            if (nativeAdList.size() > 1) {
                for (T nativeAd : nativeAdList) {
                    if (i == 0) {
                        callBackNativeAdToClient(nativeAd);
                    } else {
                        otherAdEnqueueCache(nativeAd);
                    }
                    i++;
                }
                return;
            }
            callBackNativeAdToClient(nativeAdList.get(0));
            return;
        }
        AdError adError = new AdError(AdErrorCodes.EMPTY_LIST.code, AdErrorCodes.EMPTY_LIST.msg);
        fail(adError, adError.code);
    }

    private void logSourceFailEvent(AdError adError, String tag) {
        this.mLoadAdBase.eventTime = SystemClock.elapsedRealtime();
        trackingLoad(this.isTimeout ? new AdError(AdErrorCodes.TIMEOUT.code, AdErrorCodes.TIMEOUT.msg) : adError, this.isTimeout, tag, this.mLoadAdBase.adSource, null);
    }

    private void logSourceRequestEvent() {
        this.mLoadAdBase.requestStartTime = SystemClock.elapsedRealtime();
    }

    private void logSourceSucceedEvent(int i, AdError adError, @NonNull NativeAdWrapper<T> nativeAdWrapper) {
        this.mLoadAdBase.eventTime = SystemClock.elapsedRealtime();
        AdParameter loadAdBase = nativeAdWrapper.mBaseAdParameter;
        double d = loadAdBase.ecpm;
        if (loadAdBase.adSource == AdSource.BIDDING && nativeAdWrapper.isBiddingSupported()) {
            d = ((Integer) nativeAdWrapper.getBiddingECPM().or(0)).intValue();
        }
        trackingLoad(adError, this.isTimeout, AdErrorCodes.SUCCESS.code, nativeAdWrapper.mBaseAdParameter.adSource, d);
    }

    private void onTimeout() {
        this.isTimeout = true;
        if (TrackingSwitch.isEnabled()) {
            ActionEvent tag = new ActionEvent();
            tag.setName(StringDecoder.decode(""));
            tag.setCategory(StringDecoder.decode(""));
            tag.setTag(Long.toString(SystemClock.elapsedRealtime() - timeoutStartTimeMillis));
            AdParameter loadAdBase = this.mLoadAdBase;
            if (loadAdBase != null) {
                tag.setUrl(loadAdBase.url);
                tag.setPositionId(loadAdBase.adPositionId);
                tag.setAction(loadAdBase.placementName);
                tag.setSourceTag(loadAdBase.sourceTag);
                tag.setStatus(loadAdBase.adStatus);
                tag.setTimeout((int) loadAdBase.timeoutMillis);
                tag.setDuration((int) (SystemClock.elapsedRealtime() - loadAdBase.createTime));
                tag.build().send();
            }
        }
        loadAdFail(new AdError(AdErrorCodes.TIMEOUT.code, AdErrorCodes.TIMEOUT.msg));
    }

    private void otherAdEnqueueCache(T nativeAd) {
        NativeAdWrapper<T> ad = onHulkAdSucceed(nativeAd);
        if (ad != null && this.mLoadAdBase.cacheEnabled) {
            ad.setPlacementId(this.placementId);
            ad.setContentNative(nativeAd);
            ad.isCheckBuild();
            ad.isFromCache = true;
            onCacheNativeAd(ad);
        }
    }

    private void startWaitingTimeout() {
        this.mMainHandler.removeCallbacksAndMessages(null);
        timeoutStartTimeMillis = SystemClock.elapsedRealtime();
        this.mMainHandler.postDelayed(new Runnable() {
            public void run() {
                BaseNativeLoader.this.onTimeout();
            }
        }, this.mLoadAdBase.timeoutMillis);
    }

    private void trackingLoad(AdError adError, boolean isTimeout, String errorCode, @Nullable AdSource adSource, @Nullable Double price) {
        LoadEvent loadEvent = new LoadEvent();
        loadEvent.addImpressionFields(this.mLoadAdBase, this.mLoadAdBase.getRequestStartDuration(), adError != null ? adError.code : null, isTimeout, errorCode, adSource, price);
        DownloadConfig.track(loadEvent);
    }

    public abstract void onHulkAdDestroy();

    public abstract boolean onHulkAdError(@NonNull AdError adError);

    public abstract void onHulkAdLoad();

    public void onHulkAdReady() {
    }

    public abstract AdStyle onHulkAdStyle();

    public abstract NativeAdWrapper<T> onHulkAdSucceed(@NonNull T unifiedNativeAd);

    public void destroy() {
        loadAdDestroy();
    }

    public void fail(AdError adError, String token) {
        // Server errors stop being logged once the day's limit is reached
        if (adError == null || !AdErrorCodes.SERVER_ERROR.code.equals(adError.code) || !AdErrorCodes.SERVER_ERROR.msg.equals(adError.msg) || !DayOfMonthBoundsChecker.outOfBounds(DayOfMonthBoundsChecker.Scene.SSP_SERVER_ERROR_LOG)) {
            logSourceFailEvent(adError, token);
        }
        loadAdFail(adError);
    }

    public void load() {
        loadAdStart();
    }

    public void onCacheNativeAd(NativeAdWrapper<T> finalNativeAdWrapper) {
        CachedAd cachedAd = new CachedAd();
        cachedAd.setWrapper(finalNativeAdWrapper);
        CacheManager.getInstance().addAd(finalNativeAdWrapper.getUnitId(), finalNativeAdWrapper.getPlacementId(), cachedAd);
    }

    public String onParseJsonParameter(String value) {
        return getPlacementId(value);
    }

    public void succeed(T nativeAd) {
        loadAdSucceed(nativeAd);
    }

    public void succeedList(List<T> nativeAdList) {
        loadAdSucceedList(nativeAdList);
    }
}
