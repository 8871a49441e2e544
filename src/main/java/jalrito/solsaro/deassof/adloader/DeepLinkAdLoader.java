package jalrito.solsaro.deassof.adloader;

import android.content.Context;

import androidx.annotation.NonNull;

import adsdk.core.ads.adloader.source.ResourceInfo;
import adsdk.core.ads.adloader.source.Segment;
import adsdk.core.ads.api.AdOption;
import adsdk.core.ads.api.BannerAd2;
import adsdk.core.ads.type.AdType;
import adsdk.core.ads.common.AdConfig;
import adsdk.core.ads.common.impl.AdRecordImpl;
import adsdk.core.ads.common.record.AdRecord;
import adsdk.core.ads.common.record.AdStateTracker;
import adsdk.core.ads.common.wrapper.AdWrapper;
import adsdk.core.ads.cache.AdCache;
import adsdk.core.ads.cache.DeepLinkCacheHolder;

public class DeepLinkAdLoader extends BaseAdLoader2<AdOption, BannerAd2> {
    public DeepLinkAdLoader(Context context, String str, AdOption option) {
        super(context, str, option);
    }

    public static class DeepLinkRequest extends WaterfallLoader<AdOption> {
        public DeepLinkRequest(Context context, AdOption option, @NonNull AdRecord response) {
            super(context, option, response);
        }

        @Override
        public AdType createStrategy() {
            return AdType.DEEP_LINK;
        }

        @Override
        public AdCache<AdWrapper> getCache() {
            return DeepLinkCacheHolder.getInstance();
        }

        public AdType resolveAdType() {
            return AdType.DEEP_LINK;
        }

        @Override
        @NonNull
        public AdRecord createResponse(@NonNull Segment segment) {
            AdRecord response = new AdRecordImpl();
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
            response.adId = segment.getAdId();
            response.configId = segment.getSlotName();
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
        public AdRecord createResponse(ResourceInfo resourceInfo) {
            AdRecord response = new AdRecordImpl();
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
            response.loadCount = resourceInfo.getVersion();
            response.mimeType = resourceInfo.getMimeType();
            response.adId = resourceInfo.getAdId();
            response.configId = resourceInfo.getExpiryMillis();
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
    public BannerAd2 createAd(AdWrapper wrapper) {
        return new BannerAd2(this.listener, wrapper.config);
    }

    @Override
    public AdType getAdType() {
        return AdType.DEEP_LINK;
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void onAdStateChanged(BannerAd2 bannerAd2, boolean state) {
        AdStateTracker tracker = this.stateTracker;
        if (tracker != null) {
            tracker.track(bannerAd2, state);
        }
    }

    @Override
    public WaterfallLoader newAdWrapper(Context context, AdOption option, @NonNull AdRecord requestInfo) {
        return new DeepLinkRequest(context, option, requestInfo);
    }

    @Override
    public void populateRecord(AdRecord response, AdConfig adConfig) {
        response.isClicked = this.option.isSupportDeepLink();
        response.impressionId = this.option.getRuleSet();
        response.errorCode = this.option.getErrorCode();
        response.extras = this.option.getRequestCount();
        response.clickTimes = this.option.getClickLimit();
        response.requestCount = this.option.getSizeCode();
        response.isLoaded = this.option.isPreloadEnabled();
    }
}
