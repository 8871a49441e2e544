package soldenor.oflfjased.deassof.mimerel.ie.sa.sssiswod

import android.content.Context
import org.json.JSONObject

/** One page of the stickers of a category in a scene and its sub-scene. */
class TopicRequest(context: Context) : RequestHolder<TopicRequest.Params, TopicRequest.SignedAltResult>(context) {

    class Params(val scene: Int, val subScene: Int, val categoryId: Int, val pageIndex: Int, val pageSize: Int) {
        var isOnlyEffects = false
        var firstPage = false
            private set

        fun setFirstPage(firstPage: Boolean) {
            this.firstPage = firstPage
        }
    }

    class SignedAltResult(val items: List<*>?, val hasMore: Boolean)

    override val path = "cut/v3/sticker/list"

    override fun fill(body: JSONObject, params: Params) {
        body.put("classifyId", params.scene).put("subClassifyId", params.subScene).put("materialClassifyId", params.categoryId)
            .put("pageIndex", params.pageIndex).put("pageSize", params.pageSize)
            .put("onlyEffects", params.isOnlyEffects).put("firstPage", params.firstPage)
    }

    override fun result(data: Any, items: List<*>, params: Params) =
        SignedAltResult(items, hasMore(data, params.pageIndex, params.pageSize))
}
