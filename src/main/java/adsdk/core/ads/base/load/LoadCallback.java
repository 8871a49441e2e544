package adsdk.core.ads.base.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mediation.sdk.core.adloader.data.CacheItem;
import mediation.sdk.core.model.common.AdError;

/**
 * Results of one ad load: the ad itself, a source of the waterfall that failed, and the source
 * now being tried. The final failure is declared by the typed listeners that extend this.
 */
public interface LoadCallback<T> {
    void onAdLoaded(@NonNull T ad, boolean cache);

    void onSourceFailed(@NonNull AdError error, @Nullable CacheItem item);

    void onSourceChanged(@Nullable CacheItem item);
}
