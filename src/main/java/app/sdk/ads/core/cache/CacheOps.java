package app.sdk.ads.core.cache;

import java.util.Map;
import java.util.WeakHashMap;

import ads.sdk.core.loader.cache.AdStore;
import app.ads.core.session.AdConfig;
import app.ads.core.session.AdLoader;
import app.ads.core.session.AdSession;
import app.ads.core.session.LoadCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sdk.ads.mediation.node.util.Cancelable;

/**
 * Loads keyed by the caller (its key, e.g. the screen asking): a preload keeps its ad in the
 * store for that key's request; a request loads and answers its callback.
 */
public interface CacheOps<C extends AdConfig, T extends AdSession<?, C>> extends AdStore<C, T>, AdLoader<C, T> {
    boolean hasAd(Object key);

    void startLoad(Object key, Function0<? extends C> configFactory);

    T getAd(Object key);

    void cancel();

    final class DefaultImpls {
        static final Map<Object, AdConfig> requests = new WeakHashMap<>();

        private DefaultImpls() {
        }

        @SuppressWarnings("unchecked")
        static <C extends AdConfig> C requestOf(Object key) {
            synchronized (requests) {
                return (C) requests.get(key);
            }
        }

        static void remember(Object key, AdConfig config) {
            synchronized (requests) {
                requests.put(key, config);
            }
        }

        public static <C extends AdConfig, T extends AdSession<?, C>> boolean hasAd(CacheOps<C, T> ops, Object key) {
            C config = requestOf(key);
            return config != null && AdStore.DefaultImpls.peekCachedAd(ops, config) != null;
        }

        public static <C extends AdConfig, T extends AdSession<?, C>> T getAd(CacheOps<C, T> ops, Object key) {
            C config = requestOf(key);
            return config == null ? null : AdStore.DefaultImpls.getCachedAd(ops, config);
        }

        public static <C extends AdConfig, T extends AdSession<?, C>> void startLoad(CacheOps<C, T> ops, Object key,
                                                                                     Function0<? extends C> configFactory) {
            final C config = configFactory.invoke();
            remember(key, config);
            ops.load(config, new LoadCallback<T>() {
                @Override
                public void onSuccess(T ad) {
                    AdStore.DefaultImpls.putCachedAd(ops, config, ad);
                }

                @Override
                public void onFailure() {
                }
            });
        }

        public static <C extends AdConfig, T extends AdSession<?, C>> Cancelable requestLoad(
                CacheOps<C, T> ops, Object key, Function0<? extends C> configFactory, boolean isAsync,
                LoadCallback<T> callback) {
            C config = configFactory.invoke();
            remember(key, config);
            ops.load(config, callback);
            return new Cancelable() {
                @Override
                public void cancel() {
                    ops.cancel();
                }
            };
        }
    }
}
