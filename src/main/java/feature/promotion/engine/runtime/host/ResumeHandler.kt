package feature.promotion.engine.runtime.host

import feature.promotion.engine.runtime.host.loader.PromotionLoader

/** The promotion host's resume hook: a promotion that filled while the splash was away shows when it resumes. */
object ResumeHandler {
    fun handle() {
        PromotionLoader.showCached()
    }
}
