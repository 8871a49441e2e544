/*
 * Supplies EditDisplayView with a paged photo picker. Each page is a tab titled by an entry of
 * items, and its rows mix photos with ad placements. onPageDetached loads a page's rows on the
 * background executor and stores them in pageItems under the page index as a string. Every lookup,
 * insert, replace and removal then works on that stored list, so these calls do nothing until the
 * page has loaded. Clicking a photo toggles its selection against maxSelected, keeping
 * selectedCount and the photo's own flag in step and reporting to the SelectionListener, while ad
 * rows send their delete click back through adLoader.
 */
package app.ui.home.main.common

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bolts.Continuation
import bolts.Task
import com.bumptech.glide.Glide
import app.sdk.core.config2.ExecutorHolder
import lib.base.common.AppContext
import app.sticker.sdk.store.ie.StoreIds
import soldenor.oflfjased.deassof.mimerel.lesfeijdf.fadodid.AdPlacement
import core.common.base.feature.ad.listener.OnDeleteClickListener
import ads.sdk.core.api.NativeAdBinder as NativeAd
import renriria.EditDisplayView
import renriria.EditDisplayView.EditDisplayStatus as EDS
import com.filter.camera.lite.model.PhotoItem as Photo
import com.filter.camera.lite.model.ThumbnailTasks
import renriria.FlowAdItemView
import com.app.editor.main.ads.nativead.NativeAdItem

class PhotoAdapter : EditDisplayView.EditDisplayDataAdapter() {
    /**
     * Maps the page index as a string to its list of Photo and AdPlacement rows. The insert,
     * replace and remove methods cast these lists to MutableList, so every stored list must be
     * mutable.
     */
    private val pageItems = HashMap<String, List<Any>>()
    /**
     * Holds one entry per page. first is the tab title and second is passed to
     * ThumbnailTasks.create to load that page's photos; the list's size is the page count.
     */
    var items: List<StringPair>? = null
    var maxSelected = 0
    /**
     * Counts selections across all pages. onItemClick raises and lowers it, deselectPhoto lowers
     * it, and it is compared with maxSelected before each new selection.
     */
    var selectedCount = 0
    private var listener: SelectionListener? = null
    /**
     * Receives the page, the adapter position and the AdPlacement's recorded position when an ad
     * row's delete is clicked.
     */
    var adLoader: ((Int, Int, Int) -> Unit)? = null

    /**
     * 选择照片的监听器
     */
    interface SelectionListener {
        fun onPhotoSelected(photo: Photo, position: Int)

        fun onPhotoDeselected(photo: Photo, position: Int)

        fun onSelectLimitReached()
    }

    fun setSelectionListener(editDisplayListener: SelectionListener) {
        listener = editDisplayListener
    }

    override fun getItemCount(page: Int): Int {
        val pageItem = pageItems[page.toString()]
        return pageItem?.size ?: 0
    }

    /**
     * View type 1 gives the ad row and any other value gives a photo row, matching itemKind, where
     * 1 marks an AdPlacement.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            NativeAdViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.layout_pazzle_native_ad, parent, false)
            )
        } else {
            PhotoViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.view_resource_item_layout, parent, false)
            )
        }
    }

    override fun bindViewHolder(page: Int, position: Int, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is PhotoViewHolder) {
            // The cast assumes this row is a Photo, so the view type chosen for the row must agree
            // with itemKind.
            var photo = pageItems[page.toString()]?.get(position) as Photo
            val requestBuilder = Glide.with(viewHolder.itemView.context)
                .load(photo.path)
                .placeholder(DrawableRes2.a_logo_app_placeholder_icon)
                .centerCrop()
                .dontAnimate()
            requestBuilder.into(viewHolder.image)
            viewHolder.setSelectedState(photo.isSelected)
        }
        // boundPosition keeps its earlier or default value when the row holds no AdPlacement. The
        // callback is reset on every bind, so a recycled holder reports the page and position it
        // now shows.
        if (viewHolder is NativeAdViewHolder) {
            val any = pageItems[page.toString()]?.get(position)
            if (any is AdPlacement) {
                viewHolder.boundPosition = any.position
                viewHolder.bindNativeAd(any.nativeAd)
            }
            viewHolder.positionCallback = {
                adLoader?.invoke(page,position,it)
            }
        }
    }

    override fun getPageCount(): Int {
        return if (items.isNullOrEmpty()) {
            0
        } else {
            val list = items!!
            list.size
        }
    }

    /**
     * Runs ThumbnailTasks on the background executor and handles the outcome on the UI thread. A
     * failure marks the page ERROR and an empty result marks it EMPTY_NO_TRY. Otherwise the result
     * replaces the page's rows, dropping any ads inserted into the earlier list.
     */
    override fun onPageDetached(page: Int) {
        if (DEBUG) {
            val item = items!![page]
            Log.d("PhotoAdapter", "getData child $page +${item.first}")
        }

        Task.call<List<Photo>>(
            { ThumbnailTasks.create(AppContext.getContext(), items!![page].second) },
            ExecutorHolder.backgroundExecutor()
        ).continueWith<Unit>(Continuation {
            if (it.isFaulted) {
                dispatchStatusChanged(page, EDS.ERROR)
            } else {
                val result = it.result
                if (result.isEmpty()) {
                    dispatchStatusChanged(page, EDS.EMPTY_NO_TRY)
                } else {
                    pageItems[page.toString()] = result
                    dispatchItemChanged(page, true)
                }
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    override fun onItemClick(page: Int, position: Int) {
        val page1 = pageItems[page.toString()]
        if (page1.isNullOrEmpty()) {
            return
        }

        val list1 = pageItems[page.toString()]!!
        if (list1.size <= position) {
            return
        }

        // Missing pages and out-of-range taps are filtered above, and only photo rows, kind 0, go
        // on to toggle.
        if (itemKind(page, position) != 0) {
            return
        }

        val photo = pageItems[page.toString()]?.get(position) as Photo
        // Stores the page on the photo so that deselectPhoto can later refresh the right page.
        photo.page = page

        // In both branches the listener runs before isSelected flips, so it still sees the photo's
        // previous state.
        if (photo.isSelected) {
            // 如果已经选中，取消选择
            selectedCount--
            listener?.onPhotoDeselected(photo, position)
            photo.isSelected = false
            dispatchItemChanged(page, false)
        } else {
            // 如果未选中，尝试选择
            if (selectedCount >= maxSelected) {
                // 已达到最大选择数量
                listener?.onSelectLimitReached()
            } else {
                selectedCount++
                listener?.onPhotoSelected(photo, position)
                photo.isSelected = true
                dispatchItemChanged(page, false)
            }
        }
    }

    /**
     * Lowers the count without checking the photo's flag, then refreshes photo.page, which
     * onItemClick sets when the photo is clicked.
     */
    fun deselectPhoto(photo: Photo) {
        selectedCount--
        photo.isSelected = false
        dispatchItemChanged(photo.page, false)
    }


    override fun createTabView(parent: ViewGroup, position: Int): View {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.view_tab_item_layout, parent, false)
        val tvTitle = inflate.findViewById<TextView>(IdRes2.tv_tab_item_title)!!
        tvTitle.visibility = VISIBLE
        val findViewById2 = inflate.findViewById<TextView>(IdRes2.tv_tab_mission_item_title)!!
        findViewById2.visibility = GONE
        // With no pages the title is empty instead of indexing into items.
        val name = if (getPageCount() == 0) "" else items!![position].first
        tvTitle.text = name
        return inflate
    }

    /**
     * Returns -1 when the page has no rows or the position is at or past its end, 1 for an
     * AdPlacement, and 0 for any other row.
     */
    fun itemKind(page: Int, position: Int): Int {
        val page1 = pageItems[page.toString()]
        if (page1.isNullOrEmpty()) {
            return -1
        }

        val list1 = pageItems[page.toString()]!!
        if (list1.size <= position) {
            return -1
        }

        return if (pageItems[page.toString()]!![position] is AdPlacement) 1 else 0
    }

    /**
     * 添加一个广告数据
     */
    fun insertNativeAd(page: Int, position: Int, nativeAd: AdPlacement, notifyChange: Boolean) {
        val page1 = pageItems[page.toString()]
        if (page1.isNullOrEmpty()) {
            return
        }

        val list1 = pageItems[page.toString()]!!
        // A position equal to the size is rejected, so an ad cannot be appended after the last
        // row.
        if (list1.size <= position) {
            return
        }

        val orNull = pageItems[page.toString()] as MutableList<Any>
        // Shifts later rows up by one: with 10 rows and position 4, old rows 4..9 move to 5..10
        // and the list holds 11.
        orNull.add(position, nativeAd)

        if (notifyChange) {
            dispatchItemChanged(page,false)
        }
    }

    /** The display page's ad slot at position: 1 where an ad sits, 0 for a photo, -1 off the page. */
    fun setNativeAdPosition(page: Int, position: Int): Int = itemKind(page, position)

    /** An ad the display page's loader placed; the ad row draws it when it carries a native ad. */
    fun insertNativeAd(page: Int, position: Int, nativeAd: NativeAdItem, notifyChange: Boolean) {
        // Does nothing when the item's ad is not a NativeAd binder. The AdPlacement records the
        // position it was inserted at.
        val ad = nativeAd.ad as? NativeAd ?: return
        insertNativeAd(page, position, AdPlacement(position, ad), notifyChange)
    }

    /**
     * Unwraps the ad the same way as the insert overload, but overwrites the row at the position
     * instead of shifting rows.
     */
    fun setNativeAd(page: Int, position: Int, nativeAd: NativeAdItem) {
        val ad = nativeAd.ad as? NativeAd ?: return
        replaceNativeAd(page, position, AdPlacement(position, ad))
    }

    /**
     * 移除一个条目
     */
    fun removeItem(page: Int, position: Int, itemViewType: Int) {
        val page1 = pageItems[page.toString()]
        if (page1.isNullOrEmpty()) {
            return
        }

        val list1 = pageItems[page.toString()]!!
        if (list1.size <= position) {
            return
        }

        val orNull = pageItems[page.toString()] as MutableList<Any>
        // Removes a row of any kind without touching selectedCount. itemViewType is only forwarded
        // to onItemRemoved.
        orNull.removeAt(position)
        onItemRemoved(page, position, itemViewType)
    }

    /**
     * 替换一个广告
     */
    fun replaceNativeAd(page: Int, position: Int, nativeAd: AdPlacement) {
        val page1 = pageItems[page.toString()]
        if (page1.isNullOrEmpty()) {
            return
        }

        val list1 = pageItems[page.toString()]!!
        if (list1.size <= position) {
            return
        }

        val orNull = pageItems[page.toString()] as MutableList<Any>
        // Removing and then adding at the same index keeps the size and every other row's index.
        // Whatever row sat there, photo or ad, is replaced.
        orNull.removeAt(position)
        orNull.add(position, nativeAd)
        dispatchItemChanged(page,false)
    }

    /**
     * 显示Pazzle界面的缩略图的ViewHolder
     */
    class PhotoViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(IdRes2.img_item_icon)!!
        val shadowView: View = itemView.findViewById(IdRes2.view_shadow)!!
        val selectFlag: View = itemView.findViewById(IdRes2.view_select_flag)!!

        /**
         * 设置选中状态
         */
        fun setSelectedState(selected: Boolean) {
            // The flag and the shadow always show or hide together.
            if (selected) {
                selectFlag.visibility = VISIBLE
                shadowView.visibility = VISIBLE
            } else {
                selectFlag.visibility = GONE
                shadowView.visibility = GONE
            }
        }
    }

    /**
     * 显示Pazzle界面的广告的ViewHolder
     */
    class NativeAdViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val adView: FlowAdItemView = itemView.findViewById(StoreIds.fad_view)!!
        var boundPosition = 0
        var positionCallback: ((Int) -> Unit)? = null

        /**
         * The listener is registered once per holder but reads boundPosition and positionCallback
         * at click time, so it follows whatever bindViewHolder last set. It ignores the adPosition
         * the view passes.
         */
        init {
            adView.setOnClickDeleteListener(object : OnDeleteClickListener {
                override fun onDeleteClick(adPosition: Int) {
                    positionCallback?.invoke(boundPosition)
                }
            })
        }

        /**
         * 绑定广告
         *
         * @param nativeAd 广告
         */
        fun bindNativeAd(nativeAd: NativeAd) {
            // The ad view receives boundPosition, the AdPlacement's recorded position, not the
            // adapter index.
            adView.bind(nativeAd, boundPosition)
        }
    }

    companion object {
        /**
         * Gates the page-title log in onPageDetached; when enabled, that log reads items!![page].
         */
        val DEBUG = false
    }
}
