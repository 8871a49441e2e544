package core.base.app.stat

import android.os.Bundle
import jalrito.wslo.deassof.Api

/** Reports shows, actions and notification clicks through Api, the given fields as extras. */
object StatReporter {
    fun logShow(name: String, from: String? = null, duration: Long = 0L) {
        val bundle = Bundle()
        bundle.putString("from", from)
        bundle.putLong("duration", duration)
        Api.sendEvent(name, 0, bundle)
    }

    /** A show of one element of a page (no duration). */
    fun logShow(name: String, from: String?, element: String?) = logAction(name, from, "show", element)

    fun logClick(name: String, from: String?, type: String?, source: String?) = logAction(name, from, type, source)

    fun logAction(name: String, from: String?, type: String?, source: String?) {
        val bundle = Bundle()
        bundle.putString("from", from)
        bundle.putString("type", type)
        bundle.putString("source", source)
        Api.sendEvent(name, 1, bundle)
    }

    fun logNotify(
        name: String, a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?,
        h: String?, i: String?, type: String?
    ) {
        val bundle = Bundle()
        arrayOf(a, b, c, d, e, f, g, h, i).forEachIndexed { k, v -> if (v != null) bundle.putString("f$k", v) }
        bundle.putString("type", type)
        Api.sendEvent(name, 1, bundle)
    }
}
