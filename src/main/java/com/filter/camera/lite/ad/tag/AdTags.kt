package com.filter.camera.lite.ad.tag

/** Ad unit ids of the result page's feed (first and second native slot). */
object AdTags {
    const val FEED_PRIMARY = "PICKU2_Result_Feed_Native"
    const val FEED_SECONDARY = "PICKU2_Result_Feed_Native2"
}
