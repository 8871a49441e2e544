package thirdparty.ui.core.widget.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient

/**
 * Page client: web links load in the same view when [loadLinksInPlace]; other schemes (tel:,
 * market: ...) go to the app that handles them when [openOtherSchemes]. It is a QMUIWebViewClient,
 * the only client a QMUIWebView takes; both flags are handed on to it.
 */
open class BaseWebViewClient(private val loadLinksInPlace: Boolean, private val openOtherSchemes: Boolean) : QMUIWebViewClient(loadLinksInPlace, openOtherSchemes) {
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
