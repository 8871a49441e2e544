/*
 * A FrameLayout that shows store content as tabs: a TabLayout above a ViewPager built in code,
 * with an ExceptionLayout covering loading, empty, error and no-network states. setCategoriesData
 * builds one tab page and one fragment per category and keeps the pages in tabPages, keyed by
 * category id. Later calls for downloads, progress, selection and item lists reach the page by
 * that id, and do nothing for an unknown id or before any data is set. setAlbums turns albums into
 * categories and adapts the listener calls. Page changes and taps on the shuffle text go to
 * tabChangedListener.
 */
package renriria

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import com.liulishuo.filedownloader.BaseDownloadTask
import app.ui.home.base.util.DensityUtils
import com.solvidor.xprojects.R
import app.photo.editor.main.common.listener.StoreItemListener as ResourceRequestListener
import app.media.common.material.remote.api.model.Category as StickerCategory
import app.client.common.core.ie.sa.error.ErrorCode
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import app.module.main.ui.store.data.remote.material.MaterialEntry as StickerTopic
import studio.beldarex.app.feature.ui.tab.category.CategoryTabFragment as StickerTabFragment
import studio.beldarex.app.feature.ui.tab.category.CategoryTabFragmentFactory as StickerTabFragmentFactory
import app.photo.editor.core.resource.adapter.TabResourceRecyclerViewAdapter as StickerTabPage
import app.editor.base.module.store.tab.page.TabPagerAdapter
import app.locale.core.common.text.util.DisplayNameUtils
import app.ui.editor.panel.sticker.callback.ProcessCallback
import app.editor.core.store.ui.listener.StoreActionListener
import app.editor.core.store.ui.model.album.AlbumItem
import app.editor.core.store.ui.model.sticker.item.StickerCategory as AlbumCategory

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * inflated from XML or built in code; defStyle is used as the default style attribute when reading
 * attributes.
 */
class EditStoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * Pixel height from the exception_height attribute, or 0 when it is not set; it is applied to
     * exceptionLayout in init.
     */
    private var exceptionHeight = 0
    private lateinit var exceptionLayout: ExceptionLayout
    private lateinit var container: LinearLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: NoScrollViewPager
    /**
     * The list last passed to setCategoriesData, in pager order, so a pager position indexes it;
     * it is null until then.
     */
    var categoriesList: List<StickerCategory>? = null
        private set
    /**
     * Keyed by category id, not tab position, and replaced by a new map on each setCategoriesData
     * call; with duplicate ids the later page overwrites the earlier one in the map.
     */
    private var tabPages: HashMap<Int, StickerTabPage>? = null
    private var shuffleText: TextView? = null
    /**
     * Stored only; it takes effect when updateEmptyText runs.
     */
    private var emptyTextVisible = false
    var tabChangedListener: OnTabChangedListener? = null


    init {
        // The attributes are read once and the TypedArray is recycled right after, as the platform
        // requires.
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.EditStoreViewV2, defStyle, 0)
        exceptionHeight = ta.getDimensionPixelSize(R.styleable.EditStoreViewV2_exception_height, 0)
        ta.recycle()
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_edit_store_v2, this)
        container = findViewById<LinearLayout>(R.id.ll_container)!!
        exceptionLayout = findViewById<ExceptionLayout>(R.id.exception_layout)!!

        tabLayout = findViewById<TabLayout>(R.id.tablayout)!!
        shuffleText = findViewById(R.id.tv_shuffle)
        // The pager is created in code and given a generated unique id, since it has no id from
        // the layout.
        viewPager = NoScrollViewPager(context)
        viewPager.id = View.generateViewId()
        val layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        viewPager.layoutParams = layoutParams
        viewPager.setNoScroll(false)
        container.addView(viewPager)
        // The height is set on the existing layout params; with no attribute it becomes 0.
        exceptionLayout.layoutParams.height = exceptionHeight
        // The view stays in LOADING until setCategoriesData switches it to DATA or applyErrorCode
        // sets another state.
        exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING)


        // Puts the shuffle icon on the left of the text, with a half-transparent copy shown while
        // pressed.
        shuffleText!!.setCompoundDrawablesWithIntrinsicBounds(
            buildShuffleDrawable(
                ContextCompat.getDrawable(context, R.drawable.icon_shuffle_red)
            ), null, null, null
        )
        shuffleText!!.setOnClickListener {
            if (tabChangedListener != null) {
                tabChangedListener!!.onShuffleRequested()
            }
        }
        // The position passed on is the pager index, which matches the index in categoriesList,
        // not a category id.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                if (tabChangedListener != null) {
                    tabChangedListener!!.onTabSelected(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun setEmptyTextVisible(visible: Boolean) {
        emptyTextVisible = visible
    }

    /**
     * Maps the current pager index to its category id; for example, with ids [12, 40] and page 1
     * selected it returns 40. A null list or an out-of-range index gives -1.
     */
    fun getCurrentCategoryId(): Int {
        if (categoriesList == null) return -1
        val currentCategory = categoriesList!!.getOrNull(viewPager.currentItem)
        return if (currentCategory != null) currentCategory!!.id else -1
    }

    /**
     * Before setCategoriesData the adapter is null, so nothing is refreshed.
     */
    fun refreshTabPages() {
        val adapter = viewPager.getAdapter()
        if (adapter is TabPagerAdapter) {
            adapter.refreshPages()
        }
    }

    /**
     * This method and the two below forward to the page registered under tabId; a null or unknown
     * id does nothing.
     */
    fun showContentPage(tabId: Int?) {
        tabPages?.get(tabId)?.finishRefresh()
    }

    fun showEmptyPage(tabId: Int?) {
        tabPages?.get(tabId)?.showLoadResult()
    }

    fun showNoNetPage(tabId: Int?) {
        tabPages?.get(tabId)?.finishLoadMore()
    }

    /**
     * tabId is a category id. No network goes to showNoNetPage, null data goes to showEmptyPage,
     * and every other code, success included, goes to showContentPage.
     */
    fun showErrorState(errorCode: ErrorCode, tabId: Int) {
        when (errorCode) {
            ErrorCode.CODE_NO_NETWORK -> showNoNetPage(tabId)
            ErrorCode.CODE_DATA_NULL -> showEmptyPage(tabId)
            ErrorCode.CODE_REQUEST_ERROR, ErrorCode.CODE_RESPONSE_NOT_OK, ErrorCode.CODE_RESPONSE_SERVICE_ERROR, ErrorCode.CODE_UN_KNOW, ErrorCode.CODE_SUCCESS -> showContentPage(
                tabId
            )

            else -> showContentPage(tabId)
        }
    }

    fun updateStickerFile(tabId: Int, stickerId: String, filePath: String) {
        tabPages?.get(tabId)?.onDownloadComplete(stickerId, filePath)
    }

    /**
     * Selects the resource on the page for tabId and deselects the same id on every other page, so
     * only one tab shows it as selected. If tabId has no page, it is deselected everywhere.
     */
    fun updateSelectedResource(tabId: Int, resourceId: String) {
        if (tabPages == null) return
        for (entry in tabPages!!.entries) {
            val index = entry.key
            val page = entry.value
            if (index != tabId) {
                page.deselectResource(resourceId)
            } else {
                page.selectResource(resourceId)
            }
        }
    }

    fun updateStickerError(tabId: Int, stickerId: String, error: BaseDownloadTask) {
        tabPages?.get(tabId)?.onDownloadError(stickerId, error)
    }

    fun updateProgress(tabId: Int, stickerId: String, progress: Int) {
        tabPages?.get(tabId)?.updateDownloadProgress(stickerId, progress)
    }

    /**
     * tabId is used both to find the page and as an argument to it.
     */
    fun dispatchItemAction(position: Int?, tabId: Int?, actionText: String?, word: Sticker?) {
        tabPages?.get(tabId)?.handleItemAction(position, tabId, actionText, word)
    }

    fun setCategoriesData(
        stickerCategoriesList: List<StickerCategory>, isNetWork: Boolean?,
        tabResourceRequestListener: ResourceRequestListener,
        itemClickListener: ProcessCallback?,
        fromSource: String,
        type: Int,
        fragmentManager: FragmentManager
    ) {
        // Switches to DATA first, so the content shows even for an empty category list.
        exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.DATA)
        val list = ArrayList<StickerTabFragment>()
        tabPages = HashMap()
        // Source types 0, 1, 7 and 8 count as the main scene.
        val isMainScene =
            type == 0 || type == 1 || type == 7 || type == 8
        this.categoriesList = stickerCategoriesList
        for (category in stickerCategoriesList) {
            val categoryId = category.id
            val categoryName = category.name
            val page = StickerTabPage(categoryId, categoryName, isMainScene)
            page.setTabResourceRequest(tabResourceRequestListener)
            page.setItemClickListener(itemClickListener)
            page.trackSource(fromSource)
            // Registering the page under its category id is what lets the id-based update methods
            // reach it.
            tabPages!![categoryId] = page
            val pager = StickerTabFragmentFactory.newInstance(categoryId, categoryName, type)
            pager.setTabAdapter(false, page)
            list.add(pager)
            tabLayout.addTab(tabLayout.newTab())
        }
        // Links tab selection with pager position; the adapter is set afterwards, and the tab
        // custom views are applied only after that.
        tabLayout.setupWithViewPager(viewPager, false)
        val adapter = TabPagerAdapter(list, fragmentManager)
        viewPager.adapter = adapter
        // Gives each tab a custom view with the category's display name and the mission title
        // hidden; a null tab at an index is skipped.
        for (i in stickerCategoriesList.indices) {
            val editItemView = LayoutInflater.from(context).inflate(
                R.layout.view_tab_item_layout_v2,
                tabLayout, false
            )
            val tvTabTitle: TextView = editItemView.findViewById<TextView>(R.id.tv_tab_item_title)!!
            tvTabTitle.visibility = VISIBLE
            val tvMissionTabTitle: TextView = editItemView.findViewById<TextView>(R.id.tv_tab_mission_item_title)!!
            tvMissionTabTitle.visibility = GONE
            tvTabTitle.text = DisplayNameUtils.getDisplayName(stickerCategoriesList[i].name)
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(editItemView)
            }
        }
    }

    /**
     * Album tabs (the cutout gallery): a tab per album, which asks for its images through
     * listener.onAlbumSelected when shown; taps go to onAssetClick and onStickerClick.
     */
    fun setAlbums(
        albums: List<AlbumItem>, isNetWork: Boolean?, listener: StoreActionListener,
        itemClickListener: ProcessCallback?, fromSource: String, type: Int, fragmentManager: FragmentManager
    ) {
        // Album ids become category ids, so later setCategories calls with an album id find the
        // right page; a null album name becomes an empty string. onItemClick passes catId first,
        // and both onDownload and onStickerList go to onStickerClick.
        setCategoriesData(albums.map { StickerCategory(it.id, it.name ?: "", null) }, isNetWork, object : ResourceRequestListener {
            override fun onLoadPage(categoryId: Int, pageIndex: Int) = listener.onAlbumSelected(categoryId, pageIndex)
            override fun onItemClick(id: String?, catId: String?) = listener.onAssetClick(catId, id)
            override fun onDownload(categoryId: Int, catId: String?, sticker: Sticker?) = listener.onStickerClick(categoryId, catId, sticker)
            override fun onStickerList(categoryId: Int, catId: String?, sticker: Sticker?) = listener.onStickerClick(categoryId, catId, sticker)
        }, itemClickListener, fromSource, type, fragmentManager)
    }

    /** An album's images, the categories' stickers in order. */
    fun setCategories(albumId: Int, categories: List<AlbumCategory>, needClearList: Boolean) =
        setWordsList(albumId, categories.flatMap { it.stickers }, needClearList)

    /**
     * The stickers go to the page for categoryId along with needClearList; an unknown id is
     * ignored.
     */
    fun setWordsList(categoryId: Int, wordicsList: List<Sticker>, needClearList: Boolean) {
        tabPages?.get(categoryId)?.addStickers(wordicsList, needClearList)
    }

    fun setTopicsList(categoryId: Int, stickerTopicsList: List<StickerTopic>, needClearList: Boolean) {
        // The topics are copied into a mutable list before they go to the page.
        tabPages?.get(categoryId)?.addTopics(stickerTopicsList.toMutableList(), needClearList, true)
    }


    /**
     * Clears the load and click listeners on every page so the pages no longer hold them.
     */
    fun releaseListeners() {
        if (tabPages != null) {
            // Inside the loop, tabPages is a single page and shadows the map field.
            for (tabPages in tabPages!!.values) {
                tabPages.setTabResourceRequest(null)
                tabPages.setItemClickListener(null)
            }
        }
    }

    /**
     * onTabSelected gets the pager position; onShuffleRequested fires on a tap on the shuffle
     * text.
     */
    interface OnTabChangedListener {
        fun onTabSelected(i: Int)
        fun onShuffleRequested()
    }

    /**
     * Sets the layout back to LOADING before calling the listener, and passes this view as the
     * clicked view.
     */
    fun setReloadOnclickListener(onClickListener: OnClickListener) {
        exceptionLayout.setReloadOnclickListener(object : ExceptionLayout.OnReloadClickListener {
            override fun onReloadClick() {
                exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING)
                onClickListener.onClick(this@EditStoreView)
            }
        })
    }

    /**
     * Null data shows EMPTY and no network shows NO_NET; every other code, CODE_SUCCESS included,
     * shows ERROR.
     */
    fun applyErrorCode(errorCode: ErrorCode) {
        when (errorCode) {
            ErrorCode.CODE_DATA_NULL -> exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY)
            ErrorCode.CODE_REQUEST_ERROR, ErrorCode.CODE_RESPONSE_NOT_OK, ErrorCode.CODE_PAGE_SIZE_ERROR, ErrorCode.CODE_RESPONSE_SERVICE_ERROR, ErrorCode.CODE_UN_KNOW -> exceptionLayout.setLayoutState(
                ExceptionLayout.LayoutState.ERROR
            )

            ErrorCode.CODE_NO_NETWORK -> exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.NO_NET)
            ErrorCode.CODE_SUCCESS -> exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.ERROR)
            else -> exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.ERROR)
        }
    }

    /**
     * Only the GONE case changes the pager: it adds a 10dp top margin in place of the hidden tabs.
     * Other visibilities leave the margin as it is.
     */
    fun setTabVisibility(visibility: Int) {
        tabLayout.visibility = visibility
        if (tabLayout.visibility == GONE) {
            val layoutParams = viewPager.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = DensityUtils.dp2px(context, 10f)
        }
    }

    /**
     * Applies the flag stored by setEmptyTextVisible to the shuffle text.
     */
    fun updateEmptyText() {
        shuffleText!!.visibility = if (emptyTextVisible) VISIBLE else GONE
    }

    /**
     * newDrawable and mutate give the pressed copy its own state, so setting alpha to 128 (about
     * half of 255) leaves normal unchanged. The pressed state is added first because
     * StateListDrawable picks the first matching state, and the empty set matches every state. A
     * null normal gives null for both states.
     */
    fun buildShuffleDrawable(normal: Drawable?): StateListDrawable {
        val sl = StateListDrawable()
        val pressedSrc = normal?.constantState?.newDrawable()
        val pressed = pressedSrc?.mutate()
        if (pressed != null) {
            pressed.alpha = 128
        }
        sl.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        sl.addState(intArrayOf(), normal)
        return sl
    }
}
