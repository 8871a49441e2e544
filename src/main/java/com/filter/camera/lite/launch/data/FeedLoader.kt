package com.filter.camera.lite.launch.data

import app.base.core.feature.template.data.repository.FeedType
import app.ui.home.main.feed.bean.FeedBean
import com.filter.camera.lite.home.template.data.TemplateFeedLoader

/** The result page's feed: pages of the home template feed, as feed rows. */
object FeedLoader {
    class Page(private val rows: List<FeedBean>, private val serverTime: Long, private val more: Boolean) {
        fun isValid() = rows.isNotEmpty()
        fun getServerTime() = serverTime
        fun items(): List<FeedBean> = rows
        fun hasMore() = more
    }

    private val loader by lazy { TemplateFeedLoader(FeedType.HOME_TEMPLATE) }

    /** The page after offset (the previous page's server time), or the first page for 0; throws LoadException. */
    @JvmStatic
    fun loadPage(offset: Long): Page {
        val result = loader.load(offset, offset > 0)
        return Page(result.items().map { FeedBean(it.type, it.data) }, result.lastTime(), !result.isLastPage())
    }
}
