package soldenor.oflfjased.deassof.mimerel.ie.sa.sssiswod

import android.content.Context
import camera.app.base.common.host.HostConfig
import soldenor.oflfjased.deassof.mimerel.ie.sa.deassof.ErrorInfo
import org.json.JSONObject

/**
 * One request of the sticker store: its path on the sticker host, the body its params fill, and the
 * result made of the answer's "data" and the parsed items.
 */
abstract class RequestHolder<P, R>(val context: Context) {

    /** How a request ends: a cached answer first (onSuccess), then the server's (onFinish), or an error. */
    interface Callback<R> {
        fun onError(errorCode: ErrorInfo)
        fun onFinish(response: R)
        fun onSuccess(response: R)
    }

    abstract val path: String

    abstract fun fill(body: JSONObject, params: P)

    abstract fun result(data: Any, items: List<*>, params: P): R

    fun url(): String = HostConfig.getStickerHost() + path
}

/** Whether pages follow the one of pageIndex (from 1): the answer's totalCount is past those sent so far. */
internal fun hasMore(data: Any, pageIndex: Int, pageSize: Int): Boolean =
    data is JSONObject && data.optInt("totalCount") > pageIndex * pageSize
