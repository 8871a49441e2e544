package jalrito.solsaro.deassof.adloader;

import android.content.Context;

import androidx.annotation.NonNull;

import mediation.sdk.core.adloader.data.CacheItem;
import mediation.sdk.core.adloader.data.CacheEntry;
import adsdk.core.ads.api.AdOption;
import ads.sdk.core.api.NativeAdBinder;
import mediation.sdk.core.type.AdType;
import mediation.sdk.core.model.AdConfig;
import adsdk.mediation.core.ad.base.BaseAdModel;
import mediation.sdk.core.model.info.AdInfo;
import adsdk.core.ads.common.record.AdStateTracker;
import mediation.sdk.core.model.ad.AdObject;
import adsdk.client.core.pool.AdPool;
import adsdk.client.core.pool.NativeAdPool;

public class DeepLinkAdLoader extends BaseAdLoader2<AdOption, NativeAdBinder> {
    public DeepLinkAdLoader(Context context, String adUnitId, AdOption option) {
        super(context, adUnitId, option);
    }

    public static class DeepLinkRequest extends WaterfallLoader<AdOption> {
        public DeepLinkRequest(Context context, AdOption option, @NonNull AdInfo response) {
            super(context, option, response);
        }

        @Override
        public AdType createStrategy() {
            return AdType.DEEP_LINK;
        }

        @Override
        public AdPool<AdObject> getCache() {
            return NativeAdPool.getInstance();
        }

        public AdType resolveAdType() {
            return AdType.DEEP_LINK;
        }

        @Override
        @NonNull
        public AdInfo createResponse(@NonNull CacheEntry segment) {
            AdInfo response = new BaseAdModel();
            response.adPositionId = this.config.adPositionId;
            response.placementType = this.config.placementType;
            response.adFormat = this.config.adFormat;
            response.adUnitId = this.config.adUnitId;
            response.renderTime = this.config.renderTime;
            response.isClicked = this.config.isClicked;
            response.impressionId = this.config.impressionId;
            response.errorCode = this.config.errorCode;
            response.timeoutMillis = Math.max(this.config.timeoutMillis, 2000L);
            response.delayMillis = this.config.delayMillis;
            response.priority = this.config.priority;
            response.adSource = segment.getToken();
            response.adId = segment.getId();
            response.configId = segment.getFileName();
            response.adType = resolveAdType();
            response.loaderOptions = this.config.loaderOptions;
            response.adType = resolveAdType();
            response.extras = this.config.extras;
            response.clickTimes = this.config.clickTimes;
            response.requestCount = this.config.requestCount;
            response.isLoaded = this.config.isLoaded;
            response.createTime = this.config.createTime;
            response.setErrorMessage(this.config.getErrorMessageOptional().orNull());
            response.setPlacementId(this.config.getPlacementIdOptional().orNull());
            return response;
        }

        @Override
        public AdInfo createResponse(CacheItem resourceInfo) {
            AdInfo response = new BaseAdModel();
            response.adPositionId = this.config.adPositionId;
            response.placementType = this.config.placementType;
            response.adFormat = this.config.adFormat;
            response.adUnitId = this.config.adUnitId;
            response.renderTime = this.config.renderTime;
            response.isClicked = this.config.isClicked;
            response.impressionId = this.config.impressionId;
            response.errorCode = this.config.errorCode;
            response.timeoutMillis = Math.max(this.config.timeoutMillis, 2000L);
            response.delayMillis = this.config.delayMillis;
            response.priority = this.config.priority;
            response.adSource = resourceInfo.getName();
            response.version = resourceInfo.getVersion();
            response.retryCount = resourceInfo.getPriority();
            response.loadCount = resourceInfo.getLoadCount();
            response.mimeType = resourceInfo.getMimeType();
            response.adId = resourceInfo.getAdId();
            response.configId = resourceInfo.getFileName();
            response.placementName = resourceInfo.getPlacementName();
            response.adType = resolveAdType();
            response.loaderOptions = this.config.loaderOptions;
            response.adType = resolveAdType();
            response.extras = this.config.extras;
            response.clickTimes = this.config.clickTimes;
            response.requestCount = this.config.requestCount;
            response.isLoaded = this.config.isLoaded;
            response.createTime = this.config.createTime;
            response.setErrorMessage(this.config.getErrorMessageOptional().orNull());
            response.setPlacementId(this.config.getPlacementIdOptional().orNull());
            return response;
        }
    }

    @Override
    public NativeAdBinder createAd(AdObject wrapper) {
        return new NativeAdBinder(appContext, wrapper.nativeAd);
    }

    @Override
    public AdType getAdType() {
        return AdType.DEEP_LINK;
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    // Hands the pooled ad, when one is ready, to the listener as a cached load.
    public void show() {
        AdObject ad = isReady() ? (AdObject) adWrapper.getCache().getValidAd(adInfo.adPositionId, 0) : null;
        if (ad != null) {
            deliverWrapper(createAd(ad), true);
        }
    }

    public AdStateTracker stateTracker;
    public void onAdStateChanged(NativeAdBinder bannerAd2, boolean state) {
        AdStateTracker tracker = this.stateTracker;
        if (tracker != null) {
            tracker.track(bannerAd2, state);
        }
    }

    @Override
    public WaterfallLoader newAdWrapper(Context context, AdOption option, @NonNull AdInfo requestInfo) {
        return new DeepLinkRequest(context, option, requestInfo);
    }

    @Override
    public void configure(AdInfo response, AdConfig adConfig) {
        response.isClicked = this.adOption.isSupportDeepLink();
        response.impressionId = this.adOption.getRuleSet();
        response.errorCode = this.adOption.getErrorCode();
        response.extras = this.adOption.getRequestCount();
        response.clickTimes = this.adOption.getClickLimit();
        response.requestCount = this.adOption.getSizeCode();
        response.isLoaded = this.adOption.isPreloadEnabled();
    }
}
