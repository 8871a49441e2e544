package com.filter.camera.lite.analytics

import base.app.core.common.stats.ReportManager

/** The camera preview page's statistics: a page shown, an element of a page tapped. */
object Tracker {
    fun logPageView(page: String) {
        ReportManager.reportOpenEvent(page)
    }

    fun logEvent(source: String? = null, element: String? = null) {
        ReportManager.reportCustomEvent(source, element)
    }
}
