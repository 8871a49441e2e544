package soldenor.oflfjased.deassof.mimerel.ie.sa.sssiswod

import android.content.Context
import org.json.JSONObject

/** One page of the topics (sticker groups) of a category under a group type. */
class TopicListRequest(context: Context) : RequestHolder<TopicListRequest.Params, TopicListRequest.SignedResult>(context) {

    /** enabled marks the first page. */
    class Params(val type: Int, val categoryId: Int, val pageIndex: Int, val pageSize: Int, val topicId: Int) {
        var enabled = false
    }

    class SignedResult(val items: List<*>?, val hasMore: Boolean)

    override val path = "cut/v3/topic/list"

    override fun fill(body: JSONObject, params: Params) {
        body.put("classifyId", params.type).put("materialClassifyId", params.categoryId).put("pageIndex", params.pageIndex)
            .put("pageSize", params.pageSize).put("topicId", params.topicId).put("firstPage", params.enabled)
    }

    override fun result(data: Any, items: List<*>, params: Params) =
        SignedResult(items, hasMore(data, params.pageIndex, params.pageSize))
}
