package app.client.core.ads.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.adkit.core.adloader.model.AdItem;
import sdk.adkit.core.dl.NativeAdHolder;
import sdk.adkit.core.dl.AdRequestConfig;
import sdk.adkit.core.dl.NativeAd2;
import sdk.adkit.core.types.AdType;
import sdk.adkit.core.sa.LoadCallback;
import sdk.adkit.core.error.model.AdError;
import jalrito.wslo.deassof.Api;
import app.client.core.ads.manager.store.ConfigStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide static map from unit id to the latest native ad. It has no locking, so all access
 * is expected on one thread.
 */
public class AdCache {

    public static final Map<String, NativeAd2> cache = new HashMap<>();

    /**
     * Replacing an entry destroys the previous ad first, unless it is already destroyed, so only
     * the newest ad per key stays alive.
     */
    public static void put(String key, NativeAd2 ad) {
        NativeAd2 existing = cache.get(key);
        if (existing != null && !existing.isDestroyed()) {
            existing.destroy();
        }
        cache.put(key, ad);
    }

    /**
     * Null, already-impressed, request-blocked and destroyed ads all count as unusable.
     */
    public static boolean isUsable(@Nullable NativeAd2 ad) {
        return ad != null
                && !ad.isRecordedImpression()
                && !ad.isRequestBlocked()
                && !ad.isDestroyed();
    }

    public static void load(String placement) {
        String unitId = ConfigStore.getInstance().getValue(placement);
        String fallbackUnitId = ConfigStore.getInstance().getValueOrDefault(placement);

        // Without a unit id no request is made and nothing is cached.
        if (TextUtils.isEmpty(unitId)) {
            return;
        }

        AdRequestConfig.Builder builder = new AdRequestConfig.Builder(AdType.INTERSTITIAL);
        builder.setAdCount(1);
        builder.setIndex(40);
        AdRequestConfig cfg = builder.build();

        NativeAdHolder holder = new NativeAdHolder(Api.getContext(), unitId, fallbackUnitId, cfg);

        holder.setLoadCallback(new LoadCallback() {
            @Override
            public void onLoaded(@NonNull NativeAd2 ad, boolean cached) {
                // Stored under the unit id, not the placement name, so get() must be called with
                // the unit id.
                put(unitId, ad);
            }

            @Override
            public void onItemReady(@Nullable AdItem item) { }

            @Override
            public void onError(@NonNull AdError code, @Nullable AdItem ext) { }
        });

        holder.destroy();
    }

    /**
     * Unusable entries give null but stay in the map until put() replaces them.
     */
    public static NativeAd2 get(String key) {
        NativeAd2 ad = cache.get(key);
        return isUsable(ad) ? ad : null;
    }
}
