/*
 * Keeps one native ad per key in a static map and loads new ones into it. load turns a placement
 * into an ad unit id through PlacementConfig, requests one native ad, and on success stores it
 * with put under that unit id. So get must be called with the unit id, not the placement name. put
 * destroys any live ad it replaces, and get returns an entry only while isUsable accepts it.
 */
package app.client.core.ads.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mediation.sdk.core.adloader.data.CacheItem;
import ads.sdk.core.api.AdHolder;
import adsdk.core.ads.api.AdOption;
import ads.sdk.core.api.NativeAdBinder;
import mediation.sdk.core.type.AdType;
import adsdk.core.ads.callback.AdLoadCallback;
import mediation.sdk.core.model.common.AdError;
import jalrito.wslo.deassof.Api;
import app.main.module.ads.nativead.placement.PlacementConfig;

import java.util.HashMap;
import java.util.Map;

public class AdCache {

    /**
     * Shared by all callers and keyed by ad unit id when filled by load. Entries that stop being
     * usable stay here until put replaces them.
     */
    public static final Map<String, NativeAdBinder> cache = new HashMap<>();

    /**
     * Destroys the previous live ad under the key before storing the new one; an already destroyed
     * one is left alone. Example: put("u1", a) then put("u1", b) destroys a and keeps b.
     */
    public static void put(String key, NativeAdBinder ad) {
        NativeAdBinder existing = cache.get(key);
        if (existing != null && !existing.isDestroyed()) {
            existing.destroy();
        }
        cache.put(key, ad);
    }

    /**
     * Requires the ad to exist, have no recorded impression, not be request-blocked and not be
     * destroyed. So get stops returning an ad once its impression is recorded.
     */
    public static boolean isUsable(@Nullable NativeAdBinder ad) {
        return ad != null
                && !ad.isRecordedImpression()
                && !ad.isRequestBlocked()
                && !ad.isDestroyed();
    }

    /**
     * Only the cache sees the result.
     */
    public static void load(String placement) {
        load(placement, null);
    }

    /** Loads the placement's ad into the cache; then, when given, hears the outcome too. */
    public static void load(String placement, @Nullable AdLoadCallback then) {
        String unitId = PlacementConfig.getInstance().getAdUnitId(placement);
        String fallbackUnitId = PlacementConfig.getInstance().getPageTag(placement);

        // An empty or null unit id ends the call with no request, and the callback is never
        // called.
        if (TextUtils.isEmpty(unitId)) {
            return;
        }

        AdOption.Builder builder = new AdOption.Builder(AdType.NATIVE);
        builder.setCount(1);
        builder.setLimit(40);
        AdOption cfg = builder.build();

        // fallbackUnitId is the placement's page tag, passed as the holder's second id.
        AdHolder holder = new AdHolder(Api.getContext(), unitId, fallbackUnitId, cfg);

        holder.setListener(new AdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull NativeAdBinder ad, boolean cached) {
                // Keyed by unitId, not placement: if placement "home" maps to unit id "u1", the ad
                // is stored under "u1". It is stored before the caller's callback runs, so get
                // already works inside that callback.
                put(unitId, ad);
                if (then != null) {
                    then.onAdLoaded(ad, cached);
                }
            }

            @Override
            public void onSourceChanged(@Nullable CacheItem item) { }

            @Override
            public void onSourceFailed(@NonNull AdError code, @Nullable CacheItem ext) {
                if (then != null) {
                    then.onSourceFailed(code, ext);
                }
            }
        });

        holder.load();
    }

    public static NativeAdBinder get(String key) {
        NativeAdBinder ad = cache.get(key);
        return isUsable(ad) ? ad : null;
    }
}
