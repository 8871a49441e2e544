package jalrito.solsaro.deassof.adloader;

import android.content.Context;

import androidx.annotation.NonNull;

import mediation.sdk.core.adloader.data.CacheEntry;
import mediation.sdk.core.adloader.data.CacheItem;
import ads.sdk.core.api.AdSlot2;
import ads.sdk.core.api.DeepLinkAdapter;
import adsdk.client.core.pool.AdPool;
import adsdk.client.core.pool.InterstitialAdPool;
import mediation.sdk.core.model.AdConfig;
import mediation.sdk.core.model.ad.AdObject;
import mediation.sdk.core.model.info.AdInfo;
import adsdk.mediation.core.ad.base.BaseAdModel;
import mediation.sdk.core.type.AdType;

public class StrategyAdLoader extends BaseAdLoader2<DeepLinkAdapter, AdSlot2> {
    public StrategyAdLoader(final Context context, final String adUnitId, final DeepLinkAdapter adOption) {
        super(context, adUnitId, adOption);
    }

    public static class StrategyAdWrapper extends AdWrapper<DeepLinkAdapter> {
        public StrategyAdWrapper(Context context, DeepLinkAdapter adOption, @NonNull AdInfo adInfo) {
            super(context, adOption, adInfo);
        }

        @Override
        @NonNull
        public AdInfo createFromCache(@NonNull CacheEntry entry) {
            BaseAdModel model = new BaseAdModel();
            model.adPositionId = adInfo.adPositionId;
            model.request = adInfo.request;
            model.adUnitKey = adInfo.adUnitKey;
            model.adUnitId = adInfo.adUnitId;
            model.isClicked = adInfo.isClicked;
            model.ruleSet = adInfo.ruleSet;
            model.timeoutMillis = Math.max(adInfo.timeoutMillis, 2000L); // 确保超时时间至少 2 秒
            model.delayMillis = adInfo.delayMillis;
            model.priority = adInfo.priority;
            model.adId = entry.getId();
            model.token = entry.getToken();
            model.fileName = entry.getFileName();
            model.fallbackType = getFallbackType();
            model.isVideo = true;
            model.isLoaded = true;
            model.createTime = adInfo.createTime;
            model.setErrorMessage(adInfo.getErrorMessageOptional().orNull());
            model.setSourceTag(adInfo.getSourceTagOptional().orNull());
            return model;
        }

        @Override
        public AdType createStrategy() {
            return AdType.DEEP_LINK;
        }


        @Override
        public AdInfo createFromItem(CacheItem item) {
            BaseAdModel model = new BaseAdModel();
            model.adPositionId = adInfo.adPositionId;
            model.request = adInfo.request;
            model.adUnitKey = adInfo.adUnitKey;
            model.adUnitId = adInfo.adUnitId;
            model.isClicked = adInfo.isClicked;
            model.ruleSet = adInfo.ruleSet;
            model.timeoutMillis = Math.max(adInfo.timeoutMillis, 2000L);
            model.delayMillis = adInfo.delayMillis;
            model.priority = adInfo.priority;
            model.adId = item.getAdId();
            model.token = item.getToken();
            model.errorCode = item.getCode();
            model.loadCount = item.getLoadCount();
            model.retryCount = item.getCode();
            model.adSourceId = item.getAdSourceId();
            model.fileName = item.getFileName();
            model.placementName = item.getPlacementName();
            model.fallbackType = getFallbackType();
            model.isVideo = true;
            model.isLoaded = true;
            model.createTime = adInfo.createTime;
            model.setErrorMessage(adInfo.getErrorMessageOptional().orNull());
            model.setSourceTag(adInfo.getSourceTagOptional().orNull());
            return model;
        }

        @Override
        public AdPool<AdObject> getCache() {
            return InterstitialAdPool.getInstance();
        }

        public AdType getFallbackType() {
            return null;
        }
    }

    @Override
    public AdType getAdType() {
        return AdType.DEEP_LINK;
    }

    @Override
    public void configure(AdInfo adInfo, AdConfig adOption) {

    }

    @Override
    public AdSlot2 createAd(AdObject adObject) {
        session.setAdUnit(adObject);
        return session;
    }

    public AdSlot2 session;
    // true while the session's ad is open on screen
    public boolean opened;

    public void notifyOpened() {
        opened = true;
    }

    public void notifyClosed() {
        opened = false;
    }

    @Override
    public boolean isReady() {
        return !opened && super.isReady();
    }

    @Override
    public AdWrapper newAdWrapper(Context context, DeepLinkAdapter adOption, @NonNull AdInfo adInfo) {
        return new StrategyAdWrapper(context, adOption, adInfo);
    }

    public void setSession(AdSlot2 deepLinkAd) {
        this.session = deepLinkAd;
    }
}
