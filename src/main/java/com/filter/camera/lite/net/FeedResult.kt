package com.filter.camera.lite.net

/**
 * One page of the home feed: its rows, the cursor (batch time) the next request continues from,
 * and whether it was the last page.
 */
class FeedResult<T>(private val rows: List<T>, private val cursor: Long, private val lastPage: Boolean) {
    fun hasData(): Boolean = rows.isNotEmpty()

    fun items(): List<T> = rows

    fun lastTime(): Long = cursor

    fun isLastPage(): Boolean = lastPage
}
