package feature.promotion.engine.runtime.host.loader

import android.app.Activity

// Stands in for the promotion (house ad) loader: like every ad stand-in it gets no fill, so the
// splash shows no promotion.
object PromotionLoader {
    fun showPromotions(activity: Activity) {
    }
}
