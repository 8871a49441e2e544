package app.camera.common.feature.analytics

import android.os.Bundle
import jalrito.wslo.deassof.Api

/** The camera page's events: its page, where it was opened from, the action and its values. */
object Analytics {
    fun logPageShow(page: String, from: String?) = logEvent(page, from, "show")

    fun logEvent(page: String, from: String?, action: String, status: String? = null, value: String? = null, filterCate: String? = null) {
        val bundle = Bundle()
        mapOf("from" to from, "action" to action, "status" to status, "value" to value, "filter_cate" to filterCate)
            .forEach { (key, v) -> if (v != null) bundle.putString(key, v) }
        Api.sendEvent(page, 0, bundle)
    }
}
