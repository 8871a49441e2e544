package feature.shared.base.tools.tracking

import android.os.Bundle
import jalrito.wslo.deassof.Api

/** Sends screen and action events through Api, with the given fields as extras. */
object Tracker {
    fun track(name: String) {
        Api.sendEvent(name, 0, null)
    }

    fun track(name: String, tab: String?, position: String?, type: String?, flag: String?, style: String?) {
        Api.sendEvent(name, 0, extras(tab, position, type, flag, style))
    }

    fun trackAction(
        name: String, tab: String?, from: String?, position: String?, type: String?, flag: String?,
        style: String?, result: String?, content: String?, action: String?
    ) {
        Api.sendEvent(name, 1, extras(tab, from, position, type, flag, style, result, content, action))
    }

    private fun extras(vararg values: String?): Bundle {
        val bundle = Bundle()
        values.forEachIndexed { i, v -> if (v != null) bundle.putString("f$i", v) }
        return bundle
    }
}
