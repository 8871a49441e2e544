/*
 * Fills the home screen's sections from cached promotion data and passes each result to the view
 * when it is a BannerSectionView. Most sections are gated by a feature flag, and an unset flag
 * shows an empty list. reload builds the banner list first, then either waits for a forced
 * promotion load or builds the paged, tag, effect, spotlight and widget sections at once. The
 * banner list is kept in templates, so the ad callback and removeTemplate can change it in place
 * and show it again. onResume keeps polling the cache while a placeholder banner is shown.
 */
package com.filter.camera.lite.home.template.presenter

import com.common.library.ui.loading.ActivityHook
import com.filter.camera.base.mvp.presenter.BasePresenter
import com.filter.camera.lite.ad.NativeAdLoader
import app.main.module.ads.nativead.config.PlacementIds as AdUnitIds
import sdk.core.common.network.api.LoadException
import app.base.core.feature.template.data.repository.TemplateRepository.INSTANCE as TemplateRepository
import app.client.core.ui.home.section.banner.BannerSectionView
import app.ui.home.main.banner.TagInfo
import app.base.core.util.model.FeedItemData as TemplateItem
import com.bramerel.edit.free.CameraApp
import app.home.feed.activity.promotion.data.PromotionBanner
import com.app.camera.lite.business.promotion.PromotionManager as PromotionRepository
import app.feature.main.ui.sticker.FeatureFlags.instance as FeatureFlags
import app.feature.core.ui.ad.AdItemGroup as TemplateRow
import app.feature.main.home.ui.widget.banner.BannerUtils2
import com.solvidor.xprojects.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ads.sdk.core.api.NativeAdBinder as NativeAd
import jalrito.wslo.deassof.Api

class HomeTemplatePresenter : BasePresenter(), ActivityHook {

    /**
     * Set only when the banner cache was empty and the default placeholder was shown. While it is
     * true, onResume keeps polling for real banners.
     */
    private var placeholderShown = false
    private val bannerDelayMillis = 500L
    /**
     * Never reset, so one presenter instance polls for banners at most 10 times in its whole life.
     */
    private var remainingRetries = 10

    private var nativeAdLoader: NativeAdLoader? = null
    /**
     * The banner list last shown. A native ad that arrives later is inserted into this same list.
     */
    private var templates: List<TemplateItem>? = null
    /**
     * Cycled by index over the tag entries in assignTagColors.
     */
    private val tagColors = arrayOf("#C3DBD8", "#D1D9A2", "#C4BFE3")
    /**
     * Decides whether the Recent or the Featured entry comes first in the tag list. When it is
     * false, the unread count is also fetched.
     */
    var recentEnabled = false


    override fun release() {
        super.release()
        nativeAdLoader?.release()
    }

    override fun onResume() {
        checkBannerData()
    }

    /**
     * On login, the sections other than the banner are built only after the forced load succeeds.
     * Otherwise they are built from whatever is already cached.
     */
    fun reload(isLogin: Boolean) {
        loadInitialData()
        if (isLogin) {
            checkConsentThenLoad()
        } else {
            assignTagColors()
            buildTemplatePages()
            loadEffectList()
            loadSpotlightList()
            loadWidgetList()
        }
    }

    // ── 核心数据流 ────────────────────────────────────────────────────────────
    fun loadInitialData() {
        if (!FeatureFlags.isPrimaryFlagSet()) {
            (view as? BannerSectionView)?.showBannerItems(emptyList())
            return
        }
        // The ad loader is set up before the context check. A missing host context below therefore
        // stops only the banner render.
        initNativeAdLoader()
        val all = mutableListOf<TemplateItem>()
        view?.getHostContext() ?: return

        val cachedBanners = PromotionRepository.getCachedPromotions(0)
        val bannerItems = cachedBanners.map { TemplateItem(it) }

        // An empty cache shows one default banner and marks it, so checkBannerData will retry
        // later.
        if (bannerItems.isEmpty()) {
            // 缓存为空：展示占位图
            placeholderShown = true
            all.add(TemplateItem(PromotionBanner.FACTORY.createDefault()))
        } else {
            // 过滤掉支持 UGC 的条目（结果未使用）
            val visible = bannerItems.filter {
                val data = it.data
                !(data is PromotionBanner && data.isSupportUgc)
            }
            runCatching { all.addAll(bannerItems) }
        }

        // Remembers the list and adds an ad when one is ready, before the view receives it.
        insertAdIntoTemplates(all)
        // 回调给 Activity 渲染 Banner
        (view as? BannerSectionView)?.showBannerItems(all)
    }

    private fun buildTemplatePages() {
        if (!FeatureFlags.isTertiaryFlagSet()) {
            (view as? BannerSectionView)?.showAdItems(emptyList())
            return
        }
        val container = PromotionRepository.getCachedPromotions(11)
        if (container.isEmpty()) {
            (view as? BannerSectionView)?.showAdItems(emptyList())
            return
        }
        // Each page holds two rows of the current column count.
        val pageSize = BannerUtils2.getColumnCount() * 2

        // 分页逻辑
        var totalPages = container.size / pageSize
        // A partial remainder adds one more page. For example, with 3 columns, pageSize is 6 and
        // 14 items give 14/6 = 2, plus 1 for the remainder 2, so 3 pages.
        if (container.size % pageSize != 0 && container.size % pageSize < pageSize) totalPages++
        if (totalPages == 0) {
            (view as? BannerSectionView)?.showAdItems(emptyList())
            return
        }
        val pages = mutableListOf<TemplateRow>()
        var fromIdx = 0
        for (p in 0 until totalPages) {
            val page = TemplateRow()
            // Non-last pages take a full window. In the 14-item example these are [0,6) and
            // [6,12), and the last page takes [12,14).
            page.items = if (p != totalPages - 1) {
                val sl = container.subList(fromIdx, p * pageSize + pageSize)
                fromIdx += pageSize
                sl
            } else {
                val sl = container.subList(fromIdx, container.size)
                fromIdx = container.size - 1
                sl
            }
            pages += page
        }
        (view as? BannerSectionView)?.showAdItems(pages)
    }

    // ── 后台加载 ─────────────────────────────────────────────────────────────
    fun checkConsentThenLoad() {
        try {
            // Section rebuilding runs only when the callback reports true. A false result leaves
            // the sections as they are.
            PromotionRepository.forceLoadPromotions(CameraApp.getGlobalContext(), callback = {
                if (!it) return@forceLoadPromotions
                assignTagColors()
                buildTemplatePages()
                loadEffectList()
                loadSpotlightList()
                loadWidgetList()
            })
        } catch (e: Exception) {
        }
    }

    private fun loadEffectList() {
        if (!FeatureFlags.isQuaternaryFlagSet()) {
            (view as? BannerSectionView)?.showBanners(emptyList())
            return
        }

        // Cache slot 3 feeds the banner strip shown by showBanners.
        val removeBgTemplates = PromotionRepository.getCachedPromotions(3)
        if (removeBgTemplates.isEmpty()) {
            (view as? BannerSectionView)?.showBanners(emptyList())
        }
        (view as? BannerSectionView)?.showBanners(removeBgTemplates)
    }

    private fun insertAdIntoTemplates(all: List<TemplateItem>): List<TemplateItem> {
        // Stored before the ad check, so that a list shown without an ad can still receive one
        // from the listener.
        templates = all
        // 判断是否需要插入广告
        val nativeAd = nativeAdLoader?.getNativeAd() ?: return all
        // Index 1 keeps the first banner in front and puts the ad second. For example, three
        // banners become banner, ad, banner, banner.
        if (all.isNotEmpty() && all is MutableList) {
            // 16：原生广告条目类型
            all.add(1, TemplateItem(16, nativeAd))
        }
        templates = all
        // Marks the ad as consumed on the loader after it is placed.
        nativeAdLoader?.setLoaded(true)
        return all
    }

    override fun removeTemplate(e: TemplateItem, pos: Int) {
        // Works only on the stored mutable list. The entry is removed by equality, and the
        // remaining list is shown again.
        val list = (templates as? MutableList<TemplateItem>) ?: return
        if (list.contains(e)) {
            list.remove(e)
        }
        (view as? BannerSectionView)?.showBannerItems(list)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Spotlight Templates
    // ─────────────────────────────────────────────────────────────────────────
    private fun loadSpotlightList() {
        if (!FeatureFlags.isSenaryFlagSet()) {
            (view as? BannerSectionView)?.showRecentItems(emptyList())
            return
        }
        val spotlights = PromotionRepository.getCachedPromotions(7)
        (view as? BannerSectionView)?.showRecentItems(spotlights)
    }

    private fun loadWidgetList() {
        if (!FeatureFlags.isSeptenaryFlagSet()) {
            (view as? BannerSectionView)?.showSearchItems(emptyList())
            return
        }
        val wdtList = PromotionRepository.getCachedPromotions(8)
        (view as? BannerSectionView)?.showSearchItems(wdtList)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Native ad
    // ─────────────────────────────────────────────────────────────────────────
    fun initNativeAdLoader() {
        if (!FeatureFlags.isPrimaryFlagSet()) {
            (view as? BannerSectionView)?.showBannerItems(emptyList())
            return
        }
        // Creating the loader once keeps repeated loadInitialData calls from starting new ad
        // requests.
        if (nativeAdLoader != null) return

        val ctx = view?.getHostContext() ?: return
        // 71：首页 Banner 原生广告位
        val adUnitId = AdUnitIds.forIndex(71)
        nativeAdLoader = NativeAdLoader(
            context = ctx,
            adType = 71,
            adUnitId = adUnitId,
            sceneName = "template_feeds_page"
        )
        nativeAdLoader?.setAdLoadedListener(object : NativeAdLoader.AdLoadedListener {
            override fun onAdLoaded(ad: NativeAd) {
                // When no banner list has been stored yet, the loaded ad is not placed. It stays
                // in the loader for the next insertAdIntoTemplates call.
                templates?.also {
                    insertAdIntoTemplates(it)
                    (view as? BannerSectionView)?.showBannerItems(it)
                }
            }
        })
        nativeAdLoader?.loadAd()
    }

    private fun checkBannerData() {
        if (!FeatureFlags.isPrimaryFlagSet()) {
            (view as? BannerSectionView)?.showBannerItems(emptyList())
            return
        }
        // Polls only after a placeholder was shown. Each pass waits bannerDelayMillis and then
        // reads cache slot 0 again.
        if (placeholderShown) {
            if (remainingRetries <= 0) return
            remainingRetries--
            runOnUI {
                delay(bannerDelayMillis)
                val ctx = view?.getHostContext() ?: return@runOnUI
                val cachedBanners = PromotionRepository.getCachedPromotions(0)
                val items = cachedBanners.map { TemplateItem(it) }
                // When the cache is still empty, another load is requested and the check repeats.
                // Each repeat uses up one of remainingRetries.
                if (items.isEmpty()) {
                    PromotionRepository.tryLoadPromotionData(ctx)
                    checkBannerData()
                } else {
                    // When real banners have arrived, the placeholder flag is cleared so polling
                    // stops, and every section is rebuilt from the fresh cache.
                    placeholderShown = false
                    insertAdIntoTemplates(items)
                    (view as? BannerSectionView)?.showBannerItems(items)
                    assignTagColors()
                    buildTemplatePages()
                    loadEffectList()
                    loadSpotlightList()
                    loadWidgetList()
                }
            }
        }
    }

    /**
     * Fetch and cache reads run on the IO dispatcher, and the view is updated after switching
     * back. A LoadException from the live fetch falls back to the cached tag list.
     */
    fun loadTagList() {
        runOnUI {
            try {
                if (!recentEnabled) {
                    // A failed unread-count fetch is ignored on its own, so the tag list is still
                    // requested.
                    try {
                        withContext(Dispatchers.IO) {
                            TemplateRepository.fetchCutoutUnreadNum()
                        }
                    } catch (e: LoadException) {
                    }
                }
                val list = withContext(Dispatchers.IO) {
                    TemplateRepository.fetchTagList()
                }
                val tagList = arrayListOf<TagInfo>()
                addSpecialEntries(tagList)
                tagList.addAll(list.items)
                (view as? BannerSectionView)?.showFeedItems(tagList)
            } catch (e: LoadException) {
                // 加载失败时回退到缓存
                val list = withContext(Dispatchers.IO) {
                    // The cached list may be null. In that case only the two fixed entries are
                    // shown.
                    TemplateRepository.loadCachedTagList()
                }
                val tagList = arrayListOf<TagInfo>()
                addSpecialEntries(tagList)
                list?.items?.let { tagList.addAll(it) }
                (view as? BannerSectionView)?.showFeedItems(tagList)
            }
        }
    }

    /**
     * Inserts at indices 0 and 1, so it is called on the new empty list before any fetched tags
     * are added. The fixed entries therefore always lead the list.
     */
    private fun addSpecialEntries(tagList: ArrayList<TagInfo>) {
        if (recentEnabled) {
            tagList.add(0, TagInfo(-1, CameraApp.getGlobalContext().getString(R.string.recent)))
            tagList.add(
                1,
                TagInfo(100000, Api.getContext().getString(R.string.featured))
            )
        } else {
            tagList.add(
                0,
                TagInfo(100000, Api.getContext().getString(R.string.featured))
            )
            tagList.add(1, TagInfo(-1, CameraApp.getGlobalContext().getString(R.string.recent)))
        }
    }

    /**
     * Writes a colour into each tag's extraInfo by index modulo 3. For example, the fifth tag (i =
     * 4) gets tagColors[1].
     */
    private fun assignTagColors() {
        if (!FeatureFlags.isQuinaryFlagSet()) {
            (view as? BannerSectionView)?.showListItems(emptyList())
            return
        }
        val tags = PromotionRepository.getCachedPromotions(12)
        if (tags.isNotEmpty()) {
            tags.forEachIndexed { i, item ->
                item.extraInfo =
                    tagColors[i % tagColors.size]
            }
        }
        (view as? BannerSectionView)?.showListItems(tags)
    }
}
