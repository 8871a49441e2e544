package com.bramerel.editor.app.data.source.template

import adffjo.lsaof.idesdo.sajajailo_2
import app.base.core.feature.template.data.repository.FeedType
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import app.ui.home.main.feed.bean.FeedBean
import camera.app.base.common.host.HostConfig
import com.bramerel.edit.materialugc.bean.MaterialBean
import jalrito.wslo.deassof.Api
import membership.client.core.service.network.HttpClient
import org.json.JSONArray
import org.json.JSONObject
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils

/**
 * Pages of the template feed (feed/v1/getPage) of one feed type, asking for stickers (dataType [3]) as
 * app.base...FeedRepository does. Items of type 1 are materials
 * (MaterialBean) and of type 3 stickers (Sticker); other types are skipped. The first page is kept
 * in an internal file, "feed_<type>_cache_file.json", which readCache reads back.
 */
class TemplateRepo(private val feedType: FeedType) {

    /** One page: its items, the batch to continue from, and whether more pages follow. */
    class Page(val items: List<FeedBean>, val cursor: Long, val hasMore: Boolean) {
        /** True when the page brought items to show. */
        val isAskRequired: Boolean
            get() = items.isNotEmpty()
    }

    private val cacheFileName = "feed_" + feedType.name + "_cache_file.json"

    /** The cached first page, or null when there is none or it cannot be read. */
    fun readCache(): Page? {
        val text = StorageUtils.readInternalFile(Api.getContext(), cacheFileName, MAX_CACHE_SIZE)
        if (text.isNullOrBlank()) return null
        return try {
            parse(JSONObject(text))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Loads the page after cursor when append is true; otherwise the page from cursor again
     * (cursor 0: the first page). A first page with items replaces the cache file. Throws
     * LoadException when the request fails.
     */
    fun fetch(cursor: Long = 0L, append: Boolean = false): Page {
        val url = HostConfig.getFeedHost() + "feed/v1/getPage"
        val body = object : sajajailo_2<Any?, Any?> {
            override fun invoke(p1: Any?): Any? {
                val json = p1 as JSONObject
                json.put("downOrUp", if (append || cursor == 0L) 1 else 0)
                json.put("currentPage", 0)
                json.put("pageSize", PAGE_SIZE)
                json.put("batchId", cursor)
                json.put("dataType", JSONArray("[3]"))
                return Unit
            }
        }
        val parser = object : sajajailo_2<Any?, Any?> {
            override fun invoke(p1: Any?): Any? {
                val page = parse(p1)
                if (cursor == 0L && page.items.isNotEmpty() && p1 is JSONObject) {
                    StorageUtils.writeInternalFile(Api.getContext(), p1.toString(), cacheFileName)
                }
                return page
            }
        }
        return HttpClient.postJsonChecked<Page>(url, body, parser)
    }

    private fun parse(data: Any?): Page {
        val json = data as? JSONObject ?: return Page(emptyList(), 0L, false)
        val items = ArrayList<FeedBean>()
        val array = json.optJSONArray("items")
        if (array != null) {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                when (val type = item.optInt("dt")) {
                    1 -> items.add(FeedBean(type, MaterialBean(item)))
                    3 -> {
                        // A sticker without its "classify" object is skipped.
                        val classify = item.optJSONObject("classify") ?: continue
                        items.add(FeedBean(type, Sticker(item, classify.optInt("id"), classify.optString("name"))))
                    }
                }
            }
        }
        return Page(items, json.optLong("batchId", 0L), json.optInt("ie", 0) == 1)
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val MAX_CACHE_SIZE = 10L * 1024 * 1024
    }
}
