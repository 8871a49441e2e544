package feature.promotion.engine.runtime.host.loader

import ads.sdk.core.api.AdShowCallback
import android.app.Activity
import app.core.base.feature.ads.config.AdManager
import app.core.base.feature.ads.unit.AdUnitConfig
import base.ads.core.config.options.AdLoadOptions
import renriria.AdLoader

/** The promotion (house ad) position through the app's ad client: a cached fill shows, and the next one is asked for. */
object PromotionLoader {
    fun showPromotions(activity: Activity) {
        showCached()
        AdLoader.load(activity, AdLoadOptions.Builder().setPositionId("promotion").build())
    }

    fun showCached() {
        val cached = AdManager.getCachedAd(AdUnitConfig.getInstance().getUnitId("promotion"))
        if (AdManager.isAdUsable(cached)) {
            cached.show(object : AdShowCallback {})
        }
    }
}
