package ads.sdk.core.loader.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.core.session.AdConfig;
import app.ads.core.session.AdSession;

/**
 * Loaded ads kept for later, one per loader kind and ad unit. A kept ad is handed out once, and
 * only while it is still ready.
 */
public interface AdStore<C extends AdConfig, T extends AdSession<?, C>> {
    T getCachedAd(C config);

    final class DefaultImpls {
        static final Map<String, AdSession<?, ?>> ads = new ConcurrentHashMap<>();

        private DefaultImpls() {
        }

        static String keyOf(Object store, AdConfig config) {
            return store.getClass().getName() + "/" + config.getUnitId();
        }

        @SuppressWarnings("unchecked")
        public static <C extends AdConfig, T extends AdSession<?, C>> T getCachedAd(AdStore<C, T> store, C config) {
            AdSession<?, ?> ad = ads.remove(keyOf(store, config));
            return ad != null && ad.isReady() ? (T) ad : null;
        }

        public static <C extends AdConfig, T extends AdSession<?, C>> void putCachedAd(AdStore<C, T> store, C config,
                                                                                       T ad) {
            ads.put(keyOf(store, config), ad);
        }

        @SuppressWarnings("unchecked")
        public static <C extends AdConfig, T extends AdSession<?, C>> T peekCachedAd(AdStore<C, T> store, C config) {
            AdSession<?, ?> ad = ads.get(keyOf(store, config));
            return ad != null && ad.isReady() ? (T) ad : null;
        }
    }
}
