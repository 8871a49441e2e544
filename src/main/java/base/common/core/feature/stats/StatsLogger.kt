package base.common.core.feature.stats

import android.os.Bundle
import jalrito.wslo.deassof.Api

/** Operation and ad events, sent through Api with their fields as extras. */
object StatsLogger {
    fun logOperation(name: String, position: String?) {
        val bundle = Bundle()
        bundle.putString("position", position)
        Api.sendEvent(name, 0, bundle)
    }

    fun logAdEvent(
        eventName: String, tab: String? = null, action: String?, provider: String?, productId: String?,
        position: String? = null, adType: String?, result: String? = null, content: String? = null, source: String?
    ) {
        val bundle = Bundle()
        bundle.putString("tab", tab)
        bundle.putString("action", action)
        bundle.putString("provider", provider)
        bundle.putString("product_id", productId)
        bundle.putString("position", position)
        bundle.putString("ad_type", adType)
        bundle.putString("result", result)
        bundle.putString("content", content)
        bundle.putString("source", source)
        Api.sendEvent(eventName, 0, bundle)
    }
}
