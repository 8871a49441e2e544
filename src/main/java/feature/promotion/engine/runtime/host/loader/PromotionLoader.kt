package feature.promotion.engine.runtime.host.loader

import android.app.Activity

// Stands in for the promotion (house ad) loader: like every ad stand-in it gets no fill, so
// nothing is shown and nothing stays pending.
object PromotionLoader {
    private var pending: Activity? = null

    fun showPromotions(activity: Activity) {
        pending = null
    }

    fun resumePending() {
        pending?.let { showPromotions(it) }
    }
}
