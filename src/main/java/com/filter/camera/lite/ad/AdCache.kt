package com.filter.camera.lite.ad

import android.os.Bundle
import jalrito.wslo.deassof.Api

/** Reports that a page offered an ad slot (the result page's banners), by its placement. */
object AdCache {
    @JvmStatic
    fun report(placement: String) {
        val extra = Bundle()
        extra.putString("placement", placement)
        Api.sendEvent("ad_slot_show", 0, extra)
    }
}
