package com.filter.camera.lite.ad

import android.content.Context
import ads.sdk.core.api.NativeAdBinder

/**
 * Loads one native ad for a page (its ad type, unit id and scene name) and keeps it until it is
 * used. No ad network is linked into this build, so a request ends with no fill: no ad is kept and
 * the listener is not called.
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

    /** Requests an ad; with no ad network nothing is filled. */
    fun loadAd() {
        if (released) return
        nativeAd = null
    }

    /** The loaded ad, or null (no fill). */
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
