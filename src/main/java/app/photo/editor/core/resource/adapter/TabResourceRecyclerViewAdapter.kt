/*
 * Shows one category's stickers and topic titles as a paged grid, and tracks a download state for
 * each sticker. loadMore asks the TabResourceRequest for the current page. The host answers
 * through addStickers or addTopics, which append to `data`, drop repeated ids via loadedIds and
 * advance `page`; finishRefresh, finishLoadMore or showLoadResult then clear isLoading and report
 * to the FragmentStateListener. Tapping an icon either hands a placeholder sticker to the host or
 * records a DownloadTask, and the progress, complete and error callbacks update downloadTasks and
 * redraw the row at the task's stored position. getItemViewType maps each item's class to an
 * ItemViewType ordinal, which drives holder creation, binding and span size.
 */
package app.photo.editor.core.resource.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import renriria.CircleProgressView as DownloadProgressUI
import com.liulishuo.filedownloader.BaseDownloadTask
import app.client.core.feature.UrlUtils.resolveImageUrl
import app.photo.editor.core.resource.DownloadTask
import app.sticker.sdk.store.ie.DrawableIds
import app.sticker.sdk.store.ie.LayoutIds
import app.sticker.sdk.store.ie.listener.StickerLoadListener
import app.editor.base.resource.sticker.ViewIds
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import app.module.main.ui.store.data.remote.material.MaterialEntry as Topic
import app.photo.editor.main.common.listener.StoreItemListener as TabResourceRequest
import app.common.base.util.gameplay.VipStatus as VipManager
import app.ui.editor.panel.sticker.callback.ProcessCallback
import app.ui.list.item.view.typed.model.TypedViewItem

open class TabResourceRecyclerViewAdapter(
    /**
     * 分类id
     */
    val classifyId: Int,
    /**
     * 分类名
     */
    val classifyName: String,
    /**
     * 显示选择标志
     */
    val isShowSelect: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickerLoadListener {

    /**
     * item view type
     */
    enum class ItemViewType {

        /**
         * icon
         */
        ICON,

        /**
         * txt
         */
        TXT,

        /**
         * mission
         */
        MISSION
    }

    /**
     * listener
     */
    interface FragmentStateListener {

        /**
         * 刷新开始
         */
        fun onRefreshStart()

        /**
         * 加载更多开始
         */
        fun onLoadStart()

        /**
         * 加载更多成功
         */
        fun onLoadMoreSuccess()

        /**
         * 更多为空
         */
        fun onLoadMoreEmpty()

        /**
         * 加载更多失败
         */
        fun onLoadMoreFailed()

        /**
         * 刷新成功
         */
        fun onRefreshSuccess()

        /**
         * 刷新成功，数据为空
         */
        fun onRefreshEmpty()

        /**
         * 加载为空
         */
        fun onLoadEmpty()

    }

    /**
     * 是否在深色背景下显示
     */
    private var useDarkBackground = false

    /**
     * 是否隐藏话题标题
     */
    private var showTopicTitle = false

    /**
     * 是否显示下载标志
     */
    private var canLoadMore = true

    /**
     * listener
     */
    private var fragmentStateListener: FragmentStateListener? = null

    /**
     * icon宽度
     */
    private var itemWidth = 0

    /**
     * icon高度
     */
    private var itemHeight = 0

    /**
     * 数据
     */
    private val data = ArrayList<Any>()

    /**
     * 加载中标识
     *
     */
    private var isLoading = false

    /**
     * 当前页
     */
    private var page = 0

    /**
     * 资源对象
     */
    private var tabResourceRequest: TabResourceRequest? = null

    /**
     * 防重复id
     */
    private val loadedIds = HashSet<String>()

    /**
     * 当前使用的贴纸id
     */
    private var currentResourceId = "-1"

    /**
     * Position of the last icon tap handled by handleItemClick.
     */
    private var clickedPosition = 0

    /**
     * One-shot flag: when true, the next bind of a Sticker icon at position 1 posts a click on
     * that row and resets the flag to false.
     */
    private var pendingAutoClick = false

    /**
     * Passed to IconViewHolder.bind, where it chooses the circular progress view instead of the
     * SeekBar while a download runs.
     */
    private var selectMode = false

    /**
     * 设置是否使用深色背景
     */
    fun setUseDarkBackground(use: Boolean) {
        useDarkBackground = use
    }

    /**
     *
     *  设置主业务对象
     */
    fun setTabResourceRequest(tabResourceRequest: TabResourceRequest?) {
        this.tabResourceRequest = tabResourceRequest
    }

    /**
     * 下载任务
     * key:id
     * value:下载任务
     */
    private var downloadTasks = HashMap<String, DownloadTask>()

    /**
     * Valid positions are 0 to data.size - 1; with 3 items, both -1 and 3 return true.
     */
    fun isOutOfRange(position: Int): Boolean {
        if (position < 0 || position >= data.size) {
            return true
        }
        return false
    }

    /**
     * 更新下载进度
     */
    override fun updateDownloadProgress(stickerId: String, progress: Int) {
        // Ids that were never started through startDownload, or that have already finished or
        // failed, are ignored.
        if (!downloadTasks.containsKey(stickerId)) {
            return
        }
        val task = downloadTasks[stickerId]
        task?.let {
            it.progress = progress
            // Redraws the row at the position recorded when the download started; onBindViewHolder
            // reads the new progress back from the task.
            notifyItemChanged(task.position)
        }
    }

    /**
     * list
     */
    private var topics = ArrayList<Topic>()

    /**
     * 完成加载更多
     */
    override fun finishLoadMore() {
        isLoading = false
        // itemCount counts every row, not just the latest page, so a page that added nothing still
        // reports success when earlier rows exist.
        if (itemCount > 0) {
            fragmentStateListener?.onLoadMoreSuccess()
        } else {
            fragmentStateListener?.onLoadMoreEmpty()
        }
    }

    /**
     * 完成刷新
     */
    override fun finishRefresh() {
        isLoading = false
        if (itemCount > 0) {
            fragmentStateListener?.onRefreshSuccess()
        } else {
            fragmentStateListener?.onRefreshEmpty()
        }
    }

    /**
     * 获取某一项
     */
    fun getItemAt(position: Int): Any {
        if (isOutOfRange(position)) {
            // An out-of-range position yields a String instead of throwing, so onBindViewHolder
            // binds nothing into an icon or container holder for it.
            return ""
        }
        return data[position]
    }

    /**
     * 下载完毕
     */
    override fun onDownloadComplete(stickerId: String, path: String) {
        if (!downloadTasks.containsKey(stickerId)) {
            return
        }
        val task = downloadTasks[stickerId]
        task?.let {
            // The path is stored on the sticker itself, so later binds take the downloaded branch
            // of IconViewHolder.bind.
            it.sticker
                .setFilePath(path)
            it.sticker.setDownloaded(true)
            // Removing the task means the redraw below finds no entry, shows no progress and lets
            // a later startDownload for this id proceed.
            downloadTasks.remove(stickerId)
            notifyItemChanged(task.position)
        }
    }

    /**
     * fromSource
     */
    fun trackSource(fromSource: String) {}

    /**
     * 下载失败
     */
    override fun onDownloadError(stickerId: String, errorInfo: BaseDownloadTask) {
        if (!downloadTasks.containsKey(stickerId)) {
            return
        }
        val task = downloadTasks[stickerId]
        task?.let {
            // The sticker stays not downloaded; once its task is removed, the row rebinds with the
            // download flag, and another tap starts a new task.
            notifyItemChanged(task.position)
            downloadTasks.remove(stickerId)
        }
    }

    /**
     * create viewholder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder(viewType, parent)
    }

    /**
     * create viewholder
     */
    fun createViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        // View types are ItemViewType ordinals, as returned by getItemViewType; MISSION gets an
        // empty FrameLayout that onBindViewHolder fills with the item's own view.
        if (viewType == ItemViewType.MISSION.ordinal) {
            val container = FrameLayout(parent.context)
            return ContainerViewHolder(container)
        }

        if (viewType == ItemViewType.TXT.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(
                LayoutIds.view_resource_item_topic_layout,
                parent,
                false
            )
            val viewHolder = TopicViewHolder(view)
            // showTopicTitle is passed as the hidden flag, so true makes bindTitle set the title
            // container INVISIBLE; it is read only when a holder is created.
            viewHolder.setTitleHidden(showTopicTitle)
            return viewHolder
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.view_resource_item_icon_layout, parent, false)
        // The size from setItemSize applies only when both values are positive; otherwise the
        // inflated layout keeps its own size.
        if (itemWidth > 0 && itemHeight > 0) {
            view?.layoutParams?.width = itemWidth
            view?.layoutParams?.height = itemHeight
        }
        return IconViewHolder(view)
    }

    /**
     * 获取item view type
     */
    override fun getItemViewType(position: Int): Int {
        if (isOutOfRange(position)) {
            return ItemViewType.TXT.ordinal
        }
        val item = getItemAt(position)
        // A TypedViewItem supplies its own type number; other items map by class: a String becomes
        // TXT and any other object, such as a Sticker, becomes ICON.
        return if (item is TypedViewItem) {
            item.getType()
        } else if (item is String) {
            ItemViewType.TXT.ordinal
        } else {
            ItemViewType.ICON.ordinal
        }
    }

    /**
     * 获取数量
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * 处理item点击
     */
    private fun handleItemClick(item: Any, position: Int, view: View) {
        // The click listener is set only for Sticker items in onBindViewHolder, which is why both
        // casts below expect a Sticker.
        val listener = tabResourceRequest
        listener?.onItemClick((item as Sticker).stickerId, classifyName)

        clickedPosition = position

        val sticker = item as Sticker
        // A placeholder sticker is handed to the host through onStickerList; any other sticker
        // goes through startDownload, even one already downloaded.
        if (sticker.isPlaceholder) {
            listener?.onStickerList(classifyId, classifyName, sticker)
        } else {
            startDownload(position, sticker)
        }

    }

    /**
     * 开始下载
     */
    fun startDownload(position: Int, sticker: Sticker) {
        // A second tap while the same id is downloading does nothing, because the id is already a
        // key; a new task starts at progress 0.
        if (!downloadTasks.containsKey(sticker.stickerId)) {
            downloadTasks[sticker.stickerId] =
                DownloadTask(position, sticker, 0)
            tabResourceRequest?.onDownload(classifyId, classifyName, sticker)
            notifyItemChanged(position)
        }
    }

    private fun performItemClick(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.performClick()
    }

    /**
     * bind view holder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IconViewHolder) {
            val item = getItemAt(position)
            if (item is Sticker) {
                // The lambda captures the position at bind time, and handleItemClick records that
                // value.
                holder.itemView.setOnClickListener { v ->
                    handleItemClick(
                        item,
                        position,
                        v
                    )
                }
                val key = item.stickerId
                val isInTask = downloadTasks.containsKey(key)

                // Rows with a running task show that task's progress; all other rows get 0, which
                // bind ignores outside the downloading branch.
                val progress = if (isInTask) downloadTasks[key]!!.progress else 0
                holder.bind(
                    item,
                    isInTask,
                    progress,
                    currentResourceId,
                    isShowSelect,
                    useDarkBackground,
                    canLoadMore,
                    selectMode
                )
                // The click is posted to run after the current bind, and the flag is cleared at
                // once so that later rebinds do not click again.
                if (pendingAutoClick && position == 1) {
                    holder.itemView.post {
                        performItemClick(holder)
                    }
                    pendingAutoClick = false
                }
            }
        } else if (holder is TopicViewHolder) {
            val item = getItemAt(position)
            if (item is String) {
                holder.bindTitle(item)
            }
        } else if (holder is ContainerViewHolder) {
            val item = getItemAt(position)
            if (item is TypedViewItem) {
                val view = item.getView() as View
                holder.setContent(view)
            }
        }
    }

    /**
     * 刷新贴纸
     */
    override fun addStickers(wordData: List<Sticker>, noLoading: Boolean) {
        // Page 0 means a fresh list: rows and seen ids are cleared. With noLoading true, page
        // stays 0, so the next add also clears; for example, two calls with noLoading true leave
        // only the second list.
        if (page == 0) {
            data.clear()
            loadedIds.clear()
            if (!noLoading) {
                fragmentStateListener?.onRefreshStart()
                page++
                isLoading = false
            }
        } else {
            page++
            isLoading = false
        }

        // Ids already seen are skipped across pages; if page 1 brings a,b and page 2 brings b,c,
        // the data holds a,b,c.
        wordData.forEach {

            if (loadedIds.contains(it.stickerId)) {
                return@forEach
            }

            loadedIds.add(it.stickerId)
            data.add(it)
        }

        // The whole list is redrawn, because rows may have been cleared as well as appended.
        notifyDataSetChanged()
    }

    /**
     * 刷新话题
     */
    override fun addTopics(topicData: MutableList<Topic>, noLoading: Boolean, repeatFilter: Boolean) {
        if (page == 0) {
            data.clear()
            loadedIds.clear()
            if (!noLoading) {
                fragmentStateListener?.onRefreshStart()
                page++
                isLoading = false
            }

            // Topics are kept in `topics` only for page 0; later pages add their rows to `data`
            // alone.
            topics.addAll(topicData)
        } else {
            page++
            isLoading = false
        }

        topicData.forEach {
            // With repeatFilter, a topic whose id was already seen is skipped entirely, and a new
            // topic with a non-empty name gets a title row. Without it, no title row is added and
            // no topic is skipped.
            if (repeatFilter) {
                if (loadedIds.contains(it.id.toString())) {
                    return@forEach
                }

                loadedIds.add(it.id.toString())
                if (it.name.isNotEmpty()) {
                    data.add(it.name)
                }
            }

            // A topic whose `stickers` is null throws here. Items are added as-is: Strings bind as
            // titles, TypedViewItems as container rows, anything else as icons.
            val items = it.stickers!!
            data.addAll(items)
        }

        notifyDataSetChanged()
    }

    /**
     * Only one request runs at a time: isLoading stays true until addStickers, addTopics,
     * finishRefresh, finishLoadMore or showLoadResult clears it.
     */
    fun loadMore() {
        if (isLoading) {
            return
        }
        if (page == 0) {
            // onLoadStart is reported only for the first page, so the host can show a full loading
            // state instead of a footer.
            fragmentStateListener?.onLoadStart()
        }

        isLoading = true
        tabResourceRequest?.onLoadPage(classifyId, page)
    }

    /**
     * 加载失败
     */
    override fun showLoadResult() {
        // With rows present, page 0 reports onLoadMoreSuccess and any later page reports
        // onLoadMoreFailed; with no rows at all, onLoadEmpty is reported whatever the page.
        isLoading = false
        if (itemCount > 0) {
            if (page == 0) {
                fragmentStateListener?.onLoadMoreSuccess()
            } else {
                fragmentStateListener?.onLoadMoreFailed()
            }
        } else {
            fragmentStateListener?.onLoadEmpty()
        }
    }

    /**
     * 设置span size
     */
    fun applySpanSizeLookup(gridLayoutManager: GridLayoutManager) {
        // Title and MISSION rows take a full line, and icons take one cell each; with spanCount 4,
        // a title fills 4 cells and up to 4 icons share the next line.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = getItemViewType(position)
                return if (type == ItemViewType.TXT.ordinal) {
                    gridLayoutManager.spanCount
                } else if (type == ItemViewType.MISSION.ordinal) {
                    gridLayoutManager.spanCount
                } else {
                    1
                }
            }
        }
    }

    /**
     * The size is read only in createViewHolder, so it must be set before icon holders are created
     * to affect them.
     */
    fun setItemSize(itemWidth: Int, itemHeight: Int) {
        this.itemWidth = itemWidth
        this.itemHeight = itemHeight
    }


    /**
     * Passed to bind as the visibility of the download flag on stickers that are neither
     * downloaded nor downloading.
     */
    fun setCanLoadMore(canLoadMore: Boolean) {
        this.canLoadMore = canLoadMore
    }

    fun setShowTopicTitle(showTitle: Boolean) {
        this.showTopicTitle = showTitle
    }

    fun setFragmentStateListener(fragmentStateListener: FragmentStateListener?) {
        this.fragmentStateListener = fragmentStateListener
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    /**
     * The item click listener that a replayed item action (handleItemAction) is told to.
     */
    private var itemClickListener: ProcessCallback? = null

    fun setItemClickListener(itemClickListener: ProcessCallback?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Replays an item action (position, classify id, name, sticker) to the item click listener;
     * null ids count as -1.
     */
    fun handleItemAction(position: Int?, classifyId: Int?, classifyName: String?, sticker: Sticker?) {
        // Missing values become -1 for position and classify id and "" for the name; the sticker
        // is passed as given, even if null.
        itemClickListener?.onProcessed(position ?: -1, classifyId ?: -1, classifyName ?: "", sticker)
    }

    /**
     * The sticker in use: bound with the select mark where the list shows it.
     */
    fun selectResource(resourceId: String) {
        // All rows are rebound, because the rows that gained and lost the select mark are not
        // tracked.
        currentResourceId = resourceId
        notifyDataSetChanged()
    }

    fun deselectResource(resourceId: String) {
        // Only the currently selected id clears the selection; any other id leaves it and the rows
        // unchanged.
        if (currentResourceId == resourceId) {
            currentResourceId = "-1"
            notifyDataSetChanged()
        }
    }

    /**
     * icon viewholder
     */
    class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * These views must exist in the icon layout, or the holder throws on creation;
         * downloadProgress is nullable, and every use of it tolerates its absence.
         */
        private val iconView: ImageView = itemView.findViewById<ImageView>(ViewIds.img_item_icon)!!
        private val downloadFlag: ImageView = itemView.findViewById<ImageView>(ViewIds.img_download_flag)!!
        private val progressBar: SeekBar = itemView.findViewById<SeekBar>(ViewIds.support_skbar_progress)!!
        private val selectImage: ImageView = itemView.findViewById<ImageView>(ViewIds.img_select)!!
        private val obscurationView: View = itemView.findViewById<View>(ViewIds.obscuration_view)!!
        private val needBuyTip: ImageView = itemView.findViewById<ImageView>(ViewIds.iv_need_buy_tip)!!
        private val downloadProgress =
            itemView.findViewById<DownloadProgressUI?>(ViewIds.pb_download_progress)


        /**
         * 绑定数据
         */
        fun bind(
            stickerInfo: Sticker,
            isDownloading: Boolean,
            progress: Int,
            userResourceId: String,
            showSelect: Boolean,
            useDarkBackground: Boolean,
            canLoadMore: Boolean,
            selectMode: Boolean
        ) {

            // Special and downloaded stickers never show download state. They show the select mark
            // only when selection is enabled and their id matches the current one.
            if (stickerInfo.isPlaceholder || stickerInfo.isDownloaded) {
                // The select mark shows only when the adapter was built with isShowSelect and this
                // sticker's id equals the current resource id; otherwise all state overlays are
                // hidden.
                if (showSelect && userResourceId == stickerInfo.stickerId) {
                    showSelect()
                } else {
                    hideAll()
                }
            } else if (isDownloading) {
                showProgress(progress, selectMode)
            } else {
                showDownloadFlag(canLoadMore)
            }

            // On a dark background the thumbnail sits on a tiled background with fitCenter, so the
            // whole image stays visible; otherwise centerCrop fills the cell.
            if (useDarkBackground) {
                iconView.setBackgroundResource(DrawableIds.common_dark_repeat)
                Glide.with(iconView.context)
                    .load(resolveImageUrl(stickerInfo.thumbnailUrl))
                    .fitCenter()
                    .into(iconView)
            } else {
                Glide.with(iconView.context)
                    .load(resolveImageUrl(stickerInfo.thumbnailUrl))
                    .centerCrop()
                    .into(iconView)
            }

            // The badge appears for any `price` above 0. Its icon depends on the VIP state at
            // bind time and is not refreshed until the next bind.
            if (stickerInfo.price > 0) {
                needBuyTip.visibility = View.VISIBLE
                if (VipManager.isVip()) {
                    needBuyTip.setImageResource(DrawableIds.icon_vip)
                } else {
                    needBuyTip.setImageResource(DrawableIds.icon_try)
                }
            } else {
                needBuyTip.visibility = View.GONE
            }
        }

        /**
         * 显示进度条
         */
        fun showProgress(progress: Int, selectMode: Boolean) {
            downloadFlag.visibility = View.GONE
            // Only one progress style is made visible here, and the other is not hidden by this
            // method.
            if (selectMode) {
                downloadProgress?.let {
                    it.visibility = View.VISIBLE
                    it.setProgress(progress)
                }
            } else {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = progress
            }
            selectImage.visibility = View.GONE
            // The obscuration layer covers the icon while downloading and while selected, and is
            // hidden in the other states.
            obscurationView.visibility = View.VISIBLE
        }

        /**
         * 隐藏所有状态
         */
        fun hideAll() {
            downloadFlag.visibility = View.GONE
            progressBar.visibility = View.GONE
            selectImage.visibility = View.GONE
            obscurationView.visibility = View.GONE
            downloadProgress?.visibility = View.GONE
        }

        /**
         * 显示选择
         */
        fun showSelect() {
            downloadFlag.visibility = View.GONE
            progressBar.visibility = View.GONE
            selectImage.visibility = View.VISIBLE
            obscurationView.visibility = View.VISIBLE
            downloadProgress?.visibility = View.GONE
        }

        /**
         * 显示下载icon
         */
        fun showDownloadFlag(visible: Boolean) {
            downloadFlag.visibility = if (visible) View.VISIBLE else View.GONE
            progressBar.visibility = View.GONE
            selectImage.visibility = View.GONE
            obscurationView.visibility = View.GONE
            downloadProgress?.visibility = View.GONE
        }
    }

    /**
     * topic viewholder
     */
    class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val title: TextView = itemView.findViewById<TextView>(ViewIds.tv_topic_title)!!
        private val container: LinearLayout = itemView.findViewById<LinearLayout>(ViewIds.baseView)!!
        private var titleHidden = false

        fun bindTitle(str: String) {
            // INVISIBLE keeps the title's space in the layout, so rows keep their height whether
            // the title shows or not.
            if (titleHidden) {
                container.visibility = View.INVISIBLE
            } else {
                container.visibility = View.VISIBLE
            }

            title.text = str
        }

        fun setTitleHidden(titleHidden: Boolean) {
            this.titleHidden = titleHidden
        }

    }

    /**
     * view holder
     */
    class ContainerViewHolder(val container: ViewGroup) : RecyclerView.ViewHolder(container) {

        /**
         * set content
         */
        fun setContent(viewStub: View) {

            // A view can have only one parent, so it is detached from any earlier container before
            // being added; otherwise addView throws IllegalStateException.
            container.removeAllViews()

            val parent = viewStub.parent
            if (parent is ViewGroup) {
                parent.removeView(viewStub)
            }

            container.addView(viewStub)
        }
    }

    override fun toString(): String {
        return "TabResourceRecyclerViewAdapter(classifyId=$classifyId, classifyName=$classifyName, isShowSelect=$isShowSelect)"
    }

    /**
     * Equality uses only the three constructor values, so two adapters for the same category and
     * select setting are equal whatever data they hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabResourceRecyclerViewAdapter) return false

        if (classifyId != other.classifyId) return false
        if (classifyName != other.classifyName) return false
        if (isShowSelect != other.isShowSelect) return false

        return true
    }

    override fun hashCode(): Int {
        // For classifyId 5, a name hash h and isShowSelect true, the result is (31 * 5 + h) * 31 +
        // 1, which matches equals on the same three fields.
        var result = classifyId
        result = 31 * result + classifyName.hashCode()
        result = 31 * result + if (isShowSelect) 1 else 0
        return result
    }


}
