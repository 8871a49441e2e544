/*
 * Shows a horizontal strip of group tabs above a horizontal list of watermarks, and keeps the two
 * in step. onResume loads the grouped watermarks off the main thread. populate then flattens them
 * into one list in group order, builds one tab per group key and hands the list to the adapter.
 * Scrolling the list highlights the tab of the first visible item, while tapping a tab or calling
 * selectTab scrolls the list to that group. The syncOnScroll flag mutes the list-to-tab sync
 * during those programmatic scrolls until the user drags or the list stops.
 */
package renriria

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvidor.xprojects.R

import app.main.core.ui.edit.watermark.list.FontNameHelper
import com.filter.camera.lite.cutout.ui.watermark.Watermark
import app.main.core.ui.edit.watermark.list.WatermarkAdapter
import com.filter.camera.lite.cutout.ui.watermark.WatermarkType
import com.filter.camera.util.DensityUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatermarkListView : LinearLayout, View.OnClickListener {

    /**
     * Flattened list of every loaded watermark in tab order; RecyclerView positions index into it,
     * so it must match the data handed to the adapter in populate.
     */
    private var watermarks: MutableList<Watermark>? = null
    /**
     * Maps each group key to its watermarks as loaded; onClick uses it to find the first watermark
     * of a tapped tab.
     */
    private var groupedWatermarks: Map<String, MutableList<Watermark>>? = null
    /**
     * When false, onScrolled leaves the tabs alone; selectTab clears it and the scroll listener
     * sets it back on drag or idle.
     */
    private var syncOnScroll = true
    var onWatermarkClick: ((Watermark) -> Unit)? = null
    /**
     * Padding of 14dp before the first item and after the last; scrollToIndex also adds it when
     * scrolling from position 0.
     */
    private val edgeMargin: Float = DensityUtil.dpToPx(context, 14f)

    private var recyclerView: RecyclerView? = null
    private var adapter: WatermarkAdapter? = null
    private var tabContainer: LinearLayout? = null
    private var scrollView: HorizontalScrollView? = null
    /**
     * Tag of the highlighted tab, written only by updateTabColors; scrollTabIntoView does nothing
     * when the target group already matches it.
     */
    private var selectedTag: String? = null
    /**
     * Created lazily by onResume and reused on later calls.
     */
    private var scope: kotlinx.coroutines.CoroutineScope? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.ur, this)

        tabContainer = findViewById(R.id.u4)
        (tabContainer?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
        }
        findViewById<View>(R.id.line).visibility = View.GONE

        scrollView = findViewById(R.id.aru)
        recyclerView = findViewById<RecyclerView>(R.id.amt).apply {
            (this.layoutParams as? LinearLayout.LayoutParams)?.apply {
                leftMargin = 0
                rightMargin = 0
            }
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The guard keeps the decoration from being added twice to the same RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val position = parent.getChildAdapterPosition(view)
                        // With a single item only the first branch runs, so that item gets a left
                        // margin but no right one.
                        when {
                            position == 0 -> outRect.left = edgeMargin.toInt()
                            parent.adapter != null && position + 1 == parent.adapter?.itemCount -> outRect.right = edgeMargin.toInt()
                        }
                    }
                })
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> syncOnScroll = true
                        RecyclerView.SCROLL_STATE_IDLE -> syncOnScroll = true
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Skips syncing while a scroll started by selectTab is running.
                    if (!syncOnScroll) return
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val position = layoutManager.findFirstVisibleItemPosition()
                    // An empty list or NO_POSITION (-1) gives null from getOrNull and ends here.
                    val key = watermarks?.getOrNull(position)?.key() ?: return
                    scrollTabIntoView(key)
                }
            })
        }

        adapter = WatermarkAdapter().apply {
            setItemClickListener { _, position ->
                getData(position)?.let { handleWatermarkClick(it) }
            }
        }
        recyclerView?.adapter = adapter
    }

    override fun onClick(v: View) {
        val type = v.tag as? String ?: return
        // Jumps to the first watermark of the tapped group; an unknown tag or an empty group gives
        // null, which selectTab treats as scrolling to the start.
        val clicked = groupedWatermarks?.get(type)?.firstOrNull()?.key()
        selectTab(clicked)
    }

    fun selectTab(key: String?) {
        // Mutes list-to-tab sync so the scroll below does not overwrite the tab highlighted here.
        syncOnScroll = false
        scrollTabIntoView(key)
        if (key.isNullOrBlank()) {
            recyclerView?.scrollToPosition(0)
        } else {
            // indexOfLast picks the last match if keys repeat; a missing key falls back to
            // position 0.
            val index = watermarks?.indexOfLast { it.key() == key } ?: -1
            scrollToIndex(if (index == -1) 0 else index)
        }
    }

    private fun handleWatermarkClick(watermark: Watermark) {
        val key = watermark.key()
        // Tapping the already selected item does nothing, not even the callback.
        if (key == adapter?.selectedKey()) return

        scrollTabIntoView(key)
        // The listener hears every new tap, including ones rejected by the checks below, which
        // only decide whether the adapter selection moves.
        onWatermarkClick?.invoke(watermark)

        if (watermark.key() == "add") return
        if (FontNameHelper.isLocked(watermark)) return
        if ((watermark.dataType == WatermarkType.NAME || watermark.dataType == WatermarkType.SOCIAL) && FontNameHelper.resolveName(key).isBlank()) return
        adapter?.select(key)
    }

    // Highlights the tab of the watermark's group and scrolls the tab strip to it
    private fun scrollTabIntoView(key: String?) {
        val childCount = tabContainer?.childCount ?: return
        val watermark = if (key.isNullOrBlank()) watermarks?.firstOrNull() else watermarks?.firstOrNull { it.key() == key }
        watermark ?: return
        if (selectedTag == watermark.groupName()) return

        // The tab position is the type's enum ordinal, so tabs must be in the same order as the
        // WatermarkType constants for the right one to light up.
        val index = watermark.dataType.ordinal
        if (index < 0 || index >= childCount) return

        val tag = tabContainer?.getChildAt(index)?.tag.toString()
        updateTabColors(tag)
        // The offset is the summed width of the tabs before it; e.g. tabs 60px and 80px wide put
        // index 2 at scrollX 140.
        val scrollX = (0 until index).sumOf { tabContainer?.getChildAt(it)?.width ?: 0 }
        scrollView?.scrollTo(scrollX, 0)
    }

    private fun updateTabColors(tag: String) {
        val container = tabContainer ?: return
        for (i in 0 until container.childCount) {
            val childTag = container.getChildAt(i).tag.toString()
            (container.getChildAt(i) as TextView).setTextColor(
                if (childTag == tag) {
                    // Only a match updates selectedTag; if no tab matches, the old value stays.
                    selectedTag = childTag
                    ContextCompat.getColor(context, R.color.gp)
                } else {
                    ContextCompat.getColor(context, R.color.h0)
                }
            )
        }
    }

    fun onResume(key: String?) {
        if (scope == null) {
            scope = MainScope()
        }
        // MainScope runs on the main thread, so populate touches views there after the IO load
        // returns.
        scope!!.launch {
            val grouped = withContext(Dispatchers.IO) {
                FontNameHelper.loadGroupedWatermarks()
            }
            populate(grouped, key)
        }
    }

    private fun populate(grouped: Map<String, MutableList<Watermark>>, key: String?) {
        groupedWatermarks = grouped
        // Rebuilt from scratch on every load so positions line up with the new adapter data.
        watermarks = arrayListOf()
        tabContainer?.removeAllViews()
        val tabPadding = DensityUtil.dpToPx(context, 14f).toInt()
        val tabMargin = DensityUtil.dpToPx(context, 10f).toInt()
        for (type in groupedWatermarks.orEmpty().keys) {
            watermarks?.addAll(grouped[type] ?: return)
            tabContainer?.addView(TextView(context).apply {
                text = type
                isClickable = true
                setOnClickListener(this@WatermarkListView)
                // The tag carries the group key that onClick reads back.
                tag = type
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setPadding(tabPadding, 0, tabMargin, 0)
            })
        }
        if (key.isNullOrBlank()) {
            adapter?.select(null)
        }
        adapter?.setData(watermarks ?: emptyList())
        adapter?.select(key)
        // Recolors the new tabs from the tag kept across reloads, before the delayed selectTab
        // sets the current one.
        updateTabColors(selectedTag ?: "")
        // Posted 100 ms later on the view's queue, so the tab and list scroll run after the new
        // views have been added.
        postDelayed({
            selectTab(adapter?.selectedKey())
        }, 100)
    }

    // The scroll distance is estimated from the fixed item widths of each watermark type
    private fun scrollToIndex(index: Int) {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
        // Targets at or before the first visible item need no estimate; smoothScrollToPosition
        // brings them in.
        if (index <= firstVisible) {
            recyclerView?.smoothScrollToPosition(index)
            return
        }

        val customWidth = DensityUtil.dpToPx(context, 72f)
        val standardWidth = DensityUtil.dpToPx(context, 148f)
        var distance = 0f
        // When the first visible item is fully shown, its own width is counted too, plus the edge
        // margin at position 0. E.g. from 0 to index 3, with one CUSTOM_IMAGE item and then two
        // standard ones, the distance is 14 + 72 + 148 + 148 = 382dp.
        if (layoutManager != null && firstVisible == layoutManager.findFirstCompletelyVisibleItemPosition()) {
            if (firstVisible == 0) {
                distance += edgeMargin
            }
            for (itemIndex in firstVisible until index) {
                val watermark = watermarks?.getOrNull(itemIndex) ?: continue
                distance += if (watermark.dataType == WatermarkType.CUSTOM_IMAGE) customWidth else standardWidth
            }
        } else {
            // Otherwise the first item is cut off at the left, so only its part up to its right
            // edge is counted, then the full widths of the items after it.
            distance = layoutManager?.findViewByPosition(firstVisible)?.right?.toFloat() ?: 0f
            for (itemIndex in (firstVisible + 1) until index) {
                val watermark = watermarks?.getOrNull(itemIndex) ?: continue
                distance += if (watermark.dataType == WatermarkType.CUSTOM_IMAGE) customWidth else standardWidth
            }
        }

        // The float estimate is truncated to whole pixels for smoothScrollBy.
        recyclerView?.smoothScrollBy(distance.toInt(), 0)
    }
}
