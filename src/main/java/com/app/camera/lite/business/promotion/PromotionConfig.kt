package com.app.camera.lite.business.promotion

/**
 * The promotion settings as the promotion loader reads them; each hands on to the app's promotion settings
 * (app.home.feed.activity.promotion.data.PromotionConfig, from camera_promotion.prop).
 */
object PromotionConfig {
    /** Minutes between two banner requests. */
    val requestIntervalTime: Int
        get() = app.home.feed.activity.promotion.data.PromotionConfig.getRequestIntervalTime()

    /** The banner-types list url on the promotion host. */
    fun buildBannerTypesUrl(): String = app.home.feed.activity.promotion.data.PromotionConfig.getBannerTypesUrl()
}
