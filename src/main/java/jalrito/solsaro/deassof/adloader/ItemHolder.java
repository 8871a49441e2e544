package jalrito.solsaro.deassof.adloader;

import mediation.sdk.core.adloader.data.CacheItem;

public class ItemHolder {
    public CacheItem item;
}
