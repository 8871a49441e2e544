package com.filter.camera.lite.analytics

import base.app.core.common.stats.ReportManager

/** The camera preview page's statistics: page views and element clicks. */
object Tracker {
    fun logPageView(page: String) {
        ReportManager.reportOpenEvent("page_view", page)
    }

    fun logEvent(source: String? = null, element: String? = null) {
        ReportManager.reportCustomEvent("click", source, element)
    }
}
