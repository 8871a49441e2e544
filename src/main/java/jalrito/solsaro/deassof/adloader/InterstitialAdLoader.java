package jalrito.solsaro.deassof.adloader;

import android.content.Context;

import androidx.annotation.NonNull;

import adsdk.core.ads.adloader.source.ResourceInfo;
import adsdk.core.ads.adloader.source.Segment;
import ads.sdk.core.api.InterstitialAd2;
import adsdk.core.ads.api.InterstitialAdOption;
import adsdk.core.ads.type.AdType;
import adsdk.core.ads.common.AdConfig;
import adsdk.core.ads.common.record.AdRecord;
import adsdk.core.ads.common.record.InterstitialAdRecord;
import adsdk.core.ads.common.wrapper.AdWrapper;
import adsdk.core.ads.cache.AdCache;
import adsdk.core.ads.cache.InterstitialCacheHolder;

/**
 * 全屏广告加载
 *
 */
public class InterstitialAdLoader extends BaseAdLoader2<InterstitialAdOption, InterstitialAd2> {
    public InterstitialAd2 delegate;

    public InterstitialAdLoader(Context context, String str, InterstitialAdOption option) {
        super(context, str, option);
    }

    public static class InterstitialRequest extends WaterfallLoader<InterstitialAdOption> {
        public InterstitialRequest(Context context, InterstitialAdOption option, @NonNull AdRecord response) {
            super(context, option, response);
        }

        @Override
        public AdType createStrategy() {
            return AdType.INTERSTITIAL;
        }

        @Override
        public AdCache<AdWrapper> getCache() {
            return InterstitialCacheHolder.getInstance();
        }

        public AdType resolveAdType() {
            return null;
        }

        @Override
        @NonNull
        public AdRecord createResponse(@NonNull Segment segment) {
            AdRecord response = new InterstitialAdRecord();
            response.adPositionId = this.config.adPositionId;
            response.placementType = this.config.placementType;
            response.adFormat = this.config.adFormat;
            response.adUnitId = this.config.adUnitId;
            response.isClicked = this.config.isClicked;
            response.impressionId = this.config.impressionId;
            response.timeoutMillis = Math.max(this.config.timeoutMillis, 2000L);
            response.delayMillis = this.config.delayMillis;
            response.adSource = segment.getToken();
            response.priority = this.config.priority;
            response.adId = segment.getAdId();
            response.configId = segment.getSlotName();
            response.adType = resolveAdType();
            response.errorCount = this.config.errorCount;
            response.createTime = this.config.createTime;
            response.setErrorMessage(this.config.getErrorMessageOptional().orNull());
            response.setPlacementId(this.config.getPlacementIdOptional().orNull());
            return response;
        }

        @Override
        public AdRecord createResponse(ResourceInfo resourceInfo) {
            AdRecord response = new InterstitialAdRecord();
            response.adPositionId = this.config.adPositionId;
            response.placementType = this.config.placementType;
            response.adFormat = this.config.adFormat;
            response.adUnitId = this.config.adUnitId;
            response.isClicked = this.config.isClicked;
            response.impressionId = this.config.impressionId;
            response.timeoutMillis = Math.max(this.config.timeoutMillis, 2000L);
            response.delayMillis = this.config.delayMillis;
            response.adSource = resourceInfo.getName();
            response.version = resourceInfo.getVersion();
            response.retryCount = resourceInfo.getPriority();
            response.priority = this.config.priority;
            response.adId = resourceInfo.getAdId();
            response.configId = resourceInfo.getExpiryMillis();
            response.placementName = resourceInfo.getPlacementName();
            response.adType = resolveAdType();
            response.errorCount = this.config.errorCount;
            response.loadCount = resourceInfo.getVersion();
            response.mimeType = resourceInfo.getMimeType();
            response.createTime = this.config.createTime;
            response.setErrorMessage(this.config.getErrorMessageOptional().orNull());
            response.setPlacementId(this.config.getPlacementIdOptional().orNull());
            return response;
        }
    }

    @Override
    public InterstitialAd2 createAd(AdWrapper wrapper) {
        this.delegate.attachWrapper(wrapper);
        return this.delegate;
    }

    @Override
    public AdType getAdType() {
        return AdType.INTERSTITIAL;
    }

    @Override
    public WaterfallLoader newAdWrapper(Context context, InterstitialAdOption option, @NonNull AdRecord requestInfo) {
        return new InterstitialRequest(context, option, requestInfo);
    }

    @Override
    public void populateRecord(AdRecord response, AdConfig adConfig) {
    }

    public void setDelegate(InterstitialAd2 delegate) {
        this.delegate = delegate;
    }
}
