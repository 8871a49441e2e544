package jalrito.solsaro.deassof.adloader;

import android.content.Context;

import androidx.annotation.NonNull;

import mediation.sdk.core.adloader.data.CacheItem;
import mediation.sdk.core.adloader.data.CacheEntry;
import ads.sdk.core.api.InterstitialAd2;
import adsdk.core.ads.api.InterstitialAdOption;
import mediation.sdk.core.type.AdType;
import mediation.sdk.core.model.AdConfig;
import mediation.sdk.core.model.info.AdInfo;
import adsdk.mediation.core.ad.base.BaseAdModel;
import mediation.sdk.core.model.ad.AdObject;
import adsdk.client.core.pool.AdPool;
import adsdk.client.core.pool.InterstitialAdPool;

/**
 * 全屏广告加载
 *
 */
public class InterstitialAdLoader extends BaseAdLoader2<InterstitialAdOption, InterstitialAd2> {
    public InterstitialAd2 delegate;

    public InterstitialAdLoader(Context context, String adUnitId, InterstitialAdOption option) {
        super(context, adUnitId, option);
    }

    public static class InterstitialRequest extends WaterfallLoader<InterstitialAdOption> {
        public InterstitialRequest(Context context, InterstitialAdOption option, @NonNull AdInfo response) {
            super(context, option, response);
        }

        @Override
        public AdType createStrategy() {
            return AdType.INTERSTITIAL;
        }

        @Override
        public AdPool<AdObject> getCache() {
            return InterstitialAdPool.getInstance();
        }

        public AdType resolveAdType() {
            return null;
        }

        @Override
        @NonNull
        public AdInfo createResponse(@NonNull CacheEntry segment) {
            AdInfo response = new BaseAdModel();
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
            response.adId = segment.getId();
            response.configId = segment.getFileName();
            response.adType = resolveAdType();
            response.errorCount = this.config.errorCount;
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
            response.isClicked = this.config.isClicked;
            response.impressionId = this.config.impressionId;
            response.timeoutMillis = Math.max(this.config.timeoutMillis, 2000L);
            response.delayMillis = this.config.delayMillis;
            response.adSource = resourceInfo.getName();
            response.version = resourceInfo.getVersion();
            response.retryCount = resourceInfo.getPriority();
            response.priority = this.config.priority;
            response.adId = resourceInfo.getAdId();
            response.configId = resourceInfo.getFileName();
            response.placementName = resourceInfo.getPlacementName();
            response.adType = resolveAdType();
            response.errorCount = this.config.errorCount;
            response.loadCount = resourceInfo.getLoadCount();
            response.mimeType = resourceInfo.getMimeType();
            response.createTime = this.config.createTime;
            response.setErrorMessage(this.config.getErrorMessageOptional().orNull());
            response.setPlacementId(this.config.getPlacementIdOptional().orNull());
            return response;
        }
    }

    @Override
    public InterstitialAd2 createAd(AdObject wrapper) {
        this.delegate.setAdHandle(wrapper);
        return this.delegate;
    }

    @Override
    public AdType getAdType() {
        return AdType.INTERSTITIAL;
    }

    @Override
    public WaterfallLoader newAdWrapper(Context context, InterstitialAdOption option, @NonNull AdInfo requestInfo) {
        return new InterstitialRequest(context, option, requestInfo);
    }

    @Override
    public void configure(AdInfo response, AdConfig adConfig) {
    }

    public void setDelegate(InterstitialAd2 delegate) {
        this.delegate = delegate;
    }

    // A dismissed ad is spent: the delegate holds no ad until the next load.
    public void onDismissed() {
        if (delegate != null) {
            delegate.setAdHandle(null);
        }
    }
}
