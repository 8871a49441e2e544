package com.filter.camera.lite.analytics

import base.app.core.common.stats.ReportManager

/** The home feed's statistics events; a slot left out is sent empty (null). */
object EventTracker {
    /** A click on a card of the feed. */
    fun trackClick(
        topicCode: String? = null,
        topicParma: String? = null,
        stickId: String? = null,
        stickName: String? = null,
        positionParam: String? = null,
        rankId: String? = null,
        topicId: String? = null,
        topicName: String? = null,
        from: String? = null,
        topicStyle: String? = null
    ) {
        ReportManager.reportCustomEvent(
            "click", topicCode, topicParma, stickId, stickName, positionParam, rankId, topicId, topicName, from, topicStyle
        )
    }

    /** A named event with its source, status and error. */
    fun trackEvent(
        eventName: String,
        from: String? = null,
        status: String? = null,
        errorMessage: String? = null,
        topicParma: String? = null
    ) {
        ReportManager.reportCustomEvent(eventName, from, status, errorMessage, topicParma)
    }
}
