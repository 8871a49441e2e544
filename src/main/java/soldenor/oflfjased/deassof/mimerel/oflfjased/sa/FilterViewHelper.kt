/*
 * Supplies a filter picker, through ItemSource, with a flat list of FilterInfo grouped into named
 * categories, and starts filter downloads. loadData fills the companion map cachedFilters from
 * FilterManager. refresh then rebuilds categoryNames, filters and categoryRanges from that map,
 * and the index and category queries read those three lists together. The selection is kept both
 * as an index and as an id, and refresh finds the index again from the id. A download hands a
 * nested callback to FilterManager; the callback looks the FilterInfo up by id on each event and
 * reports to a listener.
 */
package soldenor.oflfjased.deassof.mimerel.oflfjased.sa

import android.app.Activity
import android.content.Context

import jalrito.sajajailo.deassof.PermissionManager
import jalrito.sajajailo.deassof.PermissionState

import com.liulishuo.filedownloader.BaseDownloadTask
import app.editor.core.ui.filter.preview.widget.ItemSource
import app.media.image.effect.render.filter.FilterInfo
import app.editor.core.media.effect.filter.FilterManager
import app.ui.base.util.camera.filter.FilterItemListener as FilterCallback
import app.editor.core.media.effect.filter.FilterDownloadCallback as FilterTaskCallback

import java.io.File
import java.nio.charset.StandardCharsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class FilterViewHelper : ItemSource {

    companion object {
        /**
         * Shared by every instance. loadData writes it, including from a background coroutine, and
         * refresh, applyIntensity and isOriginalOnly read it. When it is null or empty, refresh
         * takes the local-only branch.
         */
        var cachedFilters: Map<String, List<FilterInfo>>? = null
    }

    private val categoryNames = mutableListOf<String>()
    private val filters = mutableListOf<FilterInfo>()
    /**
     * Maps each category's position in categoryNames to the inclusive (first, last) range of its
     * entries in filters. refresh builds the ranges one after another, so they do not overlap.
     */
    private val categoryRanges = LinkedHashMap<Int, Pair<Int, Int>>()
    /**
     * release sets this to null, and loadData then skips its background fetch.
     */
    private var scope: CoroutineScope? = MainScope()
    var originalOnly: Boolean = false
        private set
    /**
     * -1 means nothing is selected. refresh recovers the index from selectedId after it rebuilds
     * the lists.
     */
    private var selectedIndex: Int = -1
    private var selectedId: Int = -1

    /** Loads the filter map, then fetches it again in the background; the fetched map is kept only when none was loaded. */
    fun loadData() {
        // Runs synchronously on the caller's thread, before any coroutine starts.
        cachedFilters = FilterManager.INSTANCE.getOrLoadFilters(16)
        val s = scope ?: return
        s.launch(Dispatchers.Main) {
            try {
                val cached = cachedFilters
                // If nothing was loaded, the fetched map replaces cachedFilters; otherwise the
                // fetch still runs but its result is discarded. Exceptions are swallowed, so a
                // failed fetch leaves cachedFilters as it was.
                if (cached.isNullOrEmpty()) {
                    cachedFilters = withContext(Dispatchers.IO) {
                        FilterManager.INSTANCE.refreshFilters(16)
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        FilterManager.INSTANCE.refreshFilters(16)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /** Rebuilds the category and filter lists from the default, local and cached filter maps. */
    fun refresh() {
        val localFilters = FilterManager.INSTANCE.getLocalFilterMap()
        // Clearing first keeps repeated calls from appending duplicates.
        categoryNames.clear()
        filters.clear()
        categoryRanges.clear()

        val cached = cachedFilters
        if (cached.isNullOrEmpty()) {
            val merged = mutableMapOf<String, List<FilterInfo>>()
            // mutableMapOf keeps insertion order, so Original comes first. A local key of the same
            // name would replace its value but keep that first position.
            merged["Original"] = listOf(FilterManager.INSTANCE.originalFilter()).toMutableList()
            merged.putAll(localFilters)
            merged.forEach { (key, list) ->
                if (list.isNotEmpty()) {
                    val start = filters.size
                    // Example: with filters empty, a one-item Original list gets (0,0), and a
                    // following three-item category gets (1,3). Empty lists are skipped, so no
                    // range ends before it starts.
                    categoryRanges[categoryNames.size] = Pair(start, start + list.size - 1)
                    categoryNames.add(key)
                    filters.addAll(list)
                }
            }
        } else {
            originalOnly = true

            val startIdx = filters.size
            // Original takes the single index 0, so its range is (0,0).
            categoryRanges[categoryNames.size] = Pair(startIdx, startIdx)
            categoryNames.add("Original")
            filters.addAll(listOf(FilterManager.INSTANCE.originalFilter()).toMutableList())

            // Category order follows this map. Local categories whose names are not in it are left
            // out in this branch, and within a category local entries come before cached ones.
            val cloudMap = FilterManager.INSTANCE.getCameraClassifies()
            for (entry in cloudMap) {
                val localList = localFilters[entry.value.name] ?: mutableListOf()
                val cloudList = cachedFilters?.get(entry.value.name) ?: mutableListOf()
                if (localList.size + cloudList.size > 0) {
                    val s = filters.size
                    // Example: with filters.size 1, two local and three cached items give (1,5),
                    // which covers five indices.
                    categoryRanges[categoryNames.size] = Pair(s, s + localList.size - 1 + cloudList.size)
                    categoryNames.add(entry.value.name)
                    if (localList.isNotEmpty()) filters.addAll(localList)
                    if (cloudList.isNotEmpty()) filters.addAll(cloudList)
                }
            }
        }

        if (selectedId > -1) {
            filters.forEachIndexed { index, filter ->
                if (filter.id == selectedId) {
                    selectedIndex = index
                    // This return exits refresh at the first id match. If nothing matches,
                    // selectedIndex keeps its previous value.
                    return
                }
            }
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }
    fun setSelectedId(id: Int) {
        selectedId = id
    }

    /**
     * With no selection this gives the entry right after the Original entry that refresh puts at
     * index 0.
     */
    fun currentIndex(): Int = if (selectedIndex < 0) 1 else selectedIndex

    fun getSelectedFilter(): FilterInfo? = filters.getOrNull(selectedIndex)

    /**
     * Checks every range and returns -1 when the index lies outside all of them.
     */
    fun findCategoryForIndex(index: Int): Int {
        var c = -1
        categoryRanges.forEach { (key, range) ->
            if (range.first <= index && range.second >= index) c = key
        }
        return c
    }

    /**
     * True only when categoryIndex's range contains selectedIndex; a selectedIndex of -1 gives
     * false.
     */
    fun isCategorySelected(categoryIndex: Int): Boolean {
        categoryRanges.forEach { (i, range) ->
            if (selectedIndex >= range.first && selectedIndex <= range.second && categoryIndex == i) {
                return true
            }
        }
        return false
    }

    fun getCategoryStart(categoryIndex: Int): Int {
        val range = categoryRanges[categoryIndex] ?: return -1
        return range.first
    }

    fun isEmpty2(): Boolean = categoryNames.isEmpty() || filters.isEmpty()
    /**
     * Linear scan that compares ids and returns the first match, or -1 when filters is empty or
     * nothing matches.
     */
    fun indexOfFilter(filter: FilterInfo): Int {
        val size = filters.size
        if (size > 0) {
            var i = 0
            while (true) {
                val i2 = i + 1
                if (filters[i].id == filter.id) {
                    return i
                }
                if (i2 >= size) {
                    break
                }
                i = i2
            }
        }
        return -1
    }
    override fun getCount(): Int = filters.size
    fun getCategories(): List<String> = categoryNames
    fun getFilters(): MutableList<FilterInfo> = filters
    override fun getItem(index: Int): FilterInfo? = filters.getOrNull(index)
    /**
     * True when cachedFilters has entries but refresh has not yet run its cached branch.
     */
    fun isOriginalOnly(): Boolean = !originalOnly && !cachedFilters.isNullOrEmpty()

    /**
     * value is a percentage: 50 becomes 0.5. It is set on the selected list entry and on the first
     * entry with selectedId in the named cached category. An unknown categoryIndex updates only
     * the former.
     */
    fun applyIntensity(value: Float, categoryIndex: Int) {
        getSelectedFilter()?.downloadFraction = value / 100f
        val categoryName = categoryNames.getOrNull(categoryIndex) ?: return
        for (f in cachedFilters?.get(categoryName) ?: emptyList()) {
            if (f.id == selectedId) {
                f.downloadFraction = value / 100f
                break
            }
        }
    }

    /**
     * A context that is not an Activity does nothing and the callback is not called. When the
     * storage permission is missing, the failure is reported without starting a download.
     */
    fun download(context: Context, filter: FilterInfo, callback: FilterCallback?) {
        val activity = context as? Activity
        if (activity != null) {
            if (PermissionManager.create(activity)
                    .checkPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PermissionState.GRANTED
            ) {
                filter.position = 4
                callback?.onFilterFailed(filter)
                return
            }
            filter.downloading = true
            // The callback keeps only the filter's id, and each later event looks the filter up in
            // FilterManager by that id.
            val task = FilterDownloadCallback(callback).also { it.setFilter(filter) }
            FilterManager.INSTANCE.downloadFilter(context, filter, task)
        }
    }

    /**
     * Calling this again is harmless. Afterwards loadData does only its synchronous load.
     */
    fun release() {
        scope?.let { it.cancel() }
        scope = null
    }

    /** Forwards download progress and results to the [FilterCallback] listener. */
    class FilterDownloadCallback(private val listener: FilterCallback?) : FilterTaskCallback() {
        /**
         * When the id lookup returns null, the listener is not notified.
         */
        override fun onStart(task: BaseDownloadTask) {
            setStartTime(System.currentTimeMillis())
            val filter = FilterManager.INSTANCE.getFilterById(getFilterId())
            filter?.let {
                it.downloaded = true
                it.progress = 0
                it.position = 1
                listener?.onFilterUpdated(it)
            }
        }

        override fun onProgress(percent: Int) {
            val filter = FilterManager.INSTANCE.getFilterById(getFilterId())
            filter?.let {
                it.downloaded = true
                it.progress = percent
                it.position = 1
                listener?.onFilterUpdated(it)
            }
        }

        override fun onFailed(task: BaseDownloadTask) {
            // The looked-up filter, possibly null, is passed straight to the listener.
            listener?.onFilterFailed(FilterManager.INSTANCE.getFilterById(getFilterId()))
        }

        override fun onExtractFailed() {
            listener?.onFilterFailed(FilterManager.INSTANCE.getFilterById(getFilterId()))
        }

        /**
         * The filter is removed from FilterManager before the config is read. Any exception from
         * reading or parsing ends in onExtractFailed, and a protocol value above 2 is rejected.
         */
        override fun onExtracted(configFile: File, filterFile: File) {
            val filter = FilterManager.INSTANCE.getFilterById(getFilterId())
            if (filter != null) {
                try {
                    filter.downloaded = false
                    FilterManager.INSTANCE.removeFilterById(getFilterId())
                    if (configFile.exists() && filterFile.exists()) {
                        val jsonObject = JSONObject(configFile.readText(StandardCharsets.UTF_8))
                        if (jsonObject.optInt("protocol") > 2) {
                            onExtractFailed()
                        } else {
                            filter.downloaded = false
                            filter.progress = 100
                            filter.type = jsonObject.optInt("type")
                            filter.downloadFraction = 0.75f
                            try {
                                // A percent within 0..100 is used as given: 40 gives 0.4, while
                                // 150 falls back to 75, giving 0.75. If the key is missing, getInt
                                // throws, the exception is caught, and the fraction stays 0.75.
                                val optInt = jsonObject.getInt("percent")
                                var f = 75f
                                if (optInt >= 0) {
                                    if (optInt <= 100) {
                                        f = optInt.toFloat()
                                    }
                                }
                                filter.downloadFraction = f / 100f
                            } catch (_: Exception) {
                            }
                            filter.filePath = filterFile.absolutePath
                            filter.position = 2
                            listener?.onMediaRemoved(filter)
                        }
                    } else {
                        onExtractFailed()
                    }
                } catch (_: Exception) {
                    onExtractFailed()
                }
            } else {
                onExtractFailed()
            }
        }
    }
}
