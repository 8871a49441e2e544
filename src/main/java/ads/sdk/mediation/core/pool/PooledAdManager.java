package ads.sdk.mediation.core.pool;

import runtime.Lazy;
import runtime.Lazies;

import androidx.core.util.Pools.SimplePool;

import ads.sdk.mediation.core.AdController;
import ads.sdk.mediation.core.AdManager;
import ads.sdk.mediation.core.RequestBase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ad manager whose controllers are pooled per manager type and request pool key.
 */
public interface PooledAdManager<C extends RequestBase,
        T extends AdController<?, C>> extends AdManager<C, T> {

    CacheHolder HOLDER = CacheHolder.INSTANCE;

    /**
     * Create a new controller for the given config.
     */
    T createAd(C config);

    // -----------------------------
    // Pool helpers
    // -----------------------------

    /** Helper facade over the shared pool cache. */
    final class PoolHelper {

        /** Controllers kept per manager type and pool key; a release beyond it is not pooled. */
        private static final int MAX_POOLED_PER_KEY = 8;

        public static <C extends RequestBase,
                T extends AdController<?, C>> T obtain(
                PooledAdManager<C, T> dsl,
                C config) {

            synchronized (CacheHolder.cacheOf(HOLDER)) {
                Class<? extends AdManager<C, T>> type = classOf(dsl);
                Object key = keyOf(dsl, config);
                Map<Object, SimplePool<AdController<?, ?>>> slot =
                        (Map<Object, SimplePool<AdController<?, ?>>>) CacheHolder.cacheOf(HOLDER).get(type);
                SimplePool<AdController<?, ?>> pool = (slot != null) ? slot.get(key) : null;
                T ad = (pool != null) ? (T) pool.acquire() : null;

                if (ad == null) {
                    return null;
                }
                if (ad.isReady()) {
                    return ad;
                }
                // A pooled controller that is no longer ready is reset and replaced by a new one.
                ad.reset();
                return dsl.createAd(config);
            }
        }

        public static <C extends RequestBase,
                T extends AdController<?, C>> void recycle(
                PooledAdManager<C, T> dsl,
                C config,
                T instance) {

            synchronized (CacheHolder.cacheOf(HOLDER)) {
                Class<? extends AdManager<C, T>> type = classOf(dsl);
                Map<Class<? extends AdManager<?, ?>>, Map<Object, SimplePool<AdController<?, ?>>>> store = CacheHolder.cacheOf(HOLDER);
                Map<Object, SimplePool<AdController<?, ?>>> slot = store.computeIfAbsent(type, k->new LinkedHashMap<>());
                Object key = keyOf(dsl, config);
                SimplePool<AdController<?, ?>> pool = slot.computeIfAbsent(key,
                        k->new SimplePool<>(MAX_POOLED_PER_KEY));

                pool.release(instance);
            }
        }

        @SuppressWarnings("unchecked")
        public static <C extends RequestBase,
                T extends AdController<?, C>> Class<? extends AdManager<C, T>> classOf(
                PooledAdManager<C, T> adManager) {

            return (Class<? extends AdManager<C, T>>) adManager.getClass();
        }

        public static <C extends RequestBase,
                T extends AdController<?, C>> Object keyOf(
                PooledAdManager<C, T> adManager, C config) {
            return config.poolKey();
        }
    }

    final class CacheHolder {

        public static final CacheHolder INSTANCE = new CacheHolder();

        // Cache: manager type -> (poolKey -> pool<controller>)
        public static final Lazy<Map<Class<? extends AdManager<?, ?>>,
                Map<Object, SimplePool<AdController<?, ?>>>>> cache = Lazies.lazyOf(CacheFactory.INSTANCE);

        public static final Map cacheOf(CacheHolder holder) {
            return holder.getCache();
        }

        public final Map<Class<? extends AdManager<?, ?>>,
                Map<Object, SimplePool<AdController<?, ?>>>> getCache() {
            return cache.getValue();
        }
    }
}
