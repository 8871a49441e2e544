/*
 * Loads the home template feed page by page and keeps one shared list of feed rows that the view
 * and its adapter display. Feed pages are fetched on Dispatchers.IO and merged into feedItems.
 * Native ad rows enter that same list from insertFeedAd after each refresh and from NativeAdLoader
 * callbacks while scrolling, so list positions and adapter notifications must stay in step. A
 * banner ad and cached promotions are merged into the last row when it is a banner row. Each init
 * step quietly does nothing until currentView() is a TemplateFeedView with a context, and release
 * must follow to unregister from the event bus.
 */
package com.filter.camera.lite.home.template.presenter

import com.common.library.ui.loading.ActivityHook
import com.filter.camera.base.mvp.impl.BasePresenter
import com.common.core.util.network.NetworkUtils
import app.main.base.common.AppBrand as BrandChecker
import app.main.base.common.AppBrand.Brand as AppBrand
import app.client.core.ads.manager.AdConfig
import app.client.core.ads.manager.NativeAdLoader
import com.filter.camera.lite.ad.NativeBannerAd
import app.main.base.module.ads.bean.NativeAdBean
import com.filter.camera.lite.ad.config.getAdUnitId
import com.filter.camera.lite.ad.unit.FeedAdUnits
import com.filter.camera.lite.analytics.EventTracker
import app.module.core.home.model.BannerItem
import app.common.base.core.event.ClickGuard
import app.common.core.feature.gameplay.EventBus as EventBusHelper
import com.filter.camera.lite.feed.data.FeedItem
import com.filter.camera.lite.feed.paging.FeedPage
import com.filter.camera.lite.feed.preload.FeedPreloader
import com.beldarex.app.main.mine.works.adapter.TemplateFeedAdapter
import app.base.core.feature.template.data.repository.FeedType
import com.filter.camera.lite.home.template.data.TemplateFeedLoader
import app.core.lib.common.template.feed.view.FeedView as TemplateFeedView
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import app.camera.core.main.router.DeepLinkNavigator as DeepLinkManager
import com.filter.camera.lite.net.FeedResult
import sdk.core.common.network.api.LoadException
import com.bramerel.edit.free.CameraApp
import com.app.camera.lite.business.promotion.PromotionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.adcore.sdk.AdSdk
import lib.ad.base.api.NativeAd
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself with EventBusHelper in init, so every instance needs a matching release call to
 * unregister.
 */
class TemplateFeedPresenter : BasePresenter(), ActivityHook, EventBusHelper.PermissionCallback {
    private var bannerAd: NativeBannerAd? = null
    private var nativeAdLoader: NativeAdLoader? = null

    init {
        // The page object is created but never kept.
        FeedPage()
    }

    private var feedLoader: TemplateFeedLoader? = TemplateFeedLoader(FeedType.HOME_TEMPLATE)
    private val feedItems = mutableListOf<FeedItem>()

    /**
     * Cursor passed to the loader for pull-down and load-more; replaced by result.lastTime() after
     * each load that returns data.
     */
    private var lastRefreshTime: Long = 0L
    /**
     * Turns true after the first load with data and is then reported to onRefreshComplete when a
     * pull-down returns nothing or fails.
     */
    private var feedLoaded = false

    /**
     * Caps checkBannerData at three attempts over the presenter's whole life; it is never reset.
     */
    private var remainingBannerChecks = 3
    private val bannerCheckDelayMs = 2_000L
    /**
     * checkBannerData does nothing unless this is true; it is cleared once cached promotions are
     * found.
     */
    private var needsBannerRefresh = false

    init {
        EventBusHelper.register(this)
    }

    /**
     * May start a pull-down refresh through maybeLoadBanner, and schedules a delayed banner check.
     */
    fun onResume() {
        nativeAdLoader?.onResume()
        maybeLoadBanner()
        checkBannerData()
    }

    fun onPause() {
        nativeAdLoader?.onPause()
    }

    /**
     * feedLoader is nulled so later loadTemplateFeed calls return at once.
     */
    override fun release() {
        super.release()
        nativeAdLoader?.destroy()
        bannerAd?.destroy()
        nativeAdLoader = null
        feedItems.clear()
        feedLoader = null
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventBusHelper.Event<*>) {

    }

    /**
     * The banner ad and ad loader need the view's context, so calling this before the view is
     * attached leaves them null and only the feed loads.
     */
    fun initialize() {
        initBannerAd()
        initNativeAdLoader()
        loadTemplateFeed()
    }

    private fun initNativeAdLoader() {
        // Keeps the first loader when initialize runs more than once.
        if (nativeAdLoader != null) return
        val host = currentView() as? TemplateFeedView ?: return
        val ctx = host.hostContext ?: return
        val rv = host.recyclerView ?: return

        // Binds the ad loader to the recycler view with auto-loading on; its callbacks insert or
        // replace ad rows in feedItems.
        nativeAdLoader = NativeAdLoader(
            ctx,
            69,
            FeedAdUnits.PRIMARY,
            70,
            FeedAdUnits.SECONDARY,
            "template_feeds_page",
            object : NativeAdLoader.Callback {
                override fun onAdInserted(position: Int, cachedAd: NativeAdBean?, isCache: Boolean) {
                    // A position equal to the list size is allowed and appends, e.g. size 10 and
                    // position 10 adds the ad as the last row.
                    if (position < 0 || position > feedItems.size || cachedAd == null) return
                    // 768 marks a native ad row in the feed
                    val item = FeedItem(768, cachedAd)
                    // Returning before the list is changed keeps feedItems and the adapter in step
                    // when the adapter is missing.
                    val adapter = currentAdapter() ?: return
                    feedItems.add(position, item)
                    adapter.setItems(feedItems)
                    adapter.notifyItemInserted(position)
                }

                override fun onAdRefreshed(position: Int, ad: NativeAdBean?) {
                    if (position < 0 || position > feedItems.size || ad == null) return
                    val item = FeedItem(768, ad)
                    val adapter = currentAdapter() ?: return

                    val oldItem = feedItems.getOrNull(position)
                    // getOrNull is null when position equals the size, so that case also inserts;
                    // only an existing ad row is replaced in place.
                    if (oldItem?.type != 768) {
                        feedItems.add(position, item)
                        adapter.setItems(feedItems)
                        adapter.notifyDataSetChanged()
                    } else {
                        feedItems[position] = item
                        adapter.setItems(feedItems)
                        adapter.notifyItemChanged(position)
                    }
                }
            },
            rv
        ).also { it.setAutoLoad(true) }
    }

    private fun initBannerAd() {
        if (bannerAd != null) return
        val parent = currentView() as? TemplateFeedView ?: return
        val ctx = parent.hostContext ?: return
        // The same id is used both to resolve the unit and to build the banner.
        val adUnitId = getAdUnitId(71)
        val banner = NativeBannerAd(
            ctx,
            71,
            adUnitId,
            "template_feeds_page"
        )
        bannerAd = banner
        banner.setListener(object : NativeBannerAd.Listener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                // The loaded ad is merged only when the last row is a banner row with data;
                // otherwise it waits in bannerAd for a later applyBannerAd call.
                val lastItem = feedItems.lastOrNull() ?: return
                val data = lastItem.data ?: return
                // 2304 marks the row that holds the banner list
                val isBanner = lastItem.type == 2304
                if (isBanner) {
                    // Relies on banner rows carrying a List of BannerItem.
                    @Suppress("UNCHECKED_CAST") val banners = data as List<BannerItem>
                    // The return value is ignored because applyBannerAd changes the list in place.
                    applyBannerAd(banners)
                    lastItem.data = banners
                    (currentView() as? TemplateFeedView)?.showItems(feedItems)
                }
            }
        })
        bannerAd?.load()
    }

    /**
     * loadMore is a three-way switch: null is the first or automatic load (cache first, loading
     * shown), false a pull-down that replaces the list, true a next page appended at the end.
     */
    private fun loadTemplateFeed(loadMore: Boolean? = null) {
        val loader = feedLoader ?: return
        val trackType = when (loadMore) {
            null -> "auto_refresh"
            false -> "pull_down"
            true -> "load_more"
        }
        runOnUI {
            try {
                if (loadMore == null) {
                    currentView()?.showLoading()
                }
                // Only the loader call leaves the main thread; the rest of the block touches the
                // view and feedItems.
                val result: FeedResult<FeedItem> = withContext(Dispatchers.IO) {
                    when (loadMore) {
                        // With no cached result, a fresh load runs without the cursor.
                        null -> loader.cachedResult() ?: loader.load()
                        false -> loader.load(lastRefreshTime, false)
                        true -> loader.load(lastRefreshTime, true)
                    }
                }
                // If the view is gone when the result arrives, it is dropped and nothing is
                // tracked.
                val host = currentView() as? TemplateFeedView ?: return@runOnUI

                host.hideLoading()
                // An empty result leaves feedItems unchanged and only tells the view in the way
                // that fits the mode.
                if (!result.hasData()) {
                    when (loadMore) {
                        null -> host.onHostResumed()
                        false -> host.onRefreshComplete(feedLoaded, null)
                        true -> host.onLoadComplete(false, null)
                    }
                    trackFlowRefresh(trackType, "no more")
                    return@runOnUI
                }

                feedLoaded = true
                lastRefreshTime = result.lastTime()
                val ctx = host.hostContext ?: CameraApp.getAppContext()
                // Refreshes preload cached promotions along with the new items; load-more only
                // preloads its own page.
                if (loadMore != true) {
                    FeedPreloader.loadItems(ctx, PromotionManager.getCachedPromotions(5))
                    FeedPreloader.preload(result.items())
                } else {
                    FeedPreloader.preloadMore(result.items())
                }

                // Example: list [a, b, ad, x(type 3)] and result [c, d] give [c, d, x]; old ad
                // rows are dropped.
                if (loadMore == false) {
                    // Rows of type 3 survive a pull-down refresh and go to the end
                    val rightItems = feedItems.filter { it.type == 3 }
                    feedItems.clear()
                    feedItems.addAll(result.items())
                    feedItems.addAll(rightItems)
                } else {
                    feedItems.addAll(result.items())
                }
                // A load-more page gets no ad here; its ads come from the NativeAdLoader
                // callbacks.
                if (loadMore != true) {
                    insertFeedAd()
                }
                // The view is told more pages exist exactly when the result is not the last page.
                if (loadMore == false) {
                    host.onRefreshComplete(!result.isLastPage(), null)
                } else {
                    host.onLoadComplete(!result.isLastPage(), null)
                }
                host.onDataLoaded(feedItems, loadMore == true)

                // After a refresh the ad loader restarts with style 1 for the PICKU package and 0
                // otherwise.
                if (loadMore != true) {
                    nativeAdLoader?.reset()
                    if (!BrandChecker.containsPackage(AppBrand.PICKU)) {
                        nativeAdLoader?.setAdStyle(0)
                    } else {
                        nativeAdLoader?.setAdStyle(1)
                    }
                    nativeAdLoader?.preload(1)
                }
                trackFlowRefresh(trackType, "ok")
                // After the first load, a stale cache can trigger a pull-down at once, replacing
                // cached rows with fresh ones.
                if (loadMore == null) {
                    maybeLoadBanner()
                }
            } catch (e: LoadException) {
                val host = currentView() as? TemplateFeedView ?: return@runOnUI
                when (loadMore) {
                    null -> host.showNoNetError(e.errorMessage() ?: "")
                    false -> host.onRefreshComplete(feedLoaded, e.errorMessage() ?: "")
                    true -> host.onLoadComplete(null, e.errorMessage() ?: "")
                }
                // The error code, not the message, goes into the tracked errorMessage field.
                trackFlowRefresh(trackType, "error", e.errorCode().toString())
            }
        }
    }

    fun loadMore() {
        loadTemplateFeed(loadMore = true)
    }

    fun pullDownRefresh() {
        loadTemplateFeed(loadMore = false)
    }

    fun openTemplateDetail(id: String) {
        if (!ClickGuard.isClickAllowed()) return

        // Matches the first row whose data is a Sticker with this id, so duplicate ids open the
        // earliest one.
        val index = feedItems.indexOfFirst {
            val sticker = it.data as? Sticker ?: return@indexOfFirst false
            sticker.id == id
        }
        if (index == -1) return
        val item = feedItems.getOrNull(index) ?: return
        val sticker = item.data as? Sticker ?: return
        val selectedTemplateId = sticker.id
        // Reported position is one below the list index, e.g. index 3 gives "2" and index 0 gives
        // "-1".
        val position = (index - 1).toString()
        EventTracker.trackClick(
            topicCode = "template_card",
            topicParma = "home_page",
            stickId = selectedTemplateId,
            stickName = sticker.recId,
            positionParam = position,
            rankId = sticker.localPath,
            topicId = sticker.topicId.toString(),
            topicName = sticker.strategy,
            from = "cutout_template",
            topicStyle = "picture"
        )


        // The click is already tracked before this point, even if navigation is skipped below for
        // lack of a context.
        val intentStr = DeepLinkManager.companion.toUri("template_detail")
            .buildUpon()
            .appendQueryParameter("extra_id", sticker.topicId.toString())
            .appendQueryParameter("extra_title", sticker.topicName)
            .appendQueryParameter("selected", sticker.id)
            .appendQueryParameter("strategy", sticker.strategy)
            .build().toString()

        val ctx = currentView()?.hostContext ?: return
        DeepLinkManager.companion.navigate(
            intentStr, ctx, null
        )
    }

    /**
     * Returns null when the view is gone or its adapter is of another type.
     */
    private fun currentAdapter(): TemplateFeedAdapter? {
        val host = currentView() as? TemplateFeedView
        return host?.recyclerView?.adapter as? TemplateFeedAdapter
    }

    /**
     * Starts a pull-down refresh only when the cache is not fresh, the list has rows and the view
     * allows load-more.
     */
    private fun maybeLoadBanner() {
        if (feedLoader?.isCacheFresh() == true || feedItems.isEmpty()) return
        val host = currentView() as? TemplateFeedView ?: return
        if (!host.isLoadMoreEnabled()) return
        pullDownRefresh()
    }

    /**
     * Skipped for the BBPT package. Each call, retries included, uses one check and waits 2 s, so
     * an empty promotion cache is retried at most three times in all.
     */
    private fun checkBannerData() {
        if (BrandChecker.containsPackage(AppBrand.BBPT)) {
            return
        }
        if (!needsBannerRefresh || remainingBannerChecks <= 0) return
        remainingBannerChecks--
        runOnUI {
            delay(bannerCheckDelayMs)
            val promotions = PromotionManager.getCachedPromotions(0)
            val banners = promotions.map { BannerItem(it) }
            if (banners.isEmpty()) {
                checkBannerData()
                return@runOnUI
            }
            // Cleared as soon as promotions exist, even if the last row is not a banner row.
            needsBannerRefresh = false
            val lastItem = feedItems.lastOrNull() ?: return@runOnUI
            val isBanner =
                lastItem.type == 2304
            if (isBanner) {
                applyBannerAd(banners)
                lastItem.data = banners
                (currentView() as? TemplateFeedView)?.showItems(feedItems)
            }
        }
    }

    /**
     * Without a loaded ad the list comes back untouched. Otherwise the ad slide goes in at index
     * 1, e.g. [p0, p1] becomes [p0, ad, p1], and setLoaded(true) is called even when the list was
     * empty or read-only.
     */
    private fun applyBannerAd(bannerList: List<BannerItem>): List<BannerItem> {
        val bannerAdPack = bannerAd?.getLoadedAd() ?: return bannerList
        if (bannerList.isNotEmpty() && bannerList is MutableList) {
            // 16 marks the ad slide, placed second in the banner
            bannerList.add(1, BannerItem(16, bannerAdPack))
        }
        bannerAd?.setLoaded(true)
        return bannerList
    }

    /**
     * Adds at most one ad row and notifies no adapter; the caller's onDataLoaded shows the change.
     */
    private fun insertFeedAd() {
        val loader = nativeAdLoader ?: return
        if (AdConfig.getInstance().isAdDisabled()) return
        if (feedItems.isEmpty() || !NetworkUtils.isAvailable(CameraApp.getAppContext())) return
        loader.resetPositions()
        val pkg = if (!BrandChecker.containsPackage(AppBrand.PICKU)) 0 else 1
        loader.setAdStyle(pkg)
        val position = loader.nextAdPosition() ?: return
        // The position must be strictly inside the list, e.g. size 8 with position 8 is skipped.
        if (loader.isReady() != true || feedItems.size <= position) return
        // Without a cached ad, a NativeAd on the default SDK with null is used.
        val nativeAd = loader.cachedAd() ?: NativeAd(AdSdk.getDefault(), null)
        val newData = NativeAdBean(32, nativeAd)
        feedItems.add(position, FeedItem(768, newData))
    }

    /**
     * Only rows of the ad type are removed; the loader is told to drop the ad before the list is
     * sent to the view again.
     */
    fun removeFeedAd(position: Int) {
        val host = currentView() as? TemplateFeedView ?: return
        if (position < 0 || position >= feedItems.size) return
        val item = feedItems[position]
        if (item.type != 768) return

        val nativeData = item.data as? NativeAdBean ?: return
        nativeAdLoader?.removeAd(nativeData.nativeAd)
        feedItems.remove(item)
        host.onDataLoaded(feedItems, false)
    }

    /**
     * All three values are optional; error calls pass the error code as the third one.
     */
    private fun trackFlowRefresh(from: String? = null, status: String? = null, errorMessage: String? = null) {
        EventTracker.trackEvent(
            eventName = "flow_refresh",
            from = from,
            status = status,
            errorMessage = errorMessage,
            topicParma = "home_page"
        )
    }
}
