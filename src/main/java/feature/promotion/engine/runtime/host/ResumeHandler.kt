package feature.promotion.engine.runtime.host

import feature.promotion.engine.runtime.host.loader.PromotionLoader

/** When the splash comes back to the front, a promotion still pending is shown again. */
object ResumeHandler {
    fun handle() {
        PromotionLoader.resumePending()
    }
}
