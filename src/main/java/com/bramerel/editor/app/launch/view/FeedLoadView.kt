package com.bramerel.editor.app.launch.view

/** A page that can show a message in place of its picture, telling whether more items follow. */
interface FeedLoadView {
    fun showImageState(message: String, hasMoreItems: Boolean)
}
