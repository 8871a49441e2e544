package feature.promotion.engine.runtime.host

// Stands in for the promotion host's resume hook: with no promotion ever loaded (see
// PromotionLoader) there is nothing to show again when the splash resumes.
object ResumeHandler {
    fun handle() {
    }
}
