package soldenor.oflfjased.deassof.mimerel.ie.sa.dosf

import android.os.Handler
import android.os.Looper
import app.common.base.util.storage.cache.CacheStore
import app.editor.base.common.feature.store.helper.RequestIntervalStore
import membership.client.core.service.network.HttpClient
import org.json.JSONObject
import org.json.JSONTokener
import sdk.core.common.network.api.LoadException
import soldenor.oflfjased.deassof.mimerel.ie.sa.deassof.ErrorInfo
import soldenor.oflfjased.deassof.mimerel.ie.sa.mimerel.DataProvider
import soldenor.oflfjased.deassof.mimerel.ie.sa.sssiswod.RequestHolder
import java.util.concurrent.Executors

/**
 * Runs the sticker store's requests off the main thread and answers on it. An answer of the last
 * hour for the same request is served from the cache (onSuccess); else the server is asked (onFinish),
 * its "data" parsed and saved, and its answer cached. A failed request is its error code; a failed
 * parse or save CODE_UN_KNOW.
 */
class RequestExecutor private constructor() {
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    fun <P, R> execute(request: RequestHolder<P, R>, params: P, parser: DataProvider, callback: RequestHolder.Callback<R>) {
        executor.execute {
            try {
                val body = JSONObject()
                request.fill(body, params)
                val key = request.url() + body
                val context = request.context
                val cached = CacheStore.getInstance(context).get(key)
                if (cached != null && System.currentTimeMillis() - RequestIntervalStore.INSTANCE.getRequestTime(context, key) <= FRESH_MILLIS) {
                    val data = JSONTokener(cached).nextValue()
                    val items = parser.parse(JSONObject().put("data", data), false)
                    main.post { callback.onSuccess(request.result(data, items, params)) }
                    return@execute
                }
                val data: Any = HttpClient.postJsonChecked(request.url(), { it: JSONObject -> request.fill(it, params) }, { it: Any -> it })
                val items = parser.parse(JSONObject().put("data", data), true)
                RequestIntervalStore.INSTANCE.saveRequest(context, key, data.toString())
                main.post { callback.onFinish(request.result(data, items, params)) }
            } catch (e: LoadException) {
                val code = errorOf(e.code)
                main.post { callback.onError(code) }
            } catch (e: Exception) {
                main.post { callback.onError(ErrorInfo.CODE_UN_KNOW) }
            }
        }
    }

    companion object {
        private const val FRESH_MILLIS = 3600000L
        private val instance = RequestExecutor()

        @JvmStatic
        fun getInstance() = instance

        /** The network client's failure codes as the store's error codes. */
        fun errorOf(code: Int): ErrorInfo = when (code) {
            -992 -> ErrorInfo.CODE_NO_NETWORK
            -993 -> ErrorInfo.CODE_RESPONSE_NOT_OK
            -994 -> ErrorInfo.CODE_DATA_NULL
            -998 -> ErrorInfo.CODE_REQUEST_ERROR
            -995, -997, 0 -> ErrorInfo.CODE_UN_KNOW
            ErrorInfo.CODE_PAGE_SIZE_ERROR.code -> ErrorInfo.CODE_PAGE_SIZE_ERROR
            ErrorInfo.CODE_REQUEST_ERROR.code -> ErrorInfo.CODE_REQUEST_ERROR
            else -> ErrorInfo.CODE_RESPONSE_SERVICE_ERROR
        }
    }
}
