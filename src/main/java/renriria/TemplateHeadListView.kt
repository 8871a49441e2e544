/*
 * Shows one category's template stickers in a horizontal list and lets the user pick one. initData
 * loads a page from TemplateRepository off the main thread, keeps only items with stickerType 4
 * and gives them to TemplateAdapter. While it loads, ExceptionLayout shows loading, then error or
 * data. A tap passes the chosen template to the listener once several checks pass. The selection
 * lives in selectedId, and refreshSelection highlights and scrolls to it. All loads run in a
 * MainScope that is cancelled and set to null when the view is detached.
 */
package renriria

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import sdk.core.common.network.api.LoadException
import app.photo.cutout.editor.repository.template.remote.TemplateRepository
import app.photo.cutout.editor.ui.template.head.adapter.TemplateAdapter
import app.main.core.editor.ui.panel.template.listener.TemplateSelectListener
import app.photo.cutout.editor.util.DensityUtils
import app.photo.cutout.editor.util.NetworkUtils
import app.resource.sticker.storage.file.path.StickerFiles
import com.solvidor.xprojects.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import renriria.ExceptionLayout.LayoutState
import renriria.ExceptionLayout.OnReloadClickListener

class TemplateHeadListView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), OnReloadClickListener {

    private val tag: String = "TemplateHeadListView"

    private val debug: Boolean = false

    private var recyclerView: RecyclerView? = null

    private val mAdapter: TemplateAdapter by lazy {
        // The tap returns with no effect when there is no listener, no network, no template at
        // that position, or the template is already selected. selectedId is not changed here; only
        // initData and setSelectTemplate change it.
        TemplateAdapter(context) click@{ position ->
            onTemplateHandleListener ?: return@click
            if (!NetworkUtils.isConnected()) return@click
            val template = templateList?.getOrNull(position) ?: return@click
            if (template.id == selectedId) return@click
            if (!template.isUnlocked)
                template.localPath = StickerFiles.localPath(template.id)

            onTemplateHandleListener!!.onTemplateSelected(template)
        }
    }
    private var templateList: List<Sticker>? = null

    private var stateView: ExceptionLayout? = null

    private var onTemplateHandleListener: TemplateSelectListener? = null

    private var categoryId = 0L

    private var selectedId: String? = null

    /**
     * After a detach this is null, so initData still records the category but starts no load.
     */
    private var scope: CoroutineScope? = MainScope()

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.a2q, this)
        recyclerView = findViewById(R.id.ams)
        stateView = findViewById(R.id.of)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@TemplateHeadListView.context, RecyclerView.HORIZONTAL, false)
            adapter = this@TemplateHeadListView.mAdapter
            addOnScrollListener(ScrollTrackListener())
        }
        stateView?.setReloadOnclickListener(this)
    }

    /**
     * Clearing categoryId first lets the equality guard in initData pass, and the current
     * selectedId is reused.
     */
    override fun onReloadClick() {
        val id = categoryId
        categoryId = 0L
        initData(id, selectedId)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.cancel()
        scope = null
    }

    fun initData(categoryId: Long, selectId: String? = null) {
        if (debug) {
            Log.d(tag, "initData:categoryId = $categoryId , selectedId = $selectId")
        }
        // A call for the current category is ignored, even one that brings a different selectId.
        if (this.categoryId == categoryId) return
        selectedId = selectId
        // Stored before the load starts, so repeats for this category are skipped even while it is
        // loading or after it fails. onReloadClick clears it first, so a reload loads again.
        this.categoryId = categoryId
        scope?.launch(Dispatchers.Main) {
            stateView?.setLayoutState(LayoutState.LOADING)
            try {
                val resData = withContext(Dispatchers.IO) {
                    // This reads the field, not the parameter. The launch is dispatched, so a
                    // later initData call made before the coroutine runs changes which category is
                    // loaded.
                    TemplateRepository.loadPage(this@TemplateHeadListView.categoryId)
                }
                if (!resData.isSuccess) {
                    stateView?.setLayoutState(LayoutState.ERROR)
                    return@launch
                }

                if (debug) {
                    Log.d(tag, "initData:resData = ${resData.items}")
                }

                stateView?.setLayoutState(LayoutState.DATA)
                // Adapter positions index into this filtered list, which the click handler and
                // refreshSelection also use.
                val list = resData.items.filter { it.stickerType == 4 }
                if (debug) {
                    Log.d(tag, "initData:list = $list")
                }
                templateList = list
                if (debug) {
                    Log.d(tag, "initData:mTemplateList = $templateList")
                }

                mAdapter.setTemplates(list)
                // Without a selectId argument the list shows with no item highlighted.
                selectId ?: return@launch
                refreshSelection()
            } catch (e: LoadException) {
                stateView?.setLayoutState(LayoutState.ERROR)
            }
        }
    }

    fun setOnTemplateHandleListener(listener: TemplateSelectListener?) {
        onTemplateHandleListener = listener
    }

    fun setSelectTemplate(id: String) {
        selectedId = id
        refreshSelection()
    }

    private fun refreshSelection() {
        // Returns silently if nothing is selected, the list has not loaded yet, or the id is not
        // in it.
        val selectId = selectedId ?: return
        val list = templateList ?: return
        val index = list.indexOfFirst { it.id == selectId }
        if (debug) {
            Log.d(tag, "setCurrentTemplateSelect:index = $index")
        }
        if (index < 0) return
        mAdapter.selectPosition(index)
        val targetDistance = distanceToPosition(index)
        // The distance is measured now, from the current offset, but the scroll starts 200 ms
        // later.
        postDelayed({ scrollRecyclerBy(targetDistance) }, 200)
    }

    /**
     * This assumes every item is 72 dp wide. For example, at density 2 the width is 144 px, so
     * position 5 targets 720. With the current offset at 300 it returns 420, which brings that
     * item's left edge to the start of the list.
     */
    private fun distanceToPosition(position: Int): Int {
        // 一个模板的item宽度
        val itemWidth = DensityUtils.dpToPx(context, 72f)
        val targetScrollY = (position * itemWidth).toInt()
        val currentScrollY = recyclerView?.computeHorizontalScrollOffset() ?: 0
        if (debug) {
            Log.d(
                tag,
                "calculateCurrentDistanceToPosition:" + "itemWidth = $itemWidth , currentScrollY = $targetScrollY , targetScrollY = $currentScrollY"
            )
        }

        return targetScrollY - currentScrollY
    }

    private fun scrollRecyclerBy(targetDistance: Int) {
        // Only horizontal. When the smooth scroll ends, the list becomes idle, and
        // ScrollTrackListener reports an event.
        recyclerView?.smoothScrollBy(targetDistance, 0)
    }
}
