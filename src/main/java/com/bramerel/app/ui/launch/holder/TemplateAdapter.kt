/*
 * Supplies a staggered grid with templates, a photo item, a guide, a divider, a title and, for
 * every other type, text resource rows. It dispatches types the same way as the feed adapter: the
 * base type, otherwise the item's own type. Holder callbacks reach the caller through listener,
 * which is read when each callback fires. hasTitle and the head item's data are set together by
 * setTitle, and ImageItemViewHolder receives hasTitle on each bind.
 */
package com.bramerel.app.ui.launch.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solvidor.xprojects.R
import com.bramerel.edit.materialugc.bean.MaterialBean
import shared.common.core.util.DisplayUtils.getScreenWidth as screenWidth
import com.filter.camera.lite.template.list.holder.TemplateViewHolder
import app.studio.main.feature.template.list.holder.TextViewHolder
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker as ResourceInfo
import com.filter.camera.lite.feed.view.TemplateView
import app.ui.home.main.feed.bean.FeedBean as FeedItem
import app.common.base.ui.BaseRecyclerAdapter
import app.common.base.ui.LoadMoreAdapter as MultiTypeAdapter

class TemplateAdapter() : MultiTypeAdapter<FeedItem>() {

    /**
     * Becomes true only through setTitle and is passed to ImageItemViewHolder.bind.
     */
    var hasTitle = false

    // Whether the saved image and the no-watermark copy are the same file (set by SavedPageActivity2).
    var sameImage = false

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.ViewHolder {
        // 1 is a template, 1792 a photo item, 1793 a guide, 1794 a divider, 1795 a title
        return when(viewType) {
            // The TemplateView gets its source and container strings before it is wrapped in the
            // holder.
            1  -> TemplateViewHolder(TemplateView(parent.context).run {
                fromSource = "template_feeds_page"
                container = "home_page"
                positionClickListener = {

                }
                this
            })

            1792 -> {
                val view = getLayoutInflater(parent.context).inflate(R.layout.a1j, parent, false)
                view.layoutParams = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Full span makes the photo item cover every column of its row.
                    isFullSpan = true
                }

                // These lambdas read listener only when invoked, so a listener set after the
                // holder is created still receives the events, and a null listener turns clicks
                // into no-ops.
                return ImageItemViewHolder(view, { listener?.onCancel() }, {
                    listener?.onPhotoOpen(it)
                }, { listener?.onPhotoDelete(it) }, {listener?.onPhotoShare(it)})
            }

            1793 -> {
                val view = getLayoutInflater(parent.context).inflate(R.layout.sf, parent, false)
                // The guide's width is the screen width in pixels rather than the parent's width,
                // and the clipping switches below let its children draw outside its bounds and
                // padding.
                view.layoutParams = StaggeredGridLayoutManager.LayoutParams(screenWidth(parent.context).toInt() , ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    isFullSpan = true
                }

                (view as? ViewGroup)?.apply {
                    clipToPadding = false
                    clipChildren = false
                }

                // The !! throws if the inflated layout has no view with this id.
                view.findViewById<View>(R.id.b5_)!!.layoutParams.width = screenWidth(parent.context).toInt()
                FullSpanViewHolder(view)
            }

            1794 -> {
                val view = getLayoutInflater(parent.context).inflate(R.layout.sd, parent, false)
                DividerViewHolder(view)
            }

            1795 -> {
                val view = getLayoutInflater(parent.context).inflate(R.layout.se, parent, false)
                FullSpanViewHolder(view)
            }

            else -> {
                // The bind step casts these items' data to ResourceInfo, so a mismatched item
                // throws there.
                val view = getLayoutInflater(parent.context).inflate(R.layout.a04, parent, false)
                return TextViewHolder(view, {
                    listener?.onPhotoSave(it)
                }) {
                    listener?.onPositionSelected(it)
                }
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        var type = super.getItemViewType(position)
        if (type != 1) return type
        val feedItem = getData(position) ?: return 1
        type = feedItem.type
        return type
    }

    override fun onBindItemViewHolder(viewHolder: BaseRecyclerAdapter.ViewHolder, position: Int) {
        val feedItem = getData(position) ?: return
        if (viewHolder is TextViewHolder) {
            viewHolder.bind(feedItem.data as ResourceInfo)
        } else if (viewHolder is ImageItemViewHolder) {
            viewHolder.bind(feedItem, hasTitle)
        }
        else if (viewHolder is TemplateViewHolder) {
            viewHolder.bind(feedItem.data as MaterialBean, position)
        }
    }

    fun setTitle(string: String?) {
        hasTitle = true
        // Stores the title in the data of item 0, if there is one. hasTitle becomes true even when
        // no item exists or string is null.
        getData(0)?.apply {
            data = string
        }
        notifyItemChanged(0)
    }

    /**
     * Receives cancel, open, delete, share, save and position events from the holders created
     * above.
     */
    var listener: PhotoActionListener? = null
}
