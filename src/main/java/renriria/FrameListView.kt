/*
 * Shows frames as a horizontal list under a row of group-name tabs, and keeps the tab strip and
 * the frame list in step in both directions. loadFrames fetches the grouped frames off the main
 * thread. showFrames then flattens them into `frames` in FrameManager.frameNames order and builds
 * one tab per group. Tapping a tab scrolls the list to that group's first frame, and scrolling the
 * list highlights and scrolls the tab strip. Picking a frame goes through applyFrame, which
 * downloads the frame if needed, reads its config.json and reports it through onFrameClick.
 * allowScrollByClickEvent stops list scroll events from moving the tabs while a scroll started by
 * a tab or a preselection is running.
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

import app.common.ext.dp
import com.liulishuo.filedownloader.BaseDownloadTask
import app.core.common.util.view.DialogUtils
import app.core.common.toast.ToastHelper as ToastUtils
import soldenor.oflfjased.deassof.mimerel.guide.NotSupportDialog
import app.editor.core.common.store.resource.frame.PhotoFrame as Frame
import app.editor.core.common.store.resource.frame.FrameAdapter
import app.editor.core.common.store.resource.frame.FrameDownloadListener as FrameInstallCallback
import app.editor.core.common.store.resource.frame.FrameManager
import sdk.core.common.network.api.LoadException
import soldenor.oflfjased.deassof.mimerel.gameplay.AppLauncher
import app.main.base.common.BannerAdapter2.StatEvents
import app.framework.core.util.display.ScreenUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

import java.io.File
import java.nio.charset.Charset

/**
 * Every tab TextView made by createGroup uses this view as its click listener, so onClick only
 * ever receives tabs.
 */
class FrameListView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), View.OnClickListener {

    /**
     * Created lazily by loadFrames, then cancelled and nulled by release, so a later loadFrames
     * starts a fresh scope.
     */
    private var scope: CoroutineScope? = null

    private var listTop: LinearLayout? = null
    private var scrollTop: HorizontalScrollView? = null
    private var listView: RecyclerView? = null
    private var listAdapter: FrameAdapter? = null
    /**
     * Flat list in tab order, handed to the adapter, so a RecyclerView position indexes straight
     * into it.
     */
    private var frames: MutableList<Frame>? = null
    /**
     * findTabIndex counts groups in this map's iteration order, so its index names the right tab
     * only when that order matches frameNames.
     */
    private var groups: Map<String, List<Frame>>? = null

    /**
     * The frame the user last asked for; the download callback compares against it so a late
     * download does not override a newer choice.
     */
    private var selectedId = 0
    private var selectedBottom: Int? = null

    /**
     * Called with a frame only after its files exist and its config.json has been read.
     */
    var onFrameClick: ((Frame) -> Unit)? = null
    var closeMenu: (() -> Unit)? = null


    init {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.uq, this)
        listTop = findViewById(R.id.u4)
        scrollTop = findViewById(R.id.aru)

        // The `!!` requires the inflated layout to contain this RecyclerView.
        listView = findViewById<RecyclerView>(R.id.amb)!!.apply {
            val layoutManager =  CustomLayoutManager(context).apply {
                setAutoMeasureEnabled(true)
            }
            setLayoutManager(layoutManager)

            // Guard keeps the 6dp edge decoration from being added more than once.
            if (itemDecorationCount == 0) {
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // First item gets 6dp on the left, last gets 6dp on the right; with
                        // itemCount 10 the last is position 9, and a single item matches the first
                        // branch only.
                        val position = parent.getChildAdapterPosition(view)
                        when (position) {
                            0 -> {
                                outRect.left = ScreenUtils.dp2px(parent.context, 6f).toInt()
                            }
                            (parent.adapter?.itemCount)?.minus(1) -> {
                                outRect.right = ScreenUtils.dp2px(parent.context, 6f).toInt()
                            }
                            else -> {

                            } // It's going to be in the middle, no need for paddings.
                        }
                    }
                })
            }


            listAdapter = FrameAdapter()
            // Logs "origin" for position 0 and the frame id otherwise, then selects the frame
            // through applyFrame.
            listAdapter?.setItemClickListener { view, position ->
                val data = listAdapter?.getData(position)
                if (data != null) {
                    StatEvents.logEvent(
                        "photo_edit_function", category = "frame", action = "frame",
                        target = if (position==0) "origin" else data.frameId.toString()
                    )

                    applyFrame(data)
                }
            }

            setAdapter(listAdapter)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // A user drag, or the list coming to rest after a programmatic smooth scroll,
                    // hands tab control back to list scrolling.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                        allowScrollByClickEvent = true
                    }

                }


                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // Returns -1 when nothing is visible; getOrNull then yields null and
                        // findTabIndex falls back to tab 0.
                        val pos = layoutManager.findFirstVisibleItemPosition()
                        val frameId = frames?.getOrNull(pos)?.frameId

                        // 计算当前第一个可见item对应的分组的下标, group 的标签在整个HorizontalScrollView中的下标
                        val groupPosition = findTabIndex(frameId)

                        // 如果下标发生了变化，需要更新滚动条的位置
                        if (selectedTopGroup != groupPosition && allowScrollByClickEvent) {
                            // The tab strip moves only when the group changes, so scrolling within
                            // one group does not keep re-scrolling the tabs.
                            setGroupScrollToPosition(groupPosition)
                            selectedTopGroup = groupPosition
                        }
                    }


                }
            })
        }
    }

    /**
     * Index counts every group, empty ones included, to match one tab per group; an unknown or
     * null id gives 0.
     */
    private fun findTabIndex(frameId: Int?) : Int {
        var index = 0
        groups?.forEach {
            if (!it.value.isNullOrEmpty()) {
                it.value.forEach {
                    if (it.frameId == frameId) {
                        return index
                    }
                }
            }
            index++
        }
        return 0
    }

    /**
     * Index of the highlighted tab, written by highlightTab and by the scroll listener.
     */
    private var selectedTopGroup : Int = 0

    /**
     * False while a tab click or preselection is scrolling the list; reset on drag or idle.
     */
    private var allowScrollByClickEvent = true

    /**
     * 加载Frame数据
     */
    fun loadFrames(exceptionLayout: ExceptionLayout, selectedGroupId: Int) {
        if (scope == null) {
            scope = MainScope()
        }

        // 加载数据
        scope?.launch {
            // Set on the main thread before the IO work starts.
            exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING)

            try {
                // Only LoadException is caught and shown as ERROR; the load itself runs on
                // Dispatchers.IO.
                val configs = withContext(Dispatchers.IO) { FrameManager.INSTANCE.loadFrames() }
                if (configs.isEmpty()) {
                    exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY)
                } else {
                    exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.DATA)
                    showFrames(configs, selectedGroupId)
                }
            } catch (e: LoadException) {
                exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.ERROR)
            }
        }
    }


    /**
     * 显示Frame数据
     */
    private fun showFrames(configs: Map<String, List<Frame>>, selectedGroupId: Int) {
        // Rebuilt from scratch on each call so repeated loads do not duplicate tabs or frames.
        this.frames = mutableListOf()
        this.listTop?.removeAllViews()

        this.groups = configs

        var selectedGroup = "Original"
        var selectedFrame: Frame? = null
        for (groupName in FrameManager.INSTANCE.frameNames) {

            val groupFrames = configs[groupName] ?: return
            this.frames?.addAll(groupFrames)

            listTop?.addView(createGroup(groupName))

            // A group is preselected when its first frame's groupId equals selectedGroupId; zero
            // or negative ids never match, and a later match overwrites an earlier one.
            if (selectedGroupId > 0 && !groupFrames.isNullOrEmpty() &&
                selectedGroupId == groupFrames[0].groupId) {
                selectedFrame = groupFrames[0]
                selectedGroup = groupName
            }
        }

        listAdapter?.setData(frames ?: listOf())

        // Tab following is turned off first so the programmatic scroll does not re-highlight tabs
        // on the way; the group's first frame is then applied.
        if (selectedGroup != "Original" && selectedFrame != null) {
            allowScrollByClickEvent = false
            highlightTab(selectedGroup)
            scrollToTab(selectedGroup)
            applyFrame(selectedFrame)
        } else {
            highlightTab("Original")
            listView?.scrollToPosition(0)
        }
    }

    /**
     * The tag holds the group name, which onClick and highlightTab read back.
     */
    private fun createGroup(value: String?): View {
        return TextView(context).apply {
            text = value
            isClickable = true
            setOnClickListener(this@FrameListView)
            tag = value
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setPadding(12.dp(), 0, 12.dp(), 0)
        }
    }


    /**
     * 释放资源
     */
    fun release() {
        this.listAdapter?.setSelectedId(1500000)
        this.frames?.clear()
        // Cancelling the scope stops a pending load from touching the views after release.
        this.scope?.cancel()
        this.scope = null
    }

    override fun onClick(v: View) {
        // Disabled before scrolling so the resulting list scroll does not pull the tab highlight
        // back.
        allowScrollByClickEvent = false
        val tag = v.tag as String
        highlightTab(tag)
        scrollToTab(tag)
    }

    /**
     * Posted with a 100 ms delay and computed as a delta from the current offset at that moment.
     */
    fun scrollToTab(frameName: String) {
        // 由于滚动列表条的下标都是按照序列来的，所以这里要获取当前tag的滚动条的下标
        // 然后根据这个下标去滚动RecyclerView
        postDelayed({
            val index = scrollOffsetFor(findFrameIndex(frameName))
            listView?.smoothScrollBy(index, 0)
        }, 100)
    }

    /**
     * The first frame whose name equals the tab's group name, i.e. that group's first entry; 0 if
     * none.
     */
    private fun findFrameIndex(tag: String): Int {
        return frames?.let {
            it.withIndex().firstOrNull { frame -> tag == frame.value.name}?.index ?: 0
        } ?: return 0
    }

    // 需要计算当前滑动位置 和 目标位置的偏移量
    private fun scrollOffsetFor(targetPosition: Int): Int {
        // Assumes every item is 64dp wide: target 5 at density 2 gives 640px, and with a current
        // offset of 200 the list scrolls by 440; a negative result scrolls left.
        return (targetPosition * ScreenUtils.dp2px(context, 64f)).toInt() - (listView?.computeHorizontalScrollOffset() ?: 0)
    }

    private fun applyFrame(frame: Frame) {
        // Recorded before any download starts so onFilesReady can tell whether this frame is still
        // the one wanted.
        this.selectedId = frame.frameId

        val selectedTab = frame.name
        highlightTab(selectedTab)

        if (!frame.isAlreadyDownload) {
            FrameManager.INSTANCE.downloadFrame(context, frame, object : FrameInstallCallback() {

                override fun onStart(task: BaseDownloadTask) {
                    startTime = System.currentTimeMillis()
                    reportEvent("photo_edit_page")
                    this.frame?.downloadProgress = 0
                    listAdapter?.notifyDataSetChanged()
                }

                override fun onProgress(progress: Int) {
                    this.frame?.downloadProgress = progress
                    listAdapter?.notifyDataSetChanged()
                }

                override fun onComplete() {
                    // -1 is written on each way a download ends: complete, error and files ready.
                    this.frame?.downloadProgress = -1
                    listAdapter?.notifyDataSetChanged()
                    ToastUtils.showToast(context, context.getString(R.string.ame))
                }

                override fun onError(task: BaseDownloadTask) {
                    super.onError(task)
                    this.frame?.downloadProgress = -1
                    listAdapter?.notifyDataSetChanged()
                    ToastUtils.showToast(context, context.getString(R.string.ame))
                }

                override fun onFilesReady(configFile: File, frameFile: File) {
                    // Works on the callback's own frame; nothing happens if it is absent.
                    val current = this.frame ?: return
                    current.downloadProgress = -1

                    if (configFile.exists()) {
                        try {
                            val text = configFile.readText(Charset.defaultCharset())
                            val config = JSONObject(text)

                            val frameType = config.optInt("type")
                            val version = config.optInt("version")
                            // A version above 1 or an unsupported type shows the not-supported
                            // dialog and deletes both files; isAlreadyDownload stays false, so
                            // tapping again downloads again.
                            if (version > 1 || !FrameManager.INSTANCE.isTypeOne(frameType)) {
                                showMoreMenu(context)
                                configFile.delete()
                                if (frameFile.exists()) {
                                    frameFile.delete()
                                }
                                return
                            }

                            frame.type = frameType
                            parseIntArray(config.optJSONArray("borderSize"))?.let { current.borderSize = it}
                            parseIntArray(config.optJSONArray("cutPosition"))?.let { current.cutPosition = it}
                            parseIntArray(config.optJSONArray("tileSize"))?.let { current.tileSize = it}
                        } catch (e: Exception) {
                            // ignored
                        }
                    }

                    // A missing image or an invalid frame deletes what arrived and shows a toast
                    // instead of applying it.
                    if (!frameFile.exists() || !current.isValid) {
                        if (frameFile.exists()) frameFile.delete()
                        ToastUtils.showToast(context, R.string.ame)
                        return
                    }

                    current.isAlreadyDownload = frameFile.exists()
                    // Applied only if the user has not picked another frame while this one
                    // downloaded.
                    if (current.frameId == selectedId) {
                        listAdapter?.setSelectedId(current.frameId)
                        onFrameClick?.invoke(current)
                        selectedBottom = current.frameId
                    }
                }
            })
        } else {
            val frameId = frame.frameId
            // An already downloaded frame is selected at once and its config re-read from the
            // group's archive folder.
            listAdapter?.setSelectedId(frame.frameId)

            val configFile = File(FrameManager.INSTANCE.getFrameArchivePath(frame.groupName ?:""), "config.json")
            if (configFile.exists()) {
                try {
                    val text = configFile.readText(Charset.defaultCharset())
                    val config = JSONObject(text)
                    frame.type = config.optInt("type")
                    parseIntArray(config.optJSONArray("borderSize"))?.let { frame.borderSize = it}
                    parseIntArray(config.optJSONArray("cutPosition"))?.let { frame.cutPosition = it}
                    parseIntArray(config.optJSONArray("tileSize"))?.let { frame.tileSize = it}
                } catch (e: Exception) {
                    // ignored
                }
            }


            onFrameClick?.invoke(frame)
        }
    }

    /**
     * Non-numeric entries become 0, so [4,"x",2] gives [4,0,2]; an empty array gives an empty
     * IntArray rather than null.
     */
    private fun parseIntArray(array: JSONArray?): IntArray? {
        if (array == null) return null
        val result = IntArray(array.length())
        for (i in 0 until array.length()) {
            result[i] = array.optInt(i)
        }
        return result
    }


    /**
     * Each child must be a TextView; if no tag matches, every tab gets the normal colour and
     * selectedTopGroup is left unchanged.
     */
    fun highlightTab(selectedTab: String) {
        val list = listTop ?: return
        for (i in 0 until list.childCount) {
            val tag = list.getChildAt(i).tag.toString()
            val title = list.getChildAt(i) as TextView
            if (tag == selectedTab) {
                selectedTopGroup = i
                title.setTextColor(ContextCompat.getColor(context, R.color.gp))
            } else {
                title.setTextColor(ContextCompat.getColor(context, R.color.h0))
            }
        }
    }

    private fun setGroupScrollToPosition(position: Int) {
        if (position <0) return
        // Out-of-range positions are ignored rather than clamped.
        if (listTop?.childCount ?: 0 <= position) return

        val currentView = listTop?.getChildAt(position)
        highlightTab(currentView?.tag.toString())

        // Sums the widths of the preceding tabs so the target tab's left edge lands at the strip's
        // start: widths 80 and 100 scroll position 2 to 180.
        var scrollX = 0
        if (position > 0) {
            for (i in 0 until position) {
                scrollX += listTop?.getChildAt(i)?.width ?: 0
            }
        }
        scrollTop?.scrollTo(scrollX, 0)
    }


    /**
     * Confirm opens the store page for a fixed package through AppLauncher, and each exit path
     * invokes closeMenu.
     */
    private fun showMoreMenu(context: Context) {
        val dialog: NotSupportDialog = NotSupportDialog(context)
        dialog.setListener(object : NotSupportDialog.Listener {
            override fun onConfirm() {
                AppLauncher.openStore(context, "com.example.photoapp")
                closeMenu?.invoke()
            }

            override fun onClose() {
                closeMenu?.invoke()
            }
        })
        dialog.setOnDismissListener { closeMenu?.invoke() }
        DialogUtils.show(dialog)
        // The description text is set after the dialog is shown.
        dialog.setDescText(R.string.we)
    }
}
