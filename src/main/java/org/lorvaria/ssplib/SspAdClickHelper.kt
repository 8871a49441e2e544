package org.lorvaria.ssplib

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.lorvaria.ssplib.download.DownloadManager
import org.lorvaria.ssplib.util.Util
import java.io.File

/** What a tap on an SSP offer does: open its deep link, download its app (after the download check), or open its page. */
object SspAdClickHelper {
    private const val CLICK_DEEP_LINK = "deeplink"
    private const val CLICK_APP = "app"
    private const val CLICK_WEB = "web"

    @JvmStatic
    fun determineClickType(offer: SspAdOffer) {
        offer.clickType = when {
            offer.adDeepLink.isNotBlank() -> CLICK_DEEP_LINK
            offer.adDownloadUrl.isNotBlank() -> CLICK_APP
            else -> CLICK_WEB
        }
    }

    fun isAppClickType(offer: SspAdOffer) = offer.clickType == CLICK_APP

    fun isWebClickType(offer: SspAdOffer) = offer.clickType == CLICK_WEB

    fun onClick(context: Context, offer: SspAdOffer) {
        if (offer.clickType == CLICK_DEEP_LINK) {
            offer.onGotoDeepLink()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(offer.adDeepLink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                offer.onGotoDeepLinkSucceeded(true)
                return
            }
            offer.onGotoDeepLinkFailed(true)
        }
        if (offer.adDownloadUrl.isNotBlank()) {
            if (offer.isDownloading) return
            val url = offer.replaceUrlMacro(offer.adDownloadUrl)
            val file = File(context.getExternalFilesDir(null), offer.uuid + ".apk")
            DownloadDoubleCheckActivity.Companion().startActivity(context, offer, url, offer.appName, file, Util.getMimeType(url))
        } else {
            WebViewUtilActivity.startWebViewActivity(context, offer.replaceUrlMacro(offer.adClickUrl), false)
        }
    }

    /** The app's download goes through the library's downloader, which keeps its package for the open offer. */
    fun performRealDownload(context: Context, offer: SspAdOffer, url: String, dt: String, file: File, mimeType: String?) {
        val listener = object : OnDownloadCompleteListener {
            override fun progress(downloadId: Long, progress: Int, max: Int) {}
            override fun onDownloadComplete(downloadId: Long) = offer.onDownloadFinished(true, downloadId)
            override fun onError(downloadId: Long, error: Throwable) = offer.onDownloadFinished(false, downloadId)
            override fun onRestart() {}
        }
        offer.onDownloadStart()
        DownloadManager.initialization()
        val id = DownloadManager.executeDownload(url, file.path, offer.adApplicationId, listener)
        SspFileDownloadReceiver.INSTANCE.addDownloadCallback(context, id, listener) { success -> offer.onDownloadFinished(success, id) }
    }
}
