package com.filter.camera.lite.ad;

import android.content.Context;

import lib.ad.base.api.NativeAd;

/**
 * The home feed's banner ad slot (one native ad shown as a banner slide). No ad network is linked
 * into this build, so load() ends with no fill: the listener is never called and getLoadedAd()
 * stays null.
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

    /** Requests the ad: with no ad network nothing fills, so nothing is handed to the listener. */
    public void load() {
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
