package jalrito.solsaro.deassof.adloader;

import android.content.Context;

import androidx.annotation.NonNull;

import mediation.sdk.core.adloader.data.CacheEntry;
import mediation.sdk.core.adloader.data.CacheItem;
import mediation.sdk.core.model.info.AdInfo;

/**
 * An AdWrapper whose loaders build the info of each source from the request's own info, kept
 * here as config.
 */
public abstract class WaterfallLoader<O> extends AdWrapper<O> {
    @NonNull
    public final AdInfo config;

    public WaterfallLoader(Context context, O option, @NonNull AdInfo config) {
        super(context, option, config);
        this.config = config;
    }

    @NonNull
    public abstract AdInfo createResponse(@NonNull CacheEntry entry);

    public abstract AdInfo createResponse(CacheItem item);

    @Override
    public AdInfo createFromCache(@NonNull CacheEntry entry) {
        return createResponse(entry);
    }

    @Override
    public AdInfo createFromItem(CacheItem item) {
        return createResponse(item);
    }
}
