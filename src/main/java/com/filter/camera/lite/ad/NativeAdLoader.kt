package com.filter.camera.lite.ad

import android.content.Context
import ads.sdk.core.api.NativeAdBinder
import adsdk.core.ads.callback.AdLoadCallback
import app.client.core.ads.manager.AdCache
import mediation.sdk.core.adloader.data.CacheItem
import mediation.sdk.core.model.common.AdError

/**
 * Loads one native ad for a page (its ad type, placement id and scene name) through the app's
 * native ad client (AdCache) and keeps it until it is used; the listener hears of a fill.
 */
class NativeAdLoader(
    val context: Context,
    val adType: Int,
    val adUnitId: String?,
    val sceneName: String
) {
    /** Told when an ad has been loaded. */
    interface AdLoadedListener {
        fun onAdLoaded(ad: NativeAdBinder)
    }

    private var listener: AdLoadedListener? = null
    private var nativeAd: NativeAdBinder? = null
    private var loaded = false
    private var released = false

    fun setAdLoadedListener(listener: AdLoadedListener?) {
        this.listener = listener
    }

    /** Asks the client for the placement's ad. */
    fun loadAd() {
        if (released) return
        nativeAd = null
        AdCache.load(adUnitId ?: return, object : AdLoadCallback {
            override fun onAdLoaded(ad: NativeAdBinder, cache: Boolean) {
                if (released) return
                nativeAd = ad
                listener?.onAdLoaded(ad)
            }

            override fun onSourceFailed(error: AdError, item: CacheItem?) {}

            override fun onSourceChanged(item: CacheItem?) {}
        })
    }

    /** The loaded ad, or null. */
    fun getNativeAd(): NativeAdBinder? = nativeAd

    /** Marks the kept ad as placed in a list. */
    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun release() {
        released = true
        listener = null
        nativeAd = null
    }
}
