/*
 * A horizontal material picker: a strip of group tabs above a RecyclerView of AgeItem entries,
 * with each side able to scroll the other. loadData fetches the groups on the IO dispatcher inside
 * a lazily created MainScope. populateGroups then flattens them, in the order SpiralCache gives,
 * into allSpirals, builds one TextView tab per group and feeds the adapter. Tapping a tab scrolls
 * the list, and scrolling the list moves the tab strip; syncScrollEnabled keeps programmatic
 * scrolls from fighting the chosen tab. Item clicks go to the gallery listener, to payment, or to
 * download and select, with the selection keyed by the hashCode of the item id.
 */
package renriria

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.edit.free.widget.CustomLayoutManager
import com.solvidor.xprojects.R
import core.billing.client.common.material.listener.MaterialPayListener
import core.billing.client.common.material.lock.EffectLock
import com.liulishuo.filedownloader.BaseDownloadTask
import app.main.base.common.BannerAdapter2.EventTracker as Tracker
import soldenor.oflfjased.deassof.mimerel.guide.NotSupportDialog
import sdk.core.common.network.api.LoadException
import soldenor.oflfjased.deassof.mimerel.gameplay.AppLauncher
import app.ui.main.edit.menu.panel.spiral.AgeItem
import app.ui.main.edit.menu.panel.spiral.MaterialAdapter
import com.media.editor.app.module.spiral.resource.ResourceType
import app.ui.main.edit.menu.panel.spiral.SpiralCache
import app.studio.core.feature.edit.decor.spiral.SpiralDownloadListener
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType
import app.core.common.toast.ToastHelper
import com.shared.core.widget.dialog.DialogHelper
import app.common.base.display.DisplayUtils.dpToPx
import app.common.ext.dp as toPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.nio.charset.Charset

class SpiralListViewLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs),
    View.OnClickListener {
    /**
     * Set to false while a tab- or selection-driven smooth scroll runs, so onScrolled does not
     * move the tab strip to groups passed on the way. The scroll listener sets it back to true
     * when the user drags or the list goes idle.
     */
    private var syncScrollEnabled = true
    private var groupTabContainer: LinearLayout? = null
    private lateinit var recyclerView: RecyclerView
    private var line: View? = null
    private var groupScrollView: HorizontalScrollView? = null
    /**
     * findGroupIndex numbers groups by this map's iteration order.
     */
    private var groups: Map<String, List<AgeItem>>? = null
    /**
     * Every group's items concatenated in tab order, so a list position here is the same as the
     * adapter position.
     */
    private var allSpirals: MutableList<AgeItem>? = null
    /**
     * Index of the highlighted tab. onScrolled compares against it so the tab strip is only moved
     * when the group under the first visible item actually changes.
     */
    private var selectedIndex: Int = 0
    var mResourceType: ResourceType = ResourceType.SPIRAL

    var onSpiralClick: ((AgeItem) -> Unit)? = null
    private var maskGalleryClickListener: OnClickListener? = null
    private var payAdvanceMaterialClickListener: MaterialPayListener? = null
    var closeMenu: (() -> Unit)? = null

    private lateinit var adapter: MaterialAdapter
    /**
     * Download callbacks select their item only if its id hash still equals this. A download that
     * finishes after the user has clicked something else therefore does not override the newer
     * choice.
     */
    private var lastClickedHashCode = 0
    /**
     * Created on first loadData and reused afterwards; reset cancels it and nulls it.
     */
    private var scope: CoroutineScope? = null

    /**
     * Id of the applied item; setSelectSpiral uses it to scroll back to that item.
     */
    private var selectedSpiralId: String? = null

    init {
        initViews()
    }

    /**
     * 滚动到指定分组下标
     */
    private fun setGroupScrollToPosition(groupIndex: Int) {
        val container = groupTabContainer ?: return
        // An out-of-range index leaves both the highlight and the scroll position unchanged.
        if (groupIndex < 0 || container.childCount <= groupIndex) return
        val targetView = container.getChildAt(groupIndex)
        highlightGroupTab(targetView?.tag.toString())
        // The offset is the sum of the widths of the tabs before the target. For example, tabs of
        // 80, 100 and 90 px with groupIndex 2 give scrollTo(180).
        var scrollOffset = 0
        for (i in 0 until groupIndex) {
            val child = container.getChildAt(i)
            scrollOffset += child?.width ?: 0
        }
        groupScrollView?.scrollTo(scrollOffset, 0)
    }

    /**
     * 根据id找到对应的分组下标
     * @param id: 磁贴/贴纸/特效id
     */
    fun findGroupIndex(id: String?): Int {
        // A null id, and an id found in no group, both resolve to 0, the first group.
        if (id == null) return 0
        groups?.let { map ->
            var groupIndex = 0
            for ((_, itemList) in map) {
                if (itemList.isNotEmpty()) {
                    itemList.forEach { item ->
                        if (item.id == id) {
                            return groupIndex
                        }
                    }
                }
                // Runs for empty groups as well, so those still take up an index.
                groupIndex++
            }
        }
        return 0
    }

    /**
     * Clears the selection and list data, cancels any running loadData coroutine and clears
     * SpiralCache. Because scope becomes null, the next loadData builds a fresh MainScope.
     */
    fun reset() {
        adapter.selectedId = -1
        allSpirals?.clear()
        scope?.let { it.cancel() }
        SpiralCache.clear()
        scope = null
    }

    /**
     * 滚动到已选中的磁贴/贴纸/特效位置
     */
    private fun setSelectSpiral() {
        syncScrollEnabled = false
        val groupIndex = findGroupIndex(selectedSpiralId)
        setGroupScrollToPosition(groupIndex)
        selectedIndex = groupIndex
        // If several items match, the last one wins. If none matches, the index stays 0 and the
        // list scrolls back to the start.
        var spiralIndex = 0
        allSpirals?.forEachIndexed { index, bean ->
            if (bean.id == selectedSpiralId) {
                spiralIndex = index
            }
        }
        // getScrollOffsetFor returns a distance from the current scroll position, which is why
        // smoothScrollBy is used rather than an absolute scroll.
        val scrollOffset = getScrollOffsetFor(spiralIndex)
        recyclerView.smoothScrollBy(scrollOffset, 0)
    }

    /**
     * Runs setSelectSpiral 100 ms later through the view's message queue, reading selectedSpiralId
     * as it is at that moment.
     */
    fun selectSpiralDelayed() {
        postDelayed(
            {
                setSelectSpiral()
            },
            100
        )
    }

    /**
     * Compares against spiralName, not id. Callers pass a tab name, so the first item whose
     * spiralName equals it gives the position; no match or no list gives 0.
     */
    fun indexOfSpiral(id: String?): Int {
        val spirals = allSpirals ?: return 0
        for ((index, spiral) in spirals.withIndex()) {
            if (id == spiral.spiralName) {
                return index
            }
        }
        return 0
    }

    fun scrollToSpiralDelayed(spiralName: String) {
        postDelayed(
            {
                val index = indexOfSpiral(spiralName)
                val scrollOffset = getScrollOffsetFor(index)
                recyclerView.smoothScrollBy(scrollOffset, 0)
            },
            100
        )
    }

    fun initViews() {
        inflate(context, R.layout.ur, this)
        groupTabContainer = findViewById(R.id.u4)
        line = findViewById(R.id.line)
        groupScrollView = findViewById(R.id.aru)

        // 列表
        recyclerView = findViewById<RecyclerView>(R.id.amt)!!
        val layoutManager = CustomLayoutManager(recyclerView.context)
        layoutManager.setAutoMeasureEnabled(true)
        recyclerView.layoutManager = layoutManager
        // Adds the edge-padding decoration only once, even if this public method runs again.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view).toInt()
                    // The first item gets 6 dp of left inset and the last gets 6 dp of right
                    // inset. With a single item only the left inset applies, because of the
                    // else-if.
                    if (position == 0) {
                        outRect.left = dpToPx(parent.context, 6f).toInt()
                    } else if (parent.adapter != null && position + 1 == parent.adapter!!.itemCount) {
                        outRect.right = dpToPx(parent.context, 6f).toInt()
                    }
                }
            })
        }

        adapter = MaterialAdapter().apply {
            // The callback receives the item view and its position. It logs an event for the
            // current resource type, reporting position 0 as "origin" for spiral and effects, and
            // then hands the item to onItemClick.
            setOnBindItem { itemView, location ->
                val bean = getData(location)
                if (bean != null) {
                    when (this@SpiralListViewLayout.mResourceType) {
                        ResourceType.SPIRAL -> Tracker.trackEvent("photo_edit_function", tabName = "spiral", originTab = "spiral", tabList = if (location != 0) bean.id else "origin")
                        ResourceType.EFFECTS -> Tracker.trackEvent("photo_edit_function", tabName = "effect", originTab = "effect", tabList = if (location != 0) bean.id else "origin")
                        ResourceType.MASK -> Tracker.trackEvent("photo_edit_function", tabName = "mask", originTab = "mask", tabList = bean.id)
                        else -> {}
                    }
                    onItemClick(itemView, bean)
                }
            }
        }
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Both user dragging and coming to rest turn list-to-tab syncing back on.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    syncScrollEnabled = true   // 用户触摸滚动时，允许反向跟随
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    syncScrollEnabled = true   // 滚动停止后也保持可同步状态
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager
                if (lm is LinearLayoutManager) {
                    // The first visible position indexes allSpirals directly. When the list is
                    // empty this position is NO_POSITION, getOrNull yields null, and
                    // findGroupIndex maps that to group 0.
                    val firstVisible = lm.findFirstVisibleItemPosition()
                    val spiralId = allSpirals?.getOrNull(firstVisible)?.id
                    val index = findGroupIndex(spiralId)

                    if (selectedIndex != index && syncScrollEnabled) {
                        setGroupScrollToPosition(index)
                        selectedIndex = index
                    }
                }
            }
        })
    }

    fun populateGroups(groups: Map<String, List<AgeItem>>, topicId: Int) {
        this.groups = groups
        allSpirals = mutableListOf()
        groupTabContainer?.removeAllViews()

        // Stays "Original" unless a group matches topicId; the branch at the end uses it as that
        // marker.
        var initialTabName = "Original"
        // The cast requires the caller to pass a LinkedHashMap; any other Map implementation
        // throws ClassCastException here.
        val orderedNames = SpiralCache.sortedGroupNames(mResourceType, groups as LinkedHashMap<String, List<AgeItem>>)
        for (name in orderedNames) {
            val items = groups[name] ?: return
            allSpirals?.addAll(items)
            val tab = TextView(context).apply {
                text = name
                isClickable = true
                setOnClickListener(this@SpiralListViewLayout)
                tag = name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setPadding(12.toPx(), 0, 12.toPx(), 0)
            }
            groupTabContainer?.addView(tab)
            // A topicId of 0 or less disables matching. Otherwise the last group whose first item
            // has that topicId is the one picked.
            if (topicId > 0 && items.isNotEmpty() && topicId == items.first().topicId) {
                initialTabName = name
            }
        }
        adapter.setResourceType(mResourceType)
        adapter.setData(allSpirals ?: emptyList())
        // Resets the list to position 0 before any delayed scroll, because those scrolls are
        // computed relative to the current offset.
        recyclerView.scrollToPosition(0)

        // A matched topic jumps to its group with syncing off. Otherwise the Original tab is
        // highlighted and the previously selected item is scrolled back into view.
        if (initialTabName != "Original") {
            syncScrollEnabled = false
            highlightGroupTab(initialTabName)
            scrollToSpiralDelayed(initialTabName)
        } else {
            highlightGroupTab("Original")
            selectSpiralDelayed()
        }
    }

    /**
     * Confirm launches the named package and then calls closeMenu. Close and dismiss call
     * closeMenu as well.
     */
    fun showUpgradeDialog(context: Context) {
        NotSupportDialog(context)
            .apply {
                setListener(object : NotSupportDialog.Listener {
                    override fun onConfirm() {
                        AppLauncher.launchApp(context, "com.solvidor.xprojects")
                        closeMenu?.invoke()
                    }

                    override fun onClose() {
                        closeMenu?.invoke()
                    }
                })
                setOnDismissListener {
                    closeMenu?.invoke()
                }
            }.apply {
                DialogHelper.applyStyle(this)
                setDescText(R.string.akx)
            }
    }

    /**
     * Replays the click that was held back for payment. It goes through the same checks again, so
     * an item that is still locked requests payment again.
     */
    fun retryPendingClick() {
        if (clickedView != null && pendingItem != null) {
            onItemClick(clickedView!!, pendingItem!!)
        }
    }

    /**
     * Estimates item width as 64 dp for SPIRAL and 72 dp for other types, and returns target minus
     * current offset. For example, at density 3 with a spiral at index 5 and a current offset of
     * 300 px, the result is 5 × 192 − 300 = 660 px.
     */
    fun getScrollOffsetFor(itemIndex: Int): Int {
        // 估算每个item的宽度
        val itemWidth = if (mResourceType == ResourceType.SPIRAL) dpToPx(context, 64f) else dpToPx(context, 72f)
        return (itemIndex * itemWidth).toInt() - (recyclerView.computeHorizontalScrollOffset())
    }

    /**
     * Both are set only by the payment branch of onItemClick and cleared on a normal click.
     */
    private var clickedView: View? = null
    private var pendingItem: AgeItem? = null

    /**
     * Gallery items go to the gallery listener. A locked effect that EffectLock says needs payment
     * is held for retry, but only when a pay listener is set. Every other item is highlighted and
     * either selected at once or downloaded first.
     */
    fun onItemClick(itemView: View, item: AgeItem) {
        if ("Gallery" == item.category) {
            maskGalleryClickListener?.onClick(itemView)
        } else if (payAdvanceMaterialClickListener != null && item.stickerType == StickerType.EFFECTS && !item.isUnlocked && EffectLock.needsPay(item.id)) {
            pendingItem = item
            clickedView = itemView
            payAdvanceMaterialClickListener?.requestPay(item.id, this@SpiralListViewLayout)
        } else {
            pendingItem = null
            clickedView = null
            lastClickedHashCode = item.id.hashCode()
            highlightGroupTab(item.spiralName)
            if (item.downloaded) {
                // 校验本地文件，之后重新判断下载状态
                item.verifyFileMd5()
            }
            // This is a separate if rather than an else, so an item that fails the check above
            // falls through into the download path.
            if (!item.downloaded) {
                SpiralCache.download(context, item, object : SpiralDownloadListener() {

                    override fun onStart(task: BaseDownloadTask) {
                        // Sets startTime on the listener object before reporting the start event.
                        startTime = System.currentTimeMillis()
                        reportEvent("photo_edit_page")
                        downloadItem?.setProgress(0)
                        adapter.notifyDataSetChanged()
                    }

                    override fun onProgress(progress: Int) {
                        downloadItem?.setProgress(progress)
                        adapter.notifyDataSetChanged()
                    }

                    override fun onError(task: BaseDownloadTask) {
                        super.onError(task)
                        downloadItem?.setProgress(-1)
                        adapter.notifyDataSetChanged()
                        ToastHelper.showToast(context, context.getString(R.string.ame))
                    }

                    override fun onComplete() {
                        downloadItem?.setProgress(-1)
                        adapter.notifyDataSetChanged()
                        ToastHelper.showToast(context, context.getString(R.string.ame))
                    }

                    // The config's changeColor flag sets the reserved state. A config version
                    // above 1 shows the upgrade dialog, deletes the config and both images, and
                    // stops without selecting. A config that cannot be parsed is ignored and
                    // processing continues.
                    override fun onFilesReady(configFile: File, backImg: File, frontImg: File) {
                        val spiral = downloadItem ?: return
                        spiral.setProgress(-1)
                        var hasAccessRight = true
                        if (configFile.exists()) {
                            try {
                                val json = JSONObject(configFile.readText(Charset.defaultCharset()))
                                spiral.setReserved(json.optInt("changeColor") == 1)
                                val version = json.optInt("version")
                                if (version > 1) {
                                    showUpgradeDialog(context)
                                    configFile.delete()
                                    if (backImg.exists()) backImg.delete()
                                    if (frontImg.exists()) frontImg.delete()
                                    return
                                }
                            } catch (e: Exception) {
                            }
                        }
                        // When the images are not valid, the images are deleted, a toast is shown,
                        // and no selection happens.
                        if (!spiral.hasValidImages()) {
                            if (backImg.exists()) backImg.delete()
                            if (frontImg.exists()) frontImg.delete()
                            hasAccessRight = false
                        }
                        if (!hasAccessRight) {
                            ToastHelper.showToast(context, R.string.ame)
                            return
                        }
                        spiral.setImagesPresent(backImg.exists() || frontImg.exists())
                        // Selects only if this item is still the last one clicked; the same check
                        // appears in onSuccess.
                        if (spiral.id.hashCode() == lastClickedHashCode) {
                            adapter.selectedId = spiral.id.hashCode()
                            onSpiralClick?.invoke(spiral)
                            selectedSpiralId = item.id
                        }
                    }

                    override fun onSuccess(task: BaseDownloadTask) {
                        val filePath = task.targetFilePath
                        // Only effect and mask items are handled here. For them the downloaded
                        // target file itself is treated as the config file, and a null path
                        // becomes an empty path.
                        if (downloadItem?.stickerType == StickerType.EFFECTS || downloadItem?.stickerType == StickerType.MASK) {
                            val configFile = File(filePath ?: "")
                            val spiral = downloadItem ?: return
                            spiral.setProgress(-1)
                            if (!spiral.hasValidImages()) {
                                if (configFile.exists()) configFile.delete()
                                ToastHelper.showToast(context, R.string.ame)
                                return
                            }
                            spiral.setImagesPresent(configFile.exists())
                            spiral.setFilePath(filePath ?: "")
                            if (spiral.id.hashCode() == lastClickedHashCode) {
                                adapter.selectedId = spiral.id.hashCode()
                                onSpiralClick?.invoke(spiral)
                            }
                        }
                    }
                })
            } else {
                // Already downloaded: the item is selected immediately, with the reserved flag
                // re-read from config.json in the archive's extract folder. A missing or
                // unparsable file leaves the flag as it was.
                adapter.selectedId = item.id.hashCode()
                selectedSpiralId = item.id
                val configFile = File(SpiralCache.getExtractPath(item.archiveName), "config.json")
                if (configFile.exists()) {
                    try {
                        val json = JSONObject(configFile.readText(Charset.defaultCharset()))
                        item.setReserved(json.optInt("changeColor") == 1)
                    } catch (e: Exception) {
                    }
                }
                onSpiralClick?.invoke(item)
            }
        }
    }

    fun loadData(exceptionLayout: ExceptionLayout, topicId: Int) {
        // Reuses the existing scope so that reset can cancel every load started since the last
        // reset.
        val scope = this@SpiralListViewLayout.scope ?: MainScope().also {
            this@SpiralListViewLayout.scope = it
        }
        // Shows LOADING, loads on the IO dispatcher, then shows EMPTY for no groups or DATA before
        // populating. Only LoadException is turned into the ERROR state.
        scope.launch {
            exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING)
            try {
                val groups = withContext(Dispatchers.IO) {
                    SpiralCache.loadGroups(mResourceType)
                }
                if (groups.isEmpty()) {
                    exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY)
                } else { // 显示数据
                    exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.DATA)
                    populateGroups(groups, topicId)
                }
            } catch (e: LoadException) {
                exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.ERROR)
            }
        }
    }

    /**
     * Tab click: the tag is the group name set in populateGroups, and it is used both to highlight
     * the tab and to find the first matching item.
     */
    override fun onClick(v: View) {
        syncScrollEnabled = false
        val tabName = v.tag as String
        highlightGroupTab(tabName)
        scrollToSpiralDelayed(tabName)
    }

    fun setLineVisible(visible: Boolean) {
        line?.visibility = if (visible) VISIBLE else GONE
    }

    fun setMaskGalleryClickListener(listener: OnClickListener?) {
        maskGalleryClickListener = listener
    }

    fun setPayAdvanceMaterialClickListener(listener: MaterialPayListener?) {
        payAdvanceMaterialClickListener = listener
    }

    /**
     * A null or empty id puts a fixed value into adapter.selectedId and clears the stored id,
     * without scrolling. Otherwise the id's hash is selected and a delayed scroll is posted; it
     * runs after selectedSpiralId is assigned below, so it sees the new id.
     */
    fun setSpiralSelectId(id: String?) {
        if (id.isNullOrEmpty()) {
            adapter.selectedId = 2129788203
            selectedSpiralId = null
        } else {
            adapter.selectedId = id.hashCode()
            selectSpiralDelayed()
            selectedSpiralId = id
        }
    }

    /**
     * Also updates selectedIndex to the matching tab. A name with no tab leaves selectedIndex
     * unchanged and colours every tab as unselected. The cast assumes every child is a TextView,
     * which is what populateGroups adds.
     */
    fun highlightGroupTab(name: String) {
        val container = groupTabContainer ?: return
        for (i in 0 until container.childCount) {
            val tab = container.getChildAt(i).tag.toString()
            val tv = container.getChildAt(i) as TextView
            if (tab == name) {
                selectedIndex = i
                tv.setTextColor(ContextCompat.getColor(context, R.color.gp))
            } else {
                tv.setTextColor(ContextCompat.getColor(context, R.color.h0))
            }
        }
    }
}
