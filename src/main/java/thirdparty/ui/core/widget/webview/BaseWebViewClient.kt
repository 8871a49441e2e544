package thirdparty.ui.core.widget.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Page client: web links load in the same view when [loadLinksInPlace]; other schemes (tel:,
 * market: ...) go to the app that handles them when [openOtherSchemes].
 */
open class BaseWebViewClient(private val loadLinksInPlace: Boolean, private val openOtherSchemes: Boolean) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val scheme = uri.scheme ?: return false
        if (scheme == "http" || scheme == "https") {
            if (!loadLinksInPlace) return false
            view.loadUrl(uri.toString())
            return true
        }
        if (!openOtherSchemes) return false
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())))
        } catch (e: Exception) {
        }
        return true
    }
}
