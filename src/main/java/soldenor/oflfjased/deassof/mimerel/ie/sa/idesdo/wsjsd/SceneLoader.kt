/*
 * Routes a scene number to request parameters and a parser, then runs category, topic-list or
 * topic requests through the shared RequestExecutor instance and relays the outcome to a
 * ResultCallback. Each public method builds a new request object and pairs it with a DataProvider
 * chosen for the scene. Every request callback applies the same rule: null or empty items become
 * CODE_DATA_NULL, and anything else is cast and forwarded. loadMoreTopics only forwards scenes 2
 * and 5 to fetchTopics, using fixed id pairs. Callers pass a zero-based pageIndex, which is sent
 * as pageIndex + 1.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.wsjsd

import android.content.Context
import soldenor.oflfjased.deassof.mimerel.ie.sa.deassof.ErrorInfo
import soldenor.oflfjased.deassof.mimerel.ie.sa.dosf.RequestExecutor
import soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.deassof.ResultCallback
import soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd.CategoryTreeParser
import soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd.ClassifyParser
import soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd.CutoutParser
import soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd.FallbackResultParser
import soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd.StickerDataProvider
import soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd.TopicParser
import soldenor.oflfjased.deassof.mimerel.ie.sa.sssiswod.CategoryRequest
import soldenor.oflfjased.deassof.mimerel.ie.sa.sssiswod.RequestHolder
import soldenor.oflfjased.deassof.mimerel.ie.sa.sssiswod.TopicListRequest
import soldenor.oflfjased.deassof.mimerel.ie.sa.sssiswod.TopicRequest
import soldenor.oflfjased.deassof.mimerel.ie.sa.mimerel.DataProvider
import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.CategoryNode

/**
 * Holds no state, so its methods can be called in any order and from separate callers.
 */
object SceneLoader {

    /**
     * Scenes 0, 4 and 6 keep the default Params(0, null, null) and differ only in parser. Scenes 2
     * and 5 both use CategoryTreeParser, each with its own id pair.
     */
    fun loadStickers(context: Context, scene: Int, stickerCallback: ResultCallback<List<CategoryNode>>) {
        var params: CategoryRequest.Params = CategoryRequest.Params(0, null, null)
        val parser: DataProvider?
        when (scene) {
            0 -> {
                parser = FallbackResultParser(context)
            }
            2 -> {
                params = CategoryRequest.Params(null, 800000, 8020)
                parser = CategoryTreeParser(context)
            }
            4 -> {
                parser = TopicParser(context, scene)
            }
            5 -> {
                params = CategoryRequest.Params(null, 900000, 9007)
                parser = CategoryTreeParser(context)
            }
            6 -> {
                parser = StickerDataProvider(context)
            }
            else -> {
                // Any scene not listed leaves parser null, so the !! on the fetchStickers call
                // throws NullPointerException before a request is made. Callers must pass 0, 2, 4,
                // 5 or 6.
                parser = null
            }
        }
        fetchStickers(context, params, parser!!, stickerCallback)
    }

    /**
     * Creates a new CategoryRequest for each call and hands it to the executor with params and
     * parser. The anonymous callback adapts CategoryResult to the caller's ResultCallback.
     */
    private fun fetchStickers(context: Context, params: CategoryRequest.Params, parser: DataProvider, callback: ResultCallback<List<CategoryNode>>) {
        val loader = CategoryRequest(context)
        RequestExecutor.getInstance().execute(loader, params, parser, object : RequestHolder.Callback<CategoryRequest.CategoryResult> {
            override fun onError(errorCode: ErrorInfo) {
                callback.onError(errorCode)
            }

            override fun onFinish(response: CategoryRequest.CategoryResult) {
                var data = response.items
                if (data == null || data.isEmpty()) {
                    callback.onError(ErrorInfo.CODE_DATA_NULL)
                } else {
                    // The end flag is the inverse of hasMore: a response with hasMore true reports
                    // end as false, and one with hasMore false reports true.
                    val end = !response.hasMore
                    callback.onResult(response.items as List<CategoryNode>, end)
                }
            }

            override fun onSuccess(response: CategoryRequest.CategoryResult) {
                var data = response.items
                if (data == null || data.isEmpty()) {
                    callback.onError(ErrorInfo.CODE_DATA_NULL)
                } else {
                    // Unlike onFinish, this path reports end as false whatever hasMore holds.
                    callback.onResult(response.items as List<CategoryNode>, false)
                }
            }

        })
    }

    fun fetchTopics(context: Context, scene: Int, subScene: Int, categoryId: Int, pageIndex: Int, pageSize: Int, hasEffects: Boolean, supportProfession: Boolean, topicMoreCallback: ResultCallback<List<Sticker>>) {
        // pageIndex is zero-based for callers but sent one-based: pageIndex 0 becomes page 1, and
        // pageIndex 2 becomes page 3.
        val params = TopicRequest.Params(scene, subScene, categoryId, pageIndex + 1, pageSize)
        // isOnlyEffects follows supportProfession, while hasEffects only reaches the CutoutParser.
        params.isOnlyEffects = supportProfession
        // Only pageIndex 0 sets the first-page flag, so later pages never carry it.
        if (pageIndex == 0) {
            params.setFirstPage(true)
        }
        val loader = TopicRequest(context)
        val parser = CutoutParser(context, hasEffects)
        RequestExecutor.getInstance().execute(loader, params, parser, object : RequestHolder.Callback<TopicRequest.SignedAltResult>{
            override fun onError(errorCode: ErrorInfo) {
                topicMoreCallback.onError(errorCode)
            }

            override fun onFinish(response: TopicRequest.SignedAltResult) {
                val data = response.items
                if (data == null || data.isEmpty()) {
                    topicMoreCallback.onError(ErrorInfo.CODE_DATA_NULL)
                } else {
                    val end = !response.hasMore
                    // Same end rule as the category request: end is true only when hasMore is
                    // false.
                    topicMoreCallback.onResult(response.items as List<Sticker>, end)
                }
            }

            override fun onSuccess(response: TopicRequest.SignedAltResult) {
                val data = response.items
                if (data == null || data.isEmpty()) {
                    topicMoreCallback.onError(ErrorInfo.CODE_DATA_NULL)
                } else {
                    // This path reports end as false even when hasMore is false.
                    topicMoreCallback.onResult(response.items as List<Sticker>, false)
                }
            }

        })
    }

    /**
     * Scene 2 maps to the 800000/8020 pair with hasEffects true, and scene 5 maps to 900000/9007
     * with hasEffects false, the same pairs loadStickers uses. Any other scene returns without
     * calling topicMoreCallback.
     */
    fun loadMoreTopics(context: Context, categoryId: Int, pageIndex: Int, pageSize: Int, scene: Int, topicMoreCallback: ResultCallback<List<Sticker>>) {
        when (scene) {
            2 -> fetchTopics(context, 800000, 8020, categoryId, pageIndex, pageSize, true, true, topicMoreCallback)
            5 -> fetchTopics(context, 900000, 9007, categoryId, pageIndex, pageSize, false, true, topicMoreCallback)
        }
    }

    /**
     * Parameter order here is categoryId, pageSize, pageIndex, which is the reverse of
     * loadMoreTopics' pageIndex, pageSize. Callers must take care not to swap them.
     */
    fun loadTopics(context: Context, scene: Int, categoryId: Int,pageSize: Int, pageIndex: Int, topicCallback: ResultCallback<List<TopicGroup>>) {
        val params: TopicListRequest.Params?
        when (scene) {
            0 -> {
                // Only the first argument changes per scene; the trailing -1 is the same for
                // scenes 0, 4 and 6.
                params = TopicListRequest.Params(800000, categoryId, pageIndex + 1, pageSize, -1)
            }
            4 -> {
                params = TopicListRequest.Params(900000, categoryId, pageIndex + 1, pageSize, -1)
            }
            6 -> {
                params = TopicListRequest.Params(1100000, categoryId, pageIndex + 1, pageSize, -1)
            }
            else -> {
                // Unlisted scenes leave params null. The ?. below then skips the assignment, but
                // params!! throws NullPointerException before the request runs.
                params = null
            }
        }
        val loader = TopicListRequest(context)
        // The flag is set before execute, so it travels with the request only for the first page.
        if (pageIndex == 0) {
            params?.enabled = true
        }
        // ClassifyParser receives the same categoryId that goes into the request parameters.
        val parser = ClassifyParser(context, categoryId)
        RequestExecutor.getInstance().execute(loader, params!!, parser, object :RequestHolder.Callback<TopicListRequest.SignedResult>{
            override fun onFinish(response: TopicListRequest.SignedResult) {
                val data = response.items
                if (data == null || data.isEmpty()) {
                    topicCallback.onError(ErrorInfo.CODE_DATA_NULL)
                } else {
                    val end = !response.hasMore
                    // end is the inverse of hasMore, as in the other onFinish handlers.
                    topicCallback.onResult(response.items as List<TopicGroup>, end)
                }
            }

            override fun onError(errorCode: ErrorInfo) {
                topicCallback.onError(errorCode)
            }

            // Reports end as false whatever hasMore holds, matching the other onSuccess handlers.
            override fun onSuccess(response: TopicListRequest.SignedResult) {
                val data = response.items
                if (data == null || data.isEmpty()) {
                    topicCallback.onError(ErrorInfo.CODE_DATA_NULL)
                } else {
                    topicCallback.onResult(response.items as List<TopicGroup>, false)
                }
            }
        })
    }
}
