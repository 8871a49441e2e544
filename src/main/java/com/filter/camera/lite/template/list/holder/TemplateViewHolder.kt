package com.filter.camera.lite.template.list.holder

import app.common.base.ui.BaseRecyclerAdapter
import com.bramerel.edit.materialugc.bean.MaterialBean
import com.filter.camera.lite.feed.view.TemplateView

/** List cell holding one TemplateView. */
class TemplateViewHolder(val card: TemplateView) : BaseRecyclerAdapter.ViewHolder(card) {

    fun bind(bean: MaterialBean, position: Int) {
        card.bind(bean, position)
    }
}
