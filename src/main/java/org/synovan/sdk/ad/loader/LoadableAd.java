package org.synovan.sdk.ad.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import org.synovan.sdk.ad.base.BaseAd;
import org.synovan.sdk.ad.cache.CachedAd;
import org.synovan.sdk.ad.common.AdErrorTypes;
import org.synovan.sdk.ad.common.AdLoadError;
import org.synovan.sdk.ad.common.ThreadPoolConfig;
import org.synovan.sdk.ad.common.delay.AdDelayConfig;
import org.synovan.sdk.ad.model.AdRecord;
import adsdk.mediation.core.ad.base.AdSource;
import adsdk.mediation.core.ad.base.BaseAdModel;
import org.synovan.sdk.bid.AdInfoProvider;
import org.synovan.sdk.bid.BidCallback;
import org.synovan.sdk.download.DownloadTracker;
import org.synovan.sdk.download.DownloadTrackerProvider;
import misadex.mobile.sdk.events.AdEventReport;
import misadex.mobile.sdk.events.AsyncEventSender;
import misadex.mobile.sdk.events.EventFlag;
import org.synovan.sdk.event.ImpressionEvent;
import org.synovan.sdk.event.resolve.ResolveData;
import org.synovan.sdk.listener.AdCallback;
import adsdk.core.ads.callback.VideoCompletionCallback;
import org.synovan.sdk.request.ActionRequest;
import org.synovan.sdk.reward.RewardCacheProvider;
import org.synovan.sdk.thread.ThreadHelper;
import org.synovan.sdk.view.AdSize;
import org.synovan.sdk.view.AdStyle;

import com.stringcodec.core.util.StringUtils;

import org.lorvaria.mediation.core.utils.limit.DayOfMonthBoundsChecker;
import org.json.JSONObject;

public abstract class LoadableAd<T> extends BaseAd implements AdInfoProvider, BidCallback {
    public static final boolean DEBUG = false;
    public static final String TAG = null;

    public static long timeoutStartTimeMillis;
    public AdSize mAdSize;
    public Context mContext;
    public AdLoadListener mEventListener;
    public Handler mMainHandler = new Handler(Looper.getMainLooper());
    public String mPlacementId;
    public boolean isTimeout;
    public boolean isDestroyed;
    /**
     * true：来自预加载缓存，false：来自正常网络请求回调。
     */
    public boolean isFromCache;
    public boolean isSupportDeepLink;

    public LoadableAd(Context context, BaseAdModel adRecord, AdLoadListener loadListener) {
        mContext = context;
        mBaseAdParameter = adRecord;
        mEventListener = loadListener;

        mTimestamp = adRecord.impressionCount;
        sampleClassName = adRecord.placementName;
        sourceTag = adRecord.adDescription;
        sourceTypeTag = adRecord.sourceType;
        SessionId = adRecord.adUnitId;
        isSupportDeepLink = adRecord.isClicked;
        mAdSize = adRecord.adSize;
    }

    /**
     * 缓存新广告
     */
    private void addRewardCache(LoadableAd<T> newAd) {
        CachedAd cachedAd = new CachedAd();
        cachedAd.setBannerAd(newAd);
        isFromCache = true;
        RewardCacheProvider.getInstance().addAd(newAd.getUnitId(), mPlacementId, cachedAd);
    }

    /**
     * 广告请求流程销毁
     */
    private void internalDestroy() {
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalLoadFail(AdLoadError error) {
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalLoadStart() {
        logSourceRequestEvent();
    }

    private void internalLoadSucceed() {
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 广告销毁
     */
    private void loadAdDestroy() {
        internalDestroy();
        onHulkAdDestroy();
    }

    /**
     * 广告加载失败，
     *
     * @param adError 错误信息
     */
    private void loadAdFail(AdLoadError adError) {
        internalLoadFail(adError);
        if (onHulkAdError(adError)) {// 给广告源拦截
            return;
        }
        // 给外部
        if (mEventListener != null) {
            mEventListener.onLoadFailed(adError, null);
            mEventListener = null;
        }
    }

    private void loadAdStart() {
        mPlacementId = onParseJsonParameter(mBaseAdParameter.adId);
        if (TextUtils.isEmpty(mPlacementId)) {
            AdLoadError error = new AdLoadError(AdErrorTypes.NO_PLACEMENT.code, AdErrorTypes.NO_PLACEMENT.name);
            fail(error, error.code);
            return;
        }
        onHulkAdReady();
        startWaitingTimeout();
        internalLoadStart();

        String sourceType = mBaseAdParameter.sourceType;
        if (StringUtils.decode("").equals(sourceType) || StringUtils.decode("").equals(sourceType)) {
            ThreadPoolConfig.executor.execute(new Runnable() {
                @Override
                public void run() {
                    onHulkAdLoad();
                }
            });
        } else {
            onHulkAdLoad();
        }
    }

    /**
     * 广告加载成功
     */
    private void loadAdSucceed(T t) {
        LoadableAd newAd;
        long curTime = System.currentTimeMillis();
        mBaseAdParameter.impressionCount = curTime;
        mTimestamp = curTime;
        internalLoadSucceed();
        newAd = onHulkAdSucceed(t);
        logSourceSucceedEvent(new AdLoadError(AdErrorTypes.SUCCESS.code, AdErrorTypes.SUCCESS.name));
        setExpireTime();
        if (!isTimeout) {
            if (mEventListener != null) {
                if (mEventListener != null) {
                    mEventListener.onLoadSucceed(newAd, false);
                    mEventListener = null;
                }
                return;
            }
        }
        if (mBaseAdParameter.isRewardCache) {
            addRewardCache(newAd);
        }
    }

    private void logSourceFailEvent(AdLoadError adError, String requestFailCode) {
        mBaseAdParameter.requestTime = SystemClock.elapsedRealtime();
        if (isTimeout) {
            adError = new AdLoadError(AdErrorTypes.TIMEOUT.code, AdErrorTypes.TIMEOUT.name);
        }
        trackingLoad(adError, isTimeout, requestFailCode);
    }

    private void logSourceRequestEvent() {
        mBaseAdParameter.requestStartTime = SystemClock.elapsedRealtime();
    }

    private void logSourceSucceedEvent(AdLoadError adError) {
        mBaseAdParameter.requestTime = SystemClock.elapsedRealtime();
        trackingLoad(adError, isTimeout, AdErrorTypes.SUCCESS.code);
    }

    /**
     * 监听广告请求超时
     */
    private void onTimeout() {
        isTimeout = true;
        if (EventFlag.isEnabled()) {
            ActionRequest request = new ActionRequest();
            request.setSound(StringUtils.decode(""));
            request.setTitle(StringUtils.decode(""));
            request.setTag("" + (SystemClock.elapsedRealtime() - timeoutStartTimeMillis));
            AdRecord baseParam = mBaseAdParameter;
            if (baseParam != null) {
                request.setUrl(baseParam.adUnitId);
                request.setPositionId(baseParam.adPositionId);
                request.setAction(baseParam.adDescription);
                request.setSourceType(baseParam.sourceType);
                request.setExtra(baseParam.extra);
                request.setTimeout((int) baseParam.timeout);
                request.setCount((int) (SystemClock.elapsedRealtime() - baseParam.createTime));
                request.build().send();
            }
        }
        loadAdFail(new AdLoadError(AdErrorTypes.TIMEOUT.code, AdErrorTypes.TIMEOUT.name));
    }

    private void setExpireTime() {
        if (getExpiredTime() > 0) {
            mExpireTime = getExpiredTime();
        } else {
            mExpireTime = mBaseAdParameter.expireDuration;
        }
    }

    private void startWaitingTimeout() {
        long timeout = mBaseAdParameter.timeout;
        mMainHandler.removeCallbacksAndMessages(null);
        timeoutStartTimeMillis = SystemClock.elapsedRealtime();
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeout();
            }
        }, timeout);
    }

    private void trackinCallShowAd() {
        mBaseAdParameter.loadEndTime = SystemClock.elapsedRealtime();
        AdEventReport event = new AdEventReport(84024181);
        event.setAdInfo(this, mBaseAdParameter, mBaseAdParameter.getCallShowDuration(), isFromCache);
        AsyncEventSender.send(event);
    }

    private void trackingClick() {
        mBaseAdParameter.clickTime = SystemClock.elapsedRealtime();
        AdEventReport event = new AdEventReport(84029813);
        event.setAdInfo(this, mBaseAdParameter, mBaseAdParameter.getPlayDuration(), isFromCache);
        AsyncEventSender.send(event);
    }

    private void trackingDismiss() {
        mBaseAdParameter.renderEndTime = SystemClock.elapsedRealtime();
        AdEventReport event = new AdEventReport(84020853);
        event.setAdInfo(this, mBaseAdParameter, mBaseAdParameter.getDismissDuration(), isFromCache);
        AsyncEventSender.send(event);
    }

    private void trackingExposure() {
        mBaseAdParameter.closeTime = SystemClock.elapsedRealtime();
        AdEventReport event = new AdEventReport(84018805);
        event.setAdInfo(this, mBaseAdParameter, mBaseAdParameter.getExposureDuration(), isFromCache);
        AsyncEventSender.send(event);
    }

    private void trackingImpression() {
        mBaseAdParameter.showStartTime = SystemClock.elapsedRealtime();
        AdEventReport event = new AdEventReport(84029557);
        event.setAdInfo(this, mBaseAdParameter, mBaseAdParameter.getShowDelay(), isFromCache);
        AsyncEventSender.send(event);
    }

    private void trackingLoad(AdLoadError adError, boolean timeout, String errCode) {
        double ecpm = mBaseAdParameter.ecpm;
        if (mBaseAdParameter.adStatus == AdSource.BIDDING && isBiddingSupported()) {
            Optional<Integer> biddingECPM = getBiddingECPM();
            ecpm = biddingECPM.or(0);
        }

        ImpressionEvent event = new ImpressionEvent();
        event.addImpressionFields(mBaseAdParameter, mBaseAdParameter.getRequestStartDuration(),
                adError != null ? adError.code : null, timeout, errCode, mBaseAdParameter.adStatus, ecpm);
        AsyncEventSender.send(event);
    }

    private void trackingReward() {
        mBaseAdParameter.rewardTime = SystemClock.elapsedRealtime();
        AdEventReport event = new AdEventReport(84021109);
        event.setAdInfo(this, mBaseAdParameter, mBaseAdParameter.getRewardDuration(), isFromCache);
        AsyncEventSender.send(event);
    }

    /**
     * 广告销毁
     */
    @Override
    public void destroy() {
        if (!isTimeout || isDisplayed()) {
            isDestroyed = true;
            loadAdDestroy();
        }

        mEventListener = null;
    }

    public final void doOnVideoCompletion() {
        ThreadHelper.getInstance().runOnMainThread(() -> {
            AdCallback listener = getEventListener();
            if (listener instanceof VideoCompletionCallback) {
                VideoCompletionCallback videoCompletionCallback = (VideoCompletionCallback) listener;
                videoCompletionCallback.onVideoCompletion();
            }
        });
    }

    /**
     * 广告加载失败，
     *
     * @param adError       错误信息
     * @param requestFailed 上报的失败码
     */
    public void fail(AdLoadError adError, String requestFailed) {
        if (adError != null && AdErrorTypes.SERVER_ERROR.code.equals(adError.code) &&
                AdErrorTypes.SERVER_ERROR.name.equals(adError.name)) {
            if (DayOfMonthBoundsChecker.outOfBounds(DayOfMonthBoundsChecker.Scene.SSP_SERVER_ERROR_LOG)) {
                loadAdFail(adError);
                return;
            }
        }
        logSourceFailEvent(adError, requestFailed);
        loadAdFail(adError);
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

    @Override
    public long getExpiredTime() {
        return 0;
    }

    public String getOfferClass() {
        return mBaseAdParameter != null ? mBaseAdParameter.offerClass : "";
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    public String getUnitId() {
        return mBaseAdParameter != null ? mBaseAdParameter.adPositionId : "";
    }

    /**
     * 广告是否已销毁
     *
     * @return 广告是否已销毁
     */
    @Override
    public boolean isDestroyed() {
        return this.isDestroyed;
    }

    /**
     * 广告是否过期
     * true：已经过期
     *
     * @return 广告是否过期
     */
    @Override
    public boolean isExpired() {
        if (super.isExpired()) {
            return true;
        }

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis < mTimestamp || currentTimeMillis - mTimestamp > mExpireTime) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isBiddingSupported() {
        return false;
    }

    /**
     * 当前内容是否有效
     * false：内容已销毁或者已经过期了
     *
     * @return 当前内容是否可用
     */
    @Override
    public boolean isValidAd() {
        return isAdLoaded() && !isDestroyed && !isExpired();
    }

    public void load() {
        loadAdStart();
    }

    /**
     * 通知广告下载结束
     */
    public void notifyDownloadEnd(String packageName, @NonNull String appName, String offerClass, String offerSource, String iconUrl) {
        String sourceName = null;
        String sourceId = null;

        ResolveData resolveData = getResolveAdData();
        if (resolveData != null) {
            sourceName = resolveData.sourceName;
            sourceId = resolveData.sourceId;
        }
        DownloadTracker tracker = DownloadTrackerProvider.getInstance().getTracker().or(DownloadTracker.DEFAULT);
        tracker.onDownloadEnd(packageName, appName, offerClass, iconUrl, sourceName, offerSource, sourceId);
    }

    /**
     * 通知广告下载开始
     */
    public void notifyDownloadStart(String packageName) {
    }

    /**
     * 通知广告安装结束
     * 通知广告安装成功
     */
    public void notifyInstalled(String packageName, @NonNull String appName, String offerClass, String offerSource, String iconUrl) {
        String sourceName = null;
        String sourceId = null;
        ResolveData resolveData = getResolveAdData();
        if (resolveData != null) {
            sourceName = resolveData.sourceName;
            sourceId = resolveData.sourceId;
        }
        DownloadTracker tracker = DownloadTrackerProvider.getInstance().getTracker().or(DownloadTracker.DEFAULT);
        tracker.onInstalled(packageName, appName, offerClass, iconUrl, sourceName, offerSource, sourceId);
    }

    public String onParseJsonParameter(String json) {
        return getPlacementId(json);
    }

    public abstract void onHulkAdDestroy();

    public abstract boolean onHulkAdError(AdLoadError adError);

    public abstract void onHulkAdLoad();

    public void onHulkAdReady() {
    }

    public abstract AdStyle onHulkAdStyle();

    public abstract LoadableAd<T> onHulkAdSucceed(T t);

    @Override
    public void onReceive(@NonNull BidResponse bidResponse) {

    }

    public abstract void setContentAd(T t);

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
        AdDelayConfig.onImpression();
    }

    @Override
    public void recordReward() {
        trackingReward();
    }

    /**
     * 广告加载成功
     */
    public void succeed(T t) {
        loadAdSucceed(t);
    }

    public abstract boolean isVideoCompletionCallbackSupported();

    private String getPlacementId(String jsonAdIdentifier) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonAdIdentifier);
        } catch (Exception ignored) {
        }
        if (jsonObject == null) {
            return "";
        }
        String adId = jsonObject.optString(StringUtils.decode(""));
        return adId;
    }
}
