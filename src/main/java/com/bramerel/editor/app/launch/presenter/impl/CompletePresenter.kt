/*
 * Drives a finished-image screen: it records the output paths and request, shows an interstitial
 * ad, copies the no-watermark image into device storage and builds the feed list the view shows.
 * State shared across callbacks (paths, request, items, cursor, ask count) is set by onShareStart,
 * so that call must come before onShareShow, onShareSave and onShareCancel. Feed loads run through
 * loadTemplateFeed, which fetches from TemplateRepo on the IO dispatcher and reports back through
 * FeedLoadListener on the UI side. Item clicks are turned into a template-detail deep link.
 */
package com.bramerel.editor.app.launch.presenter.impl

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.base.common.util.support.DeviceInfo
import app.client.core.ads.manager.InterstitialAdManager
import app.main.base.common.BannerAdapter2.Tracker
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import app.base.core.feature.template.data.repository.FeedType
import com.bramerel.editor.app.data.source.template.TemplateRepo
import app.common.core.feature.gameplay.EventBus
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils
import com.bramerel.editor.app.launch.DialogHelper
import app.photo.editor.feature.launch.share.ShareTracker
import com.bramerel.app.ui.launch.contract.FeedLoadListener
import com.bramerel.editor.app.launch.view.FeedLoadView
import app.ui.home.main.feed.bean.FeedBean as ListItem
import sdk.core.common.network.api.LoadException
import app.camera.core.main.router.DeepLinkNavigator
import com.filter.camera.base.mvp.impl.BasePresenter
import app.client.core.ads.manager.AdManager
import com.solvidor.xprojects.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CompletePresenter : BasePresenter(), ShareTracker {

    /**
     * Paging cursor handed to the next fetch; updated only when a result has isAskRequired set.
     */
    private var nextCursor = 0L
    private var adManager: InterstitialAdManager? = null
    private var path = ""
    private var noWatermarkPath = ""
    private var dialog: DialogHelper? = null
    private var templateRepo: TemplateRepo? = TemplateRepo(FeedType.HOME_TEMPLATE)
    /**
     * Reset to 0 on non-append loads and incremented per ask-required result; its value is logged
     * with each "template_ask" event.
     */
    private var askCount = 0
    /**
     * Accumulates across every load and is never cleared here; the same list instance is passed to
     * onItemsLoaded each time.
     */
    private val items = arrayListOf<ListItem>()
    private var request : DeviceInfo? = null
    private var saveEvent = "PickU2_ResSave_Rewarded"

    override fun onShareStart(path: String, pathNoWatermark: String, request: DeviceInfo?) {
        this.path = path
        noWatermarkPath = pathNoWatermark
        this.request = request
        // Must run after request is assigned, since resolveSaveEvent reads it.
        saveEvent = resolveSaveEvent()
        // Ad-free users get the no-watermark copy at once; this relies on noWatermarkPath already
        // being set above.
        if (AdManager.getInstance().isAdFree()){
            onShareCancel()
        }
        // Without a host context the dialog is not rebuilt, and onShareSave then falls through to
        // onEmpty unless an older dialog is ready.
        val ctx = currentView()?.getHostContext() ?: return
        dialog = DialogHelper(ctx)
    }

    override fun onShareDismiss() {
        // The result item is appended before the first feed load, which only starts when the view
        // is a FeedLoadListener.
        items.add(ListItem(1792, path))
        (currentView() as? FeedLoadListener)?.let {
            it.onItemsLoaded(items, false)
            loadTemplateFeed(refresh = null)
        }
    }

    private fun resolveSaveEvent(): String {
        // A null request or any sourceType other than 1 yields the default event name.
        val m = request ?: return "PickU2_ResSave_Rewarded"
        return if (m.sourceType == 1) "PICKU2_TRICKS_CLEAR_WATER_MARK_Reward_VC29"
        else "PickU2_ResSave_Rewarded"
    }

    override fun onShareShow() {
        val ctx = currentView()?.getHostContext() ?: return
        (currentView() as? FeedLoadListener)?.onRefreshStart()
        // The manager is created once and reused on later calls.
        val manager = adManager ?: InterstitialAdManager().also { adManager = it }
        manager.initialize(ctx, object : InterstitialAdManager.AdListener {
            override fun onLoaded() {
                (currentView() as? FeedLoadListener)?.onLoadMoreStart()
            }
            override fun onFailed(e: jalrito.solsaro.deassof.sajajailo.lesfeijdf.AdFailure) {
                (currentView() as? FeedLoadListener)?.onLoadMoreStart()
                // Context is read again because the view may have changed by the time the ad
                // callback fires.
                val ctx = currentView()?.getHostContext() ?: return
                (currentView() as? FeedLoadView)?.showImageState(ctx.getString(R.string.abs), hasMoreItems = true)
            }
            override fun onClose() {
                (currentView() as? FeedLoadListener)?.let {
                    it.onLoadMoreStart()
                    it.onRetry()
                }
                // Closing the ad is what triggers the no-watermark copy.
                onShareCancel()
            }
        })
        manager.sendReport("saved_page", saveEvent)
    }

    /**
     * refresh is three-way: null is a first load (cache first, loading shown, errors via
     * showMessage), false reloads from nextCursor without appending, true appends the next page.
     */
    private fun loadTemplateFeed(refresh: Boolean?) {
        val repo = templateRepo ?: return
        runOnUI {
            try {
                if (refresh == null) {
                    currentView()?.showLoading()
                }
                val result = withContext(Dispatchers.IO) {
                    when (refresh) {
                        null -> {
                            askCount = 0
                            repo.readCache() ?: repo.fetch()
                        }
                        false -> {
                            askCount = 0
                            repo.fetch(nextCursor, append = false)
                        }
                        true -> {
                            repo.fetch(nextCursor, append = true)
                        }
                    }
                }
                // If the view is gone or is not a listener, the result is dropped with no UI
                // update.
                val listener = currentView() as? FeedLoadListener ?: return@runOnUI
                listener.hideLoading()
                if (result.isAskRequired) {
                    nextCursor = result.cursor
                    askCount ++
                    Tracker.logEvent(
                        "template_ask",
                        askCount.toString()
                    )
                    // The header item is added only for non-append loads, so appended pages do not
                    // repeat it.
                    if (refresh != true) items.add(ListItem(1793, null))
                    // Items of type 1 are filtered out before being added.
                    items.addAll(result.items.filter { it.type != 1 })
                    // hasMore is inverted into a no-more flag, e.g. hasMore=false passes true;
                    // only refresh == false reports through onLoadMoreComplete.
                    if (refresh == false) listener.onLoadMoreComplete(!result.hasMore, null)
                    else listener.onRefreshComplete(!result.hasMore, null)
                    listener.onItemsLoaded(items, refresh == true)
                } else {
                    // When no ask is required, non-append loads add the fixed placeholder items
                    // instead of feed data.
                    if (refresh != true) buildAskList()
                    when (refresh) {
                        null  -> listener.onHostResumed()
                        false -> listener.onLoadMoreComplete(false, null)
                        true  -> listener.onRefreshComplete(false, null)
                    }
                }
            } catch (e: LoadException) {
                val listener = currentView() as? FeedLoadListener ?: return@runOnUI
                listener.hideLoading()
                if (refresh != true) buildAskList()
                // A null error message is shown as an empty string.
                val msg = e.errorMessage ?: ""
                when (refresh) {
                    null  -> listener.showMessage(msg)
                    false -> listener.onLoadMoreComplete(null, msg)
                    true  -> listener.onRefreshComplete(null, msg)
                }
            }
        }
    }

    private fun buildAskList(){
        Tracker.logEvent(
            "template_ask",
            askCount.toString()
        )
        // Each call appends one 1795 item then four 1794 items, so items grows by five every time
        // it runs.
        repeat(1) { items.add(ListItem(1795, null)) }
        repeat(4) { items.add(ListItem(1794, null)) }
        (currentView() as? FeedLoadListener)?.onItemsLoaded(items, false)
    }

    override fun onShareSave() {
        val ctx = currentView()?.getHostContext()
        val activity = ctx as? FragmentActivity
        // The dialog is shown only when it reports ready and the host context is a
        // FragmentActivity; otherwise the view gets onEmpty.
        if (dialog?.isReady() == true && activity != null) {
            dialog?.showDialog(activity, "complete_page")
        } else (currentView() as? FeedLoadListener)?.onEmpty()
    }

    override fun onShareStop() {
        val m = request
        val ctx = currentView() as? FeedLoadListener ?: return
        // A null request or a sourceType outside 1 to 5 does nothing; a null serial falls back to
        // "grow_old".
        when(m?.sourceType){
            1 -> (ctx as? FeedLoadListener)?.onItemSelected(m?.serial ?: "grow_old")
            2 -> (ctx as? FeedLoadListener)?.onDataCleared()
            3 -> (ctx as? FeedLoadListener)?.onLoadMoreEnd()
            4 -> (ctx as? FeedLoadListener)?.onError()
            5 -> (ctx as? FeedLoadListener)?.onLoadingChanged(m?.vip == true)
        }
    }

    override fun onShareCancel() {
        runOnUI {
            val ctx = currentView()?.getHostContext() ?:return@runOnUI
            // Only a ".png" source keeps that extension; anything else, e.g. "a.webp", is saved as
            // ".jpg".
            val ext = if (noWatermarkPath.endsWith(".png")) ".png" else ".jpg"
            val path = StorageUtils.createImagePath(ctx, ext)
            try {
                // When the copy returns false, nothing is broadcast or posted; any exception is
                // swallowed.
                if (StorageUtils.copyFileSaf(ctx, noWatermarkPath, path)) {
                    val uri = Uri.fromFile(File(path))
                    // Asks the Android media scanner to index the new file.
                    ctx.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    // Posts event code 4 carrying the source path and the new path, in that order.
                    EventBus.post(EventBus.Event(4, arrayOf(noWatermarkPath, path)))
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onShareError(id: String) {
        // Finds the first item whose data is a Sticker with this id; -1 means no match and nothing
        // happens.
        val reference = items.indexOfFirst {
            (it.data as? Sticker)?.id == id
        }
        if (reference == -1) return
        val template = items[reference].data as? Sticker ?: return
        // The deep link carries the sticker's topic id, topic name, id and strategy as query
        // parameters.
        val url = DeepLinkNavigator.companion.toUri("template_detail")
            .buildUpon()
            .appendQueryParameter("extra_id", template.topicId.toString())
            .appendQueryParameter("extra_title", template.topicName)
            .appendQueryParameter("selected", template.id)
            .appendQueryParameter("strategy", template.strategy)
            .build()
            .toString()
        val ctx = currentView()?.getHostContext() ?: return
        DeepLinkNavigator.companion.navigate(
            url, ctx, null
        )
    }

    override fun onShareComplete() {
        // Completion appends the next page, using nextCursor from the last ask-required result.
        loadTemplateFeed(refresh = true)
    }
}
