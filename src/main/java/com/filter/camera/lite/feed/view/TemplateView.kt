package com.filter.camera.lite.feed.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.core.view.ImageLoader
import com.bramerel.edit.materialugc.bean.MaterialBean

/**
 * Feed card of one material: its cover over its title. A tap reports the card's position to
 * positionClickListener; fromSource and container name the page and the list it sits in.
 */
class TemplateView(context: Context) : LinearLayout(context) {

    var fromSource: String? = null
    var container: String? = null
    var positionClickListener: ((Int) -> Unit)? = null
    var position = 0
        private set
    var item: MaterialBean? = null
        private set

    private val cover = ImageView(context)
    private val title = TextView(context)

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        cover.adjustViewBounds = true
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        title.gravity = Gravity.CENTER_VERTICAL
        title.maxLines = 1
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { positionClickListener?.invoke(position) }
    }

    fun bind(bean: MaterialBean, position: Int) {
        this.item = bean
        this.position = position
        title.text = bean.title
        ImageLoader.loadIntoView(cover, bean.coverUrl, 0, 0, null, false, false, 0, null)
    }
}
