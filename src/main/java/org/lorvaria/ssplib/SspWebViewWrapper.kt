package org.lorvaria.ssplib

import android.webkit.WebView

/** A web view kept ready for an offer's page: given the offer, it loads the offer's click url. */
class SspWebViewWrapper(private val webView: WebView) {
    private var mAdOffer: SspAdOffer? = null

    fun setMAdOffer(offer: SspAdOffer) {
        mAdOffer = offer
        webView.loadUrl(offer.replaceUrlMacro(offer.adClickUrl))
    }

    fun destroy() {
        mAdOffer = null
        webView.destroy()
    }
}
