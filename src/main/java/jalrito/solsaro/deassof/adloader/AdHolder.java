package jalrito.solsaro.deassof.adloader;

import mediation.sdk.core.adloader.data.CacheItem;
import mediation.sdk.core.model.ad.AdObject;
import mediation.sdk.core.model.common.AdError;

/**
 * What an AdWrapper reports while it works through a response: the source it tries, the ad it
 * got, or a source's failure (last marks the final one).
 */
public interface AdHolder {
    void onItemLoaded(CacheItem item);

    void onAdLoaded(AdObject adObject, boolean fromCache);

    void onAdFailed(AdError error, CacheItem item, boolean last);
}
