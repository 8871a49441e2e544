package soldenor.oflfjased.deassof.mimerel.ie.sa.sssiswod

import android.content.Context
import org.json.JSONObject

/** The categories of a scene: all groups (type 0), or the tree under classifyId and its sub-classify. */
class CategoryRequest(context: Context) : RequestHolder<CategoryRequest.Params, CategoryRequest.CategoryResult>(context) {

    class Params(val type: Int?, val classifyId: Int?, val subClassifyId: Int?)

    class CategoryResult(val items: List<*>?, val hasMore: Boolean)

    override val path = "cut/v3/classify/list"

    override fun fill(body: JSONObject, params: Params) {
        params.type?.let { body.put("type", it) }
        params.classifyId?.let { body.put("classifyId", it) }
        params.subClassifyId?.let { body.put("subClassifyId", it) }
    }

    override fun result(data: Any, items: List<*>, params: Params) = CategoryResult(items, false)
}
