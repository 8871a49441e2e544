/*
 * A horizontal watermark picker with a row of category tabs above a horizontal list of watermark
 * items. It keeps the tabs and the list in step in both directions. loadData reads the items by
 * category off the main thread, then bindData flattens them into one list for the adapter and
 * builds one tab per category. Tapping a tab or calling selectKey scrolls the list, while list
 * scrolling and selectItem update which tab is highlighted through scrollToKey. The scrollTracking
 * flag stops the list's own scroll callbacks from moving the tabs while a scroll started in code
 * is running.
 */
package renriria

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvidor.xprojects.R

import app.camera.base.watermark.data.model.entity.DataType
import app.main.core.ui.edit.watermark.list.FontNameHelper
import app.camera.base.watermark.data.model.entity.WatermarkItem
import app.camera.base.watermark.ui.adapter.WatermarkAdapter
import app.camera.base.util.DensityUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlinx.coroutines.Dispatchers

class WatermarkListLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {

    private var scrollView: HorizontalScrollView? = null
    private var tabContainer: LinearLayout? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Width in pixels added before the first item and after the last one by the item decoration,
     * and counted in scrollToIndex when the list starts at position 0.
     */
    private val edgeMargin = DensityUtil.dpToPx(this.context, 14f)

    private var adapter: WatermarkAdapter? = null
    /**
     * Flat list of every item in category order, matching the adapter's positions, so list
     * positions can be used to index into it.
     */
    private var items: MutableList<WatermarkItem>? = null
    private var itemsByCategory: Map<String, List<WatermarkItem>>? = null

    /**
     * Category of the tab that was last highlighted; scrollToKey does nothing when the target
     * item's group already equals it.
     */
    private var selectedCategory: String? = null

    var onWatermarkClick: ((WatermarkItem) -> Unit)? = null

    private var scope: CoroutineScope? = null

    /**
     * While false, onScrolled leaves the tabs alone; it is turned back on when the user drags or
     * the list comes to rest.
     */
    private var scrollTracking = true

    init {
        initViews()
    }

    /**
     * 选择指定水印
     *
     * @param key 水印key
     */
    fun selectKey(key: String?) {
        // Turned off so the scroll started below does not move the tabs as it passes items of
        // other categories.
        scrollTracking = false
        scrollToKey(key)
        if (key.isNullOrBlank()) {
            recyclerView?.scrollToPosition(0)
        } else {
            // indexOfLast gives -1 when no item has the key, which is mapped to 0 on the next
            // line; a null list also gives 0.
            val index = items?.indexOfLast { it.key() == key } ?: 0
            scrollToIndex(index.takeIf { it != -1 } ?: 0)
        }
    }

    /**
     * 选择指定item
     *
     * @param item 水印item
     */
    fun selectItem(item: WatermarkItem) {
        val key = item.key()
        // Tapping the item that is already selected does nothing, not even the callback.
        if (key == adapter?.selectedKey) return
        scrollToKey(key)
        // The callback runs before the checks below, so it also fires for items that then return
        // without becoming selected.
        onWatermarkClick?.invoke(item)
        if (item.key() == "add"
            || item.key() == "0"
        ) {
            return
        }
        if (FontNameHelper.isLocked(item)) {
            return
        }
        if (item.dataType == DataType.NAME
            || item.dataType == DataType.SOCIAL
        ) {
            val fontName = FontNameHelper.resolveFileName(key)
            if (fontName.isBlank()) {
                return
            }
        }
        // Reached only for items that passed every check above; only then does the adapter mark
        // the key as selected.
        adapter?.selectedKey = key
    }

    fun release() {
        adapter?.selectedKey = null
        // loadData builds a new scope when this one is null, so the view can load again after
        // release.
        scope?.cancel()
        scope = null
    }

    fun scrollToIndex(index: Int) {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        val firstPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        // Targets at or before the first visible row are reached with smoothScrollToPosition;
        // later targets get a pixel distance from the estimate below.
        if (index <= firstPosition) {
            recyclerView?.smoothScrollToPosition(index)
        } else {
            val imageItemWidth = DensityUtil.dpToPx(context, 72f)
            val textItemWidth = DensityUtil.dpToPx(context, 148f)

            val startPosition: Int
            var scrollDistance = 0f

            // Despite its name, this holds the first completely visible position; it equals
            // firstPosition only when the first row is shown in full.
            val lastCompletelyPosition =
                layoutManager?.findFirstCompletelyVisibleItemPosition()
            if (lastCompletelyPosition != null && firstPosition == lastCompletelyPosition) {
                if (firstPosition == 0) {
                    // leading margin
                    scrollDistance = edgeMargin
                }
                startPosition = firstPosition
            } else {
                val view = layoutManager?.findViewByPosition(firstPosition)
                if (view != null) {
                    // The first row is partly shown, so its right edge is how far it still reaches
                    // into view; the sum then starts at the next row.
                    scrollDistance = view.right.toFloat()
                }
                startPosition = firstPosition + 1
            }
            // Example: first row 2 partly shown with right = 40 px, target 5, rows 3 and 4 text
            // items: distance = 40 + 2 × 148 dp in px.
            for (position in startPosition until index) {
                val item = items?.getOrNull(position) ?: continue
                val width =
                    if (item.dataType == DataType.CUSTOM_IMAGE) imageItemWidth else textItemWidth
                scrollDistance += width
            }
            recyclerView?.smoothScrollBy(
                scrollDistance.toInt(),
                0
            )
        }
    }

    private fun initViews() {
        inflate(context, R.layout.d2, this)

        tabContainer = findViewById(R.id.u4)
        (tabContainer?.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.leftMargin = 0
            it.rightMargin = 0
        }
        findViewById<View>(R.id.line).visibility = GONE
        scrollView = findViewById(R.id.aru)

        val recycler = findViewById<RecyclerView>(R.id.amt)
        (recycler.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.leftMargin = 0
            it.rightMargin = 0
        }
        recycler.layoutManager =
            LinearLayoutManager(recycler.context, LinearLayoutManager.HORIZONTAL, false)
        // Only one decoration is added. Row 0 gets the left margin and the last row the right
        // margin; a list with a single row gets only the left margin because of the else-if.
        if (recycler.itemDecorationCount == 0) {
            recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    if (position == 0) {
                        outRect.left = edgeMargin.toInt()
                    } else if (parent.adapter != null
                        && position + 1 == parent.adapter?.itemCount
                    ) {
                        outRect.right = edgeMargin.toInt()
                    }
                }
            })
        }

        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Tracking comes back when the user takes over or any scroll ends, including the
                // end of one started by selectKey.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                    || newState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    scrollTracking = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!scrollTracking) return

                val layoutManager =
                    recyclerView.layoutManager as? LinearLayoutManager ?: return
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                // The tab follows the category of the first visible row.
                scrollToKey(items?.getOrNull(firstVisiblePosition)?.key() ?: return)
            }
        })

        val watermarkAdapter = WatermarkAdapter()
        watermarkAdapter.setOnItemClickListener { _, position ->
            watermarkAdapter.getData(position)?.let { item ->
                selectItem(item)
            }
        }
        adapter = watermarkAdapter
        recycler.adapter = watermarkAdapter
        recyclerView = recycler
    }

    private fun updateTabColors(selectedCategory: String?) {
        tabContainer?.let {
            // Every child is cast to TextView; bindData adds only TextViews, each tagged with its
            // category.
            for (i in 0 until it.childCount) {
                val tabCategory = it.getChildAt(i).tag.toString()
                val tab = (it.getChildAt(i) as TextView)
                if (tabCategory == selectedCategory) {
                    this.selectedCategory = tabCategory
                    tab.setTextColor(ContextCompat.getColor(context, R.color.gp))
                } else {
                    tab.setTextColor(ContextCompat.getColor(context, R.color.h0))
                }
            }
        }
    }

    override fun onClick(v: View) {
        val category = v.tag as? String ?: return
        selectKey(itemsByCategory?.get(category)?.lastOrNull()?.key())
    }

    fun loadData(initKey: String?) {
        if (scope == null) {
            scope = MainScope()
        }
        scope?.launch {
            // The category map is read on the IO dispatcher, and bindData then runs back on the
            // main thread of MainScope.
            withContext(Dispatchers.IO) {
                FontNameHelper.loadItemsByCategory()
            }.let {
                bindData(it, initKey)
            }
        }
    }

    private fun bindData(
        itemsByCategory: Map<String, List<WatermarkItem>>,
        initKey: String?,
    ) {
        this.itemsByCategory = itemsByCategory
        items = arrayListOf()
        tabContainer?.removeAllViews()
        val titlePadding = DensityUtil.dpToPx(context, 14f).toInt()
        val tabPadding = DensityUtil.dpToPx(context, 10f).toInt()
        // Tabs are added in the map's key order, the same order in which the items are appended.
        for (category in itemsByCategory.keys) {
            val newItems = itemsByCategory[category] ?: return
            items?.addAll(newItems)
            val text = TextView(context)
            text.text = category
            text.isClickable = true
            text.setOnClickListener(this)
            text.tag = category
            text.setTextSize(Dimension.SP, 14f)
            text.setPadding(titlePadding, 0, tabPadding, 0)
            tabContainer?.addView(text)
        }
        if (initKey.isNullOrBlank()) {
            adapter?.selectedKey = null
        }
        adapter?.setData(items ?: emptyList())
        adapter?.selectedKey = initKey
        // Passes the previous category, or "" on the first bind, so that tab keeps its highlight.
        updateTabColors(selectedCategory ?: "")
        // The short delay gives the new tabs and rows a chance to lay out before selectKey reads
        // their positions and widths.
        postDelayed({
            selectKey(adapter?.selectedKey)
        }, 100)
    }

    fun scrollToKey(key: String?) {
        val tabCount = tabContainer?.childCount ?: return
        // A blank key stands for the last item in the list.
        val item = if (key.isNullOrBlank()) {
            items?.lastOrNull()
        } else {
            items?.firstOrNull { it.key() == key }
        } ?: return
        if (selectedCategory == item.group()) return
        // The tab index is the ordinal of the item's dataType, and it is used only when it falls
        // inside the tab count.
        val tab = item.dataType.ordinal
        if (tab in 0 until tabCount) {
            updateTabColors(tabContainer?.getChildAt(tab)?.tag.toString())
            var scrollX = 0
            // Example: for tab 2 with earlier tabs 100 px and 120 px wide, scrollX = 220.
            for (i in 0 until (tab)) {
                scrollX += tabContainer?.getChildAt(i)?.width ?: 0
            }
            scrollView?.scrollTo(scrollX, 0)
        }
    }
}
