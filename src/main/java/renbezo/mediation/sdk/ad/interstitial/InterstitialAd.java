package renbezo.mediation.sdk.ad.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import renbezo.mediation.sdk.thread.ThreadHelper;
import misadex.mobile.sdk.events.AsyncEventSender;
import misadex.mobile.sdk.events.EventFlag;
import misadex.mobile.sdk.events.AdEventReport;
import renbezo.mediation.sdk.event.AdLoadEvent;
import renbezo.mediation.sdk.event.resolve.AdResolveData;
import renbezo.mediation.sdk.api.BidResponse;
import renbezo.mediation.sdk.api.AdInterface;
import renbezo.mediation.sdk.report.ActionReport;
import adsdk.core.ads.callback.DismissAdCallback;
import renbezo.mediation.sdk.callback.VideoCompletionCallback;
import renbezo.mediation.sdk.ad.cache.CachedAd;
import renbezo.mediation.sdk.ad.load.LoadError;
import renbezo.mediation.sdk.ad.load.LoadResult;
import renbezo.mediation.sdk.ad.load.ThreadPools;
import renbezo.mediation.sdk.ad.load.delay.AdDelayConfig;
import renbezo.mediation.sdk.ad.model.AdInfo;
import adsdk.mediation.core.ad.base.AdSource;
import adsdk.mediation.core.ad.base.BaseAdModel;
import renbezo.mediation.sdk.dl.DownloadHandler;
import renbezo.mediation.sdk.dl.DownloadManager;
import adsdk.client.core.pool.InterstitialAdPool;
import renbezo.mediation.sdk.view.AdSize;
import renbezo.mediation.sdk.view.AdStyle;

import textcodec.runtime.core.decode.StringDecoder;

import org.lorvaria.mediation.core.utils.limit.DayOfMonthBoundsChecker;
import org.json.JSONObject;

/**
 * 所有全屏广告(包括插页, 激励视频)的基类
* <T>InterstitialAd使用泛型定义广告内容实现，允许使用广告内容为任意类
* 型。
|***************************************************************************/
public abstract class InterstitialAd<T> extends
        BaseAd<DismissAdCallback, BaseAdModel> implements AdInterface, BidResponse {

    public static final String TAG = null;
    public static final boolean DEBUG = false;
    public static long timeoutStartTimeMillis;

    public Context mContext;
    public boolean isSupportDeepLink;
    public InterstitialAdListener mEventInterstitialListener;

    /**广告位 id，由 {@link #onParseJsonParameter} 从参数中解析。*/
    public String mPlacementId;

    /**是否超时*/
    public boolean isTimeout;
    public boolean isDestroyed;
    public boolean isFromCache;
    public Handler mMainHandler = new Handler(Looper.getMainLooper());

    public AdSize mAdSize;

    public InterstitialAd(
            Context cxt,
            BaseAdModel para,
            InterstitialAdListener listener) {
        mContext = cxt;
        mBaseAdParameter = para;
        mEventInterstitialListener = listener;
        sampleClassName = para.placementName;
        sourceTag = para.adDescription;
        sourceTypeTag = para.sourceType;
        SessionId = para.adUnitId;
        isSupportDeepLink = para.isClicked;
        mAdSize = para.adSize;
    }

    private void addInterstitialCache(final InterstitialAd<T> interstitialAd) {
        CachedAd cachedAd = new CachedAd();
        isFromCache = true;
        cachedAd.setRewardedAd(interstitialAd);
        InterstitialAdPool.getInstance().addAd(interstitialAd.getUnitId(), mPlacementId, cachedAd);
    }

    /**
     * 移除主线程上尚未执行的回调
     */
    private void internalDestroy() {
        mMainHandler.removeCallbacksAndMessages(null);
    }


    private void internalLoadFail(LoadResult error) {
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalLoadStart() {
        logSourceRequestEvent();
    }

    private void internalLoadSucceed() {
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void loadAdDestroy() {
        internalDestroy();
        onHulkAdDestroy();
    }

    private void loadAdFail(LoadResult error) {
        internalLoadFail(error);

        if (!onHulkAdError(error)) {
            if (mEventInterstitialListener != null) {
                mEventInterstitialListener.onAdFailed(error, null);
                mEventInterstitialListener = null;
            }
        }
    }

    private void loadAdStart() {
        mPlacementId = onParseJsonParameter(mBaseAdParameter.adId);
        if (TextUtils.isEmpty(mPlacementId)) {
            LoadResult loadError = new LoadResult(LoadError.PLACEMENT_EMPTY.code,
                            LoadError.PLACEMENT_EMPTY.message);
            fail(loadError, loadError.code);
            return;
        }
        onHulkAdReady();
        startWaitingTimeout();
        internalLoadStart();
        String email = mBaseAdParameter.sourceType;
        if (StringDecoder.decode("").equals(email)
                || StringDecoder.decode("").equals(email)
                || StringDecoder.decode("").equals(email)
                || StringDecoder.decode("").equals(email)
                || StringDecoder.decode("").equals(email))
        {
            ThreadPools.executor.execute(new Runnable() {
                @Override
                public void run() {
                    onHulkAdLoad();
                }
            });
        }
        else {
            onHulkAdLoad();
        }
    }

    private void loadAdSucceed(T object) {
        internalLoadSucceed();
        mBaseAdParameter.impressionCount = System.currentTimeMillis();
        mTimestamp = mBaseAdParameter.impressionCount;

        InterstitialAd<T> ad = onHulkAdSucceed(object);
        //标准化成功加载事件
        LoadResult loadError = new LoadResult(LoadError.SUCCESS.code,LoadError.SUCCESS.message);
        logSourceSucceedEvent(loadError);
        
        setExpireTime();
        if (!isTimeout && mEventInterstitialListener != null) {
            if (mEventInterstitialListener != null) {
                mEventInterstitialListener.onAdLoaded(ad, false);
                mEventInterstitialListener = null;
            }
        } else {
            if (mBaseAdParameter.shouldCache) {
                addInterstitialCache(ad);
            }
        }
    }

    private void logSourceFailEvent(LoadResult error, String common) {
        mBaseAdParameter.requestTime = SystemClock.elapsedRealtime();
        trackingLoad(isTimeout? new LoadResult(LoadError.TIMEOUT.code, LoadError.TIMEOUT.message) : error, isTimeout, common);
    }

    private void logSourceRequestEvent() {
        mBaseAdParameter.requestStartTime = SystemClock.elapsedRealtime();
    }

    /**标准化成功加载事件*/
    private void logSourceSucceedEvent(LoadResult error) {
        mBaseAdParameter.requestTime = SystemClock.elapsedRealtime();
        trackingLoad(error, isTimeout, LoadError.SUCCESS.code);
    }

    private void onTimeout() {
        isTimeout = true;

        if (EventFlag.isEnabled()) {
            ActionReport actionReport = new ActionReport();
            actionReport.setSound(StringDecoder.decode(""));
            actionReport.setTitle(StringDecoder.decode(""));
            actionReport.setTag(Long.toString(SystemClock.elapsedRealtime() - timeoutStartTimeMillis));

            AdInfo adInfo = mBaseAdParameter;
            if (adInfo != null) {
                actionReport.setUrl(adInfo.adUnitId);
                actionReport.setPositionId(adInfo.adPositionId);
                actionReport.setAction(adInfo.adDescription);
                actionReport.setSourceType(adInfo.sourceType);
                actionReport.setOfferId(adInfo.offerId);
                actionReport.setTimeoutMillis((int) adInfo.timeoutMillis);
                actionReport.setCount((int) (SystemClock.elapsedRealtime() - adInfo.createTime));
                actionReport.toSpec().send();
            }
        }

        LoadResult loadError = new LoadResult(LoadError.TIMEOUT.code,LoadError.TIMEOUT.message);
        loadAdFail(loadError);
    }

    private String parsePlacementId(String params) {
        JSONObject placementid = null;
        try {
            placementid = new JSONObject(params);
        } catch (Exception e) {
        }

        if (placementid == null) {
            return "";
        }

        return placementid.optString(StringDecoder.decode(""));
    }

    private void setExpireTime() {
        long expire_time = getExpiredTime();
        if (expire_time > 0) {
            mExpireTime = getExpiredTime();
        } else {
            mExpireTime = mBaseAdParameter.expireTime;
        }
    }

    private void startWaitingTimeout() {
        long timeout = mBaseAdParameter.timeoutMillis;
        mMainHandler.removeCallbacksAndMessages(null);
        timeoutStartTimeMillis = SystemClock.elapsedRealtime();
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeout();
            }
        }, timeout);
    }

    /**记录调用展示广告的事件*/
    private void trackinCallShowAd() {
        mBaseAdParameter.loadEndTime = SystemClock.elapsedRealtime();
        AdEventReport register = new AdEventReport(84024181);
        AdInfo props = mBaseAdParameter;
        register.setAdInfo(this, props, props.getCallShowDelay(), isFromCache);
        AsyncEventSender.send(register);
    }

    /**点击广告的时候触发*/
    private void trackingClick() {
        mBaseAdParameter.clickTime = SystemClock.elapsedRealtime();
        AdEventReport register = new AdEventReport(84029813);
        AdInfo props = mBaseAdParameter;
        register.setAdInfo(this, props, props.getPlayDuration(), isFromCache);
        AsyncEventSender.send(register);
    }

    /**广告关闭时触发*/
    private void trackingDismiss() {
        mBaseAdParameter.renderEndTime = SystemClock.elapsedRealtime();
        AdEventReport register = new AdEventReport(84020853);
        AdInfo props = mBaseAdParameter;
        register.setAdInfo(this, props, props.getDismissDelay(), isFromCache);
        AsyncEventSender.send(register);
    }

    /**当广告被展示在页面上的时候触发*/
    private void trackingExposure() {
        mBaseAdParameter.closeTime = SystemClock.elapsedRealtime();
        AdEventReport register = new AdEventReport(84018805);
        AdInfo props = mBaseAdParameter;
        register.setAdInfo(this, props, props.getExposureDelay(), isFromCache);
        AsyncEventSender.send(register);
    }

    /**call when client believes ad was shown.*/
    private void trackingImpression() {
        mBaseAdParameter.showStartTime = SystemClock.elapsedRealtime();
        AdEventReport register = new AdEventReport(84029557);
        AdInfo props = mBaseAdParameter;
        register.setAdInfo(this, props, props.getShowDelay(), isFromCache);
        AsyncEventSender.send(register);
    }

    /**将广告加载的信息告知后台*/
    private void trackingLoad(LoadResult error, boolean isTimeout, String source) {
        double ecpm = mBaseAdParameter.ecpm;
        if (mBaseAdParameter.adStatus == AdSource.BIDDING && isBiddingSupported()) {
            ecpm = getBiddingECPM().or(0);
        }
        AdLoadEvent event = new AdLoadEvent();
        AdInfo ai = mBaseAdParameter;
        event.addImpressionFields(ai, ai.getRequestStartDuration(), error != null ? error.code : null, isTimeout, source,
                mBaseAdParameter.adStatus, ecpm);
        AsyncEventSender.send(event);
    }

    @Override
    public void destroy() {
        if (!isTimeout || isDisplayed()) {
            isDestroyed = true;
            loadAdDestroy();
        }
        mEventInterstitialListener = null;
    }

    /**当视频完成回调*/
    public final void doOnVideoCompletion() {
        ThreadHelper.getInstance().runOnMainThread(() -> {
            DismissAdCallback eventListener = getEventListener();
            if (eventListener instanceof VideoCompletionCallback) {
                ((VideoCompletionCallback) eventListener).onVideoComplete();
            }
            if (mInnerEventListener instanceof VideoCompletionCallback) {
                ((VideoCompletionCallback) mInnerEventListener).onVideoComplete();
            }
        });
    }

    public void fail(LoadResult error, String source) {
        /**已被限制，则不需要上报*/
        if (error == null
                || !LoadError.SERVER_ERROR.code.equals(error.code)
                || !LoadError.SERVER_ERROR.message.equals(error.message)
                || !DayOfMonthBoundsChecker.outOfBounds(DayOfMonthBoundsChecker.Scene.SSP_SERVER_ERROR_LOG)) {
            logSourceFailEvent(error, source);
        }
        loadAdFail(error);
    }

    @NonNull
    @Override
    public Optional<Integer> getBiddingECPM() {
        return Optional.absent();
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
    public boolean isDestroyed() {
        return isDestroyed;
    }

    @Override
    public boolean isExpired() {
        if (super.isExpired()) {
            return true;
        }
        long timeMillis = System.currentTimeMillis();
        if (timeMillis < mTimestamp) {
            return true;
        }
        if (timeMillis - mTimestamp > mExpireTime) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isValidAd() {
        return isAdLoaded() && !isDestroyed && !isExpired();
    }

    public void load() {
        loadAdStart();
    }

    /**设置广告内容对象*/
    public abstract void setContentAd(T ad);

    public void notifyDownloadEnd(String packageName, @NonNull String fileUrl, String realUrl, String title, String sourceName) {
        String adSourceType = null;
        String adSourceOriginName = null;
        AdResolveData data = getResolveAdData();
        if (data != null) {
            adSourceType = data.sourceType;
            adSourceOriginName = data.sourceName;
        }

        DownloadHandler target = DownloadManager.getInstance().getHandler().or(DownloadHandler.DEFAULT_HANDLER);
        target.onDownloadEnd(packageName, fileUrl, realUrl, sourceName, adSourceOriginName, title, adSourceType);
    }

    public void notifyDownloadStart(String url) {
    }

    public void notifyInstalled(String pkgName, @NonNull String ver, String hash, String url, String source) {
        String adSourceType = null;
        String adSourceOriginName = null;
        AdResolveData data = getResolveAdData();
        if (data != null) {
            adSourceType = data.sourceType;
            adSourceOriginName = data.sourceName;
        }

        DownloadHandler downloadHandler = DownloadManager.getInstance().getHandler().or(DownloadHandler.DEFAULT_HANDLER);
        downloadHandler.onInstalled(pkgName, ver, hash, source, adSourceOriginName, url, adSourceType);
    }

    public abstract void onHulkAdDestroy();

    public abstract boolean onHulkAdError(LoadResult error);

    public abstract void onHulkAdLoad();

    public void onHulkAdReady() {
    }

    public abstract AdStyle onHulkAdStyle();

    public abstract InterstitialAd<T> onHulkAdSucceed(T ad);

    public String onParseJsonParameter(String extra) {
        return parsePlacementId(extra);
    }

    public abstract boolean isVideoType();

    @Override
    public boolean isBiddingSupported() {
        return false;
    }

    @Override
    public void onReceive(@NonNull BidResult result) {
    }

    @Override
    public void recordCallShowAd() {
        trackinCallShowAd();
    }

    @Override
    public void recordClick() {
        trackingClick();
    }

    @Override
    public void recordDismiss() {
        trackingDismiss();
    }

    @Override
    public void recordExposure() {
        trackingExposure();
    }

    @Override
    public void recordImp() {
        trackingImpression();
        AdDelayConfig.onImpressionRecorded();
    }

    public void succeed(T ad) {
        loadAdSucceed(ad);
    }

    @Override
    public String toString() {
        return mBaseAdParameter.toString() + StringDecoder.decode("") +
                getOfferClass() +
                StringDecoder.decode("") +
                getUnitId() +
                StringDecoder.decode("") +
                isExpired() +
                StringDecoder.decode("") +
                getPlacementId() +
                StringDecoder.decode("") +
                isDisplayed() +
                StringDecoder.decode("") +
                isAdLoaded();
    }

    @Override
    public long getExpiredTime() {
        return 0;
    }

}
