package com.filter.camera.lite.stats

import android.os.Bundle
import jalrito.wslo.deassof.Api

/** The result page's statistics: each event goes to the app's event log with its set values by name. */
object Tracker {
    private fun send(event: String, vararg values: Pair<String, Any?>) {
        val extra = Bundle()
        for ((key, value) in values) {
            when (value) {
                is Long -> extra.putLong(key, value)
                null -> {}
                else -> extra.putString(key, value.toString())
            }
        }
        Api.sendEvent(event, 0, extra)
    }

    @JvmStatic
    fun logPageEvent(page: String, a: String?, b: String?, c: String?, d: String?, e: String?, duration: Long) =
        send(page, "a" to a, "b" to b, "c" to c, "d" to d, "e" to e, "duration" to duration)

    @JvmStatic
    fun logPageEvent(page: String, sourceId: String?, sourceName: String?, type: String?, carrier: String?, from: String?,
                     vararg rest: String?) =
        send(page, "source_id" to sourceId, "source" to sourceName, "type" to type, "carrier" to carrier, "from" to from)

    @JvmStatic
    fun logWatermarkClick(element: String, a: String?, b: String?, action: String, page: String) =
        send("watermark_click", "element" to element, "a" to a, "b" to b, "action" to action, "page" to page)

    @JvmStatic
    fun logWatermarkExpose(element: String, a: String?, b: String?, page: String) =
        send("watermark_show", "element" to element, "a" to a, "b" to b, "page" to page)

    @JvmStatic
    fun logContentSaved(event: String, carrier: String?, bootId: String?, manufacturer: String?, page: String,
                        androidId: String?, version: String?, action: String, target: String?, locale: String?) =
        send(event, "carrier" to carrier, "boot" to bootId, "maker" to manufacturer, "page" to page, "android_id" to androidId,
            "version" to version, "action" to action, "target" to target, "locale" to locale)

    @JvmStatic
    fun logContentClick(page: String, sourceId: String?, category: String, sourceName: String?, a: String?, b: String?,
                        from: String?, carrier: String?, c: String?, watermark: String, d: String?, target: String?,
                        vararg rest: String?) =
        send("content_click", "page" to page, "source_id" to sourceId, "category" to category, "source" to sourceName,
            "from" to from, "carrier" to carrier, "watermark" to watermark, "target" to target)
}
