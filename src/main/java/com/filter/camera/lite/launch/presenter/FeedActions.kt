package com.filter.camera.lite.launch.presenter

/** What the result page's rows ask of its presenter: the picture to show or share, and click reports. */
interface FeedActions {
    fun resolveImagePath(forSave: Boolean = false): String

    fun sendLogClick(category: String, clsName: String?)

    fun logEvent(category: String) = sendLogClick(category, null)
}
