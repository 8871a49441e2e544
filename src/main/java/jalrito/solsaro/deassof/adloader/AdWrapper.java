package jalrito.solsaro.deassof.adloader;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import adsdk.client.core.pool.AdPool;
import adsdk.core.ads.adloader.source.FileResponse;
import mediation.sdk.core.adloader.data.CacheEntry;
import mediation.sdk.core.adloader.data.CacheItem;
import mediation.sdk.core.model.ad.AdObject;
import mediation.sdk.core.model.common.AdError;
import mediation.sdk.core.model.common.ErrorCode;
import mediation.sdk.core.model.info.AdInfo;
import mediation.sdk.core.type.AdType;

/**
 * Works through the sources of a load response in order. A source whose ad is already in the
 * loader's pool is delivered from there; a source with no ad in the pool fails, and the last
 * failure is the final one.
 */
public abstract class AdWrapper<O> {
    public final Context context;
    public final O option;
    @NonNull
    public final AdInfo adInfo;
    public AdHolder adHolder;

    public AdWrapper(Context context, O option, @NonNull AdInfo adInfo) {
        this.context = context;
        this.option = option;
        this.adInfo = adInfo;
    }

    public abstract AdInfo createFromCache(@NonNull CacheEntry entry);

    public abstract AdInfo createFromItem(CacheItem item);

    public abstract AdType createStrategy();

    public abstract AdPool<AdObject> getCache();

    public void setAdHolder(AdHolder adHolder) {
        this.adHolder = adHolder;
    }

    public boolean isAdReady() {
        AdPool<AdObject> cache = getCache();
        return cache != null && !cache.isEmpty(adInfo.adPositionId);
    }

    public void handleResponse(FileResponse response, boolean stopped) {
        AdHolder holder = adHolder;
        if (holder == null || stopped) {
            return;
        }
        List<CacheItem> items = response.items;
        if (items.isEmpty()) {
            holder.onAdFailed(new AdError(ErrorCode.DEFAULT.code, ErrorCode.DEFAULT.message), null, true);
            return;
        }
        AdPool<AdObject> cache = getCache();
        for (int i = 0; i < items.size(); i++) {
            CacheItem item = items.get(i);
            holder.onItemLoaded(item);
            AdInfo info = createFromItem(item);
            AdObject ad = cache == null ? null : cache.getValidAd(info.adPositionId, 0);
            if (ad != null) {
                holder.onAdLoaded(ad, true);
                return;
            }
            holder.onAdFailed(new AdError(ErrorCode.NOT_FOUND.code, ErrorCode.NOT_FOUND.message), item,
                    i == items.size() - 1);
        }
    }
}
