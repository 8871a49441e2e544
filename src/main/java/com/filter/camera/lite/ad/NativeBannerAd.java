package com.filter.camera.lite.ad;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.sdk.core.api.NativeAdBinder;
import adsdk.core.ads.callback.AdLoadCallback;
import app.client.core.ads.manager.AdCache;
import lib.ad.base.api.NativeAd;
import mediation.sdk.core.adloader.data.CacheItem;
import mediation.sdk.core.model.common.AdError;

/**
 * The home feed's banner ad slot (one native ad shown as a banner slide), loaded through the app's
 * native ad client (AdCache) for its placement; the listener hears of a fill.
 */
public class NativeBannerAd {
    /** Told when an ad has loaded. */
    public interface Listener {
        void onAdLoaded(NativeAd nativeAd);
    }

    private final Context context;
    private final int adIndex;
    private final String adUnitId;
    private final String page;
    private Listener listener;
    private NativeAd loadedAd;
    private boolean loaded;
    private boolean destroyed;

    public NativeBannerAd(Context context, int adIndex, String adUnitId, String page) {
        this.context = context;
        this.adIndex = adIndex;
        this.adUnitId = adUnitId;
        this.page = page;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Asks the client for the placement's ad; a fill is kept and handed to the listener. */
    public void load() {
        if (destroyed || adUnitId == null) {
            return;
        }
        AdCache.load(adUnitId, new AdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull NativeAdBinder ad, boolean cache) {
                if (destroyed) {
                    return;
                }
                loadedAd = ad.getNativeAd();
                if (listener != null) {
                    listener.onAdLoaded(loadedAd);
                }
            }

            @Override
            public void onSourceFailed(@NonNull AdError error, @Nullable CacheItem item) {
            }

            @Override
            public void onSourceChanged(@Nullable CacheItem item) {
            }
        });
    }

    public NativeAd getLoadedAd() {
        return destroyed ? null : loadedAd;
    }

    /** Marks the loaded ad as placed in the banner. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        loadedAd = null;
    }
}
