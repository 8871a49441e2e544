package com.app.camera.lite.business.promotion

import app.home.feed.activity.promotion.data.PromotionStorage

/**
 * The promotion loader's stored request times and last version, kept in the promotion preferences
 * (PromotionStorage): a time stored under a key is the time read back for it.
 */
object CacheStore {
    fun getLong(key: String): Long = PromotionStorage.INSTANCE.getRequestTime(key)

    /** Stores now as the request time of key. */
    fun setLong(key: String) {
        PromotionStorage.INSTANCE.saveRequestTime(key, System.currentTimeMillis())
    }

    var lastVersion: Int
        get() = PromotionStorage.INSTANCE.lastVersion
        set(value) {
            PromotionStorage.INSTANCE.lastVersion = value
        }
}
