package app.ads.core.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import app.ads.core.ad.cache.CachedAd;
import app.ads.core.ad.common.AdExecutors;
import app.ads.core.ad.common.ErrorCode;
import app.ads.core.ad.common.LoadError;
import app.ads.core.ad.common.delay.AdDelayConfig;
import adsdk.mediation.core.ad.base.AdSource;
import app.ads.core.ad.param.BaseAdParameter;
import app.ads.core.base.AdRecorder;
import app.ads.core.base.EventReceiver;
import misadex.mobile.sdk.events.AdEventReport;
import app.ads.core.event.AdLoadEvent;
import misadex.mobile.sdk.events.AsyncEventSender;
import misadex.mobile.sdk.events.EventFlag;
import app.ads.core.log.LogBuilder;
import adsdk.core.ads.callback.SkipAdCallback;
import app.ads.core.store.AdCacheManager;
import app.ads.core.style.AdSize;
import app.ads.core.style.AdStyle;

import lib.strings.codec.util.StringDecoder;

import org.lorvaria.mediation.core.utils.limit.DayOfMonthBoundsChecker;
import org.json.JSONObject;

public abstract class AbstractSplashAd<T> extends AbstractAd<SkipAdCallback, BaseAdParameter> implements AdRecorder, EventReceiver {
    public static final String TAG = null;
    public static final boolean DEBUG = false;
    public boolean isTimeout;
    public boolean isDestroyed;
    public String mPlacementId;
    public Context mContext;
    public boolean isSupportDeepLink;
    public boolean isFromCache;
    public AdSize mAdSize;
    public View mSkipView;
    public boolean isInterWrapper;
    public int mTimeout;

    public CustomEventSplashAdListener mCustomEventSplashAdListener;
    public Handler mMainHandler = new Handler(Looper.getMainLooper());
    public static long timeoutStartTimeMillis = 0;

    public AbstractSplashAd(Context context, BaseAdParameter baseAdParameter
            , CustomEventSplashAdListener customEventSplashAdListener) {
        this.mContext = context;
        this.mBaseAdParameter = baseAdParameter;
        this.mCustomEventSplashAdListener = customEventSplashAdListener;
        this.mTimestamp = baseAdParameter.impressionCount;
        this.sampleClassName = baseAdParameter.placementName;
        this.sourceTag = baseAdParameter.adDescription;
        this.sourceTypeTag = baseAdParameter.sourceType;
        this.SessionId = baseAdParameter.adUnitId;
        this.isSupportDeepLink = baseAdParameter.isClicked;
        this.mAdSize = baseAdParameter.adSize;
        this.mSkipView = baseAdParameter.skipView;
        this.isInterWrapper = baseAdParameter.isVideo;
        this.mTimeout = (int) baseAdParameter.timeout;
    }

    public void load() {
        loadAdStart();
    }

    private void loadAdFail(LoadError error) {
        internalLoadFail(error);
        if (!onHulkAdError(error)) {
            if (mCustomEventSplashAdListener != null) {
                mCustomEventSplashAdListener.onAdFail(error, null);
                mCustomEventSplashAdListener = null;
            }
        }
    }

    private void logSourceFailEvent(LoadError error, String reason) {
        mBaseAdParameter.requestTime = SystemClock.elapsedRealtime();
        trackingLoad(isTimeout ? new LoadError(ErrorCode.TIMEOUT.code, ErrorCode.TIMEOUT.message) : error, isTimeout, reason);
    }

    public void succeed(T adContent) {
        loadAdSucceed(adContent);
    }

    public void fail(LoadError error, String reason) {
        if (error == null || !(ErrorCode.SSP_SERVER_ERROR.code.equals(error.code) && ErrorCode.SSP_SERVER_ERROR.message.equals(error.name)
                && DayOfMonthBoundsChecker.outOfBounds(DayOfMonthBoundsChecker.Scene.SSP_SERVER_ERROR_LOG))) {
            logSourceFailEvent(error, reason);
        }
        loadAdFail(error);
    }

    private void loadAdSucceed(T adContent) {

        internalLoadSucceed();
        mBaseAdParameter.impressionCount = System.currentTimeMillis();
        mTimestamp = mBaseAdParameter.impressionCount;
        AbstractSplashAd<T> hulkAd = onHulkAdSucceed(adContent);
        logSourceSucceedEvent(new LoadError(ErrorCode.SUCCESS.code, ErrorCode.SUCCESS.message));
        setExpireTime();
        if (isTimeout || mCustomEventSplashAdListener == null) {
            if (hulkAd != null && hulkAd.isAllowAddCache() && mBaseAdParameter.cacheEnabled) {
                addInterstitialCache(hulkAd);
            }
        } else {
            if (mCustomEventSplashAdListener != null) {
                mCustomEventSplashAdListener.onAdLoaded(hulkAd, false);
                mCustomEventSplashAdListener = null;
            }
        }
    }

    private void addInterstitialCache(AbstractSplashAd<T> hulkAd) {
        CachedAd abstractCacheAd = new CachedAd();
        abstractCacheAd.setAd(hulkAd);
        isFromCache = true;
        AdCacheManager.getInstance().addAd(getUnitId(), mPlacementId, abstractCacheAd);
    }

    private void loadAdDestroy() {
        internalDestroy();
        onHulkAdDestroy();
    }

    private void loadAdStart() {
        mPlacementId = onParseJsonParameter((mBaseAdParameter.placementParams));
        if (TextUtils.isEmpty(mPlacementId)) {
            LoadError error = new LoadError(ErrorCode.PLACEMENT_ID_EMPTY.code, ErrorCode.PLACEMENT_ID_EMPTY.message);
            fail(error, error.code);
            return;
        }
        onHulkAdReady();
        startWaitingTimeout();
        internalLoadStart();
        if (StringDecoder.decode("").equals(mBaseAdParameter.sourceType)) {
            AdExecutors.executor.execute(new Runnable() {
                @Override
                public void run() {
                    onHulkAdLoad();
                }
            });
        } else {
            onHulkAdLoad();
        }
    }

    private void startWaitingTimeout() {
        final long timeoutMillis = mBaseAdParameter.timeout;
        mMainHandler.removeCallbacksAndMessages(null);
        timeoutStartTimeMillis = SystemClock.elapsedRealtime();
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeout();
            }
        }, timeoutMillis);
    }

    private void onTimeout() {
        isTimeout = true;
        if (EventFlag.isEnabled()) {
            LogBuilder log = new LogBuilder();
            log.setSound(StringDecoder.decode(""));
            log.setTitle(StringDecoder.decode(""));
            log.setTag(Long.toString(SystemClock.elapsedRealtime() - timeoutStartTimeMillis));
            if (mBaseAdParameter != null) {
                log.setUrl(mBaseAdParameter.adUnitId);
                log.setUnitId(mBaseAdParameter.adPositionId);
                log.setAction(mBaseAdParameter.adDescription);
                log.setSourceType(mBaseAdParameter.sourceType);
                log.setLoadMode(mBaseAdParameter.loadMode);
                log.setTimeout((int) mBaseAdParameter.timeout);
                log.setCount((int) (SystemClock.elapsedRealtime() - mBaseAdParameter.createTime));
                log.build().send();
            }
        }
        loadAdFail(new LoadError(ErrorCode.TIMEOUT.code, ErrorCode.TIMEOUT.message));
    }

    private void internalLoadStart() {
        logSourceRequestEvent();
    }

    private void internalLoadSucceed() {
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalLoadFail(LoadError error) {
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalDestroy() {
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * StartTime of Requesting Ad
     */
    private void logSourceRequestEvent() {
        mBaseAdParameter.requestStartTime = SystemClock.elapsedRealtime();
    }

    private void logSourceSucceedEvent(LoadError error) {
        mBaseAdParameter.requestTime = SystemClock.elapsedRealtime();
        trackingLoad(isTimeout ? new LoadError(ErrorCode.TIMEOUT.code, ErrorCode.TIMEOUT.message) : error, isTimeout, ErrorCode.SUCCESS.code);
    }

    private void trackinCallShowAd() {
        mBaseAdParameter.loadEndTime = SystemClock.elapsedRealtime();
        AdEventReport report = new AdEventReport(84024181);
        report.setAdInfo(this, mBaseAdParameter, mBaseAdParameter.getCallShowDuration(), isFromCache);
        AsyncEventSender.send(report);
    }

    private void trackingImpression() {
        mBaseAdParameter.showStartTime = SystemClock.elapsedRealtime();
        AdEventReport report = new AdEventReport(84029557);
        report.setAdInfo(this, mBaseAdParameter, mBaseAdParameter.getShowDelay(), isFromCache);
        AsyncEventSender.send(report);
    }

    private void trackingExposure() {
        mBaseAdParameter.closeTime = SystemClock.elapsedRealtime();
        AdEventReport report = new AdEventReport(84018805);
        report.setAdInfo(this, mBaseAdParameter, mBaseAdParameter.getExposureDuration(), isFromCache);
        AsyncEventSender.send(report);
    }

    private void trackingClick() {
        mBaseAdParameter.clickTime = SystemClock.elapsedRealtime();
        AdEventReport report = new AdEventReport(84029813);
        report.setAdInfo(this, mBaseAdParameter, mBaseAdParameter.getPlayDuration(), isFromCache);
        AsyncEventSender.send(report);
    }

    private void trackingDismiss() {
        mBaseAdParameter.renderEndTime = SystemClock.elapsedRealtime();
        AdEventReport report = new AdEventReport(84020853);
        report.setAdInfo(this, mBaseAdParameter, mBaseAdParameter.getDismissDuration(), isFromCache);
        AsyncEventSender.send(report);
    }

    public abstract void onHulkAdDestroy();

    public abstract boolean onHulkAdError(LoadError error);

    public void onHulkAdReady() {

    }

    public abstract void onHulkAdLoad();

    public abstract AbstractSplashAd<T> onHulkAdSucceed(T adContent);

    public abstract boolean isAllowAddCache();

    public abstract AdStyle onHulkAdStyle();

    private void setExpireTime() {
        if (getExpiredTime() > 0) {
            mExpireTime = getExpiredTime();
        } else {
            mExpireTime = mBaseAdParameter.defaultExpireTime;
        }
    }

    private void trackingLoad(LoadError error, boolean isTimeOut, String reason) {
        double cost = mBaseAdParameter.price;

        // bidding sources report their own eCPM instead of the configured price
        if (mBaseAdParameter.adStatus == AdSource.BIDDING && isBiddingSupported()) {
            cost = getBiddingECPM().or(0);
        }

        AdLoadEvent event = new AdLoadEvent();
        event.addImpressionFields(mBaseAdParameter, mBaseAdParameter.getRequestStartDuration(),
                error != null ? error.code : null, isTimeOut, reason, mBaseAdParameter.adStatus, cost);
        AsyncEventSender.send(event);
    }

    @Override
    public void recordCallShowAd() {
        trackinCallShowAd();
    }

    @Override
    public void recordImp() {
        trackingImpression();
        AdDelayConfig.recordImpression();
    }

    @Override
    public void recordClick() {
        trackingClick();
    }

    @Override
    public void recordExposure() {
        trackingExposure();
    }

    @Override
    public void recordDismiss() {
        trackingDismiss();
    }

    @Override
    @NonNull
    public Optional<Integer> getBiddingECPM() {
        return Optional.absent();
    }

    @Override
    public boolean isBiddingSupported() {
        return false;
    }

    @Override
    public void onReceive(@NonNull EventReceiver.Event loadFailReason) {

    }

    @Override
    public abstract long getExpiredTime();

    public abstract void setContentAd(T adContent);

    @Override
    public void destroy() {
        super.destroy();
        if (!isTimeout || isDisplayed()) {
            isDestroyed = true;
            loadAdDestroy();
        }
        mCustomEventSplashAdListener = null;
    }

    @Override
    public boolean isDestroyed() {
        return isDestroyed;
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    public String getUnitId() {
        if (mBaseAdParameter != null) {
            return mBaseAdParameter.adPositionId;
        }
        return "";
    }


    @Override
    public boolean isValidAd() {
        return isAdLoaded() && !isDestroyed && !isExpired();
    }

    @Override
    public boolean isExpired() {
        if (super.isExpired()) return true;

        long curTime = System.currentTimeMillis();

        if (curTime < mTimestamp || curTime - mTimestamp > mExpireTime) {
            return true;
        }

        return false;
    }

    public void notifyDownloadEnd(String noticeUrl, @NonNull String packageName, String category, String apkPath, String adUrl) {
        String sourceType = null;
        String sourceTag = null;

        app.ads.core.event.resolve.ResolveAdData resolve = getResolveAdData();
        if (resolve != null) {
            sourceType = resolve.sourceType;
            sourceTag = resolve.sourceTag;
        }

        app.ads.core.dl.DownloadListener listener = app.ads.core.dl.DownloadNotifier.getInstance().getListener().or(app.ads.core.dl.DownloadListener.EMPTY);
        listener.onDownloadEnd(noticeUrl, packageName, category, adUrl, sourceTag, apkPath, sourceType);
    }

    public void notifyInstalled(String noticeUrl, @NonNull String packageName, String category, String apkPath, String adUrl) {
        String sourceType = null;
        String sourceTag = null;

        app.ads.core.event.resolve.ResolveAdData resolve = getResolveAdData();
        if (resolve != null) {
            sourceType = resolve.sourceType;
            sourceTag = resolve.sourceTag;
        }

        app.ads.core.dl.DownloadListener listener = app.ads.core.dl.DownloadNotifier.getInstance().getListener().or(app.ads.core.dl.DownloadListener.EMPTY);
        listener.onInstalled(noticeUrl, packageName, category, adUrl, sourceTag, apkPath, sourceType);
    }

    private String parsePlacementId(String placement) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(placement);
        } catch (Exception e) {
            // invalid JSON leaves jsonObject null
        }
        if (jsonObject == null) {
            return "";
        }
        return jsonObject.optString(StringDecoder.decode(""));
    }

    public String onParseJsonParameter(String placement) {
        return parsePlacementId(placement);
    }

    @Override
    public int getCost() {
        return mBaseAdParameter.loadCount;
    }

    public String getOfferClass() {
        if (mBaseAdParameter != null) {
            return mBaseAdParameter.offerClass;
        }
        return "";
    }

    @Override
    public String toString() {
        return mBaseAdParameter.toString() +
                StringDecoder.decode("") + getOfferClass() +
                StringDecoder.decode("") + getUnitId() +
                StringDecoder.decode("") + isExpired() +
                StringDecoder.decode("") + getPlacementId() +
                StringDecoder.decode("") + isDisplayed() +
                StringDecoder.decode("") + isAdLoaded();
    }
}
