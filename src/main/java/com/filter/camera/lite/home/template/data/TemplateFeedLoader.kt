package com.filter.camera.lite.home.template.data

import app.base.core.feature.template.data.repository.FeedType
import com.bramerel.editor.app.data.source.template.TemplateRepo
import com.filter.camera.lite.feed.data.FeedItem
import com.filter.camera.lite.net.FeedResult

/**
 * The home feed's pages of one feed type, over TemplateRepo (feed/v1/getPage; its first page is
 * cached in a file). Rows keep the service's item types (1 material, 3 template). load throws LoadException when it fails.
 */
class TemplateFeedLoader(feedType: FeedType) {
    private val repo = TemplateRepo(feedType)

    /** The cached first page, or null when there is none. */
    fun cachedResult(): FeedResult<FeedItem>? = repo.readCache()?.let { toResult(it) }

    /** The first page from the network. */
    fun load(): FeedResult<FeedItem> = load(0L, false)

    /** The page after cursor when loadMore is true; otherwise the page from cursor again. */
    fun load(cursor: Long, loadMore: Boolean): FeedResult<FeedItem> = toResult(repo.fetch(cursor, loadMore))

    /** True while the feed's cached pages count as fresh (TemplateRepo's rule). */
    fun isCacheFresh(): Boolean = repo.isCacheFresh()

    private fun toResult(page: TemplateRepo.Page): FeedResult<FeedItem> =
        FeedResult(page.items.map { FeedItem(it.type, it.data) }, page.cursor, !page.hasMore)
}
