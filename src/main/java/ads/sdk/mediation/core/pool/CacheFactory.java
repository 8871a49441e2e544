package ads.sdk.mediation.core.pool;

import runtime.jvm.functions.Provider;

import runtime.jvm.internal.AdCache;

import androidx.core.util.Pools.SimplePool;

import ads.sdk.mediation.core.AdController;
import ads.sdk.mediation.core.AdManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provider-style factory for creating fresh cache containers.
 */

public final class CacheFactory extends AdCache<Map<Class<? extends AdManager<?, ?>>,
        Map<Object, SimplePool<AdController<?, ?>>>>> implements Provider<Map<Class<? extends AdManager<?, ?>>,
        Map<Object, SimplePool<AdController<?, ?>>>>> {

    public static final CacheFactory INSTANCE = new CacheFactory();

    @Override
    public final Map<Class<? extends AdManager<?, ?>>, Map<Object,
            SimplePool<AdController<?, ?>>>> invoke() {
        return new LinkedHashMap<>();
    }

    public CacheFactory() {
        super(0);
    }
}
