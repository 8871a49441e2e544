package com.bramerel.editor.app.data.source.template

import app.base.core.feature.template.data.repository.FeedRepository
import app.base.core.feature.template.data.repository.FeedType
import app.ui.home.main.feed.bean.FeedBean

/**
 * Pages of the template feed (feed/v1/getPage) of one feed type, through the feed's FeedRepository
 * (type 1 rows are materials, type 3 stickers; its first pages are kept in "feed_<type>_cache_file.json",
 * which readCache reads back), as FeedBean rows.
 */
class TemplateRepo(feedType: FeedType) {

    /** One page: its items, the batch to continue from, and whether more pages follow. */
    class Page(val items: List<FeedBean>, val cursor: Long, val hasMore: Boolean) {
        /** True when the page brought items to show. */
        val isAskRequired: Boolean
            get() = items.isNotEmpty()
    }

    private val repository = FeedRepository(feedType)

    /** The cached first page, or null when there is none or it cannot be read. */
    fun readCache(): Page? = repository.readCache()?.let { toPage(it) }

    /**
     * Loads the page after cursor when append is true; otherwise the page from cursor again, upwards
     * (cursor 0: the first page). Throws LoadException when the request fails.
     */
    fun fetch(cursor: Long = 0L, append: Boolean = false): Page {
        val isUp = if (append) false else if (cursor == 0L) null else true
        return toPage(repository.fetchPage(cursor, isUp, PAGE_SIZE))
    }

    /** FeedRepository's rule: the cache is fresh for a remote number of hours after a full downward load. */
    fun isCacheFresh(): Boolean = repository.isCacheFresh()

    private fun toPage(result: sdk.core.common.network.api.PagedResult<com.filter.camera.lite.feed.data.FeedItem>) =
        Page(result.items.map { FeedBean(it.type, it.data) }, result.timestamp, result.hasMore())

    companion object {
        private const val PAGE_SIZE = 20
    }
}
