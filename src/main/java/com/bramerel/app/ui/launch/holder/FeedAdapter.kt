/*
 * Shows a feed of a page head, material cards and native ads in one list, choosing each row's
 * layout from the item's own type field. getItemViewType keeps whatever type the base adapter
 * reports unless it is 1, and only then reads the FeedItem's type. onCreateItemViewHolder turns
 * that type into a holder, and onBindItemViewHolder fills it according to the holder's class.
 * Every change to allData is paired with a notify call, and ad holders receive this adapter as an
 * ItemRemover so they can call removeItem.
 */
package com.bramerel.app.ui.launch.holder

import android.view.ViewGroup
import com.solvidor.xprojects.R
import com.bramerel.edit.materialugc.bean.MaterialBean
import com.filter.camera.lite.launch.presenter.impl.CompletePagePresenter
import app.photo.editor.feature.launch.holder.ShareItemViewHolder
import com.filter.camera.lite.feed.holder.AdHolder
import com.filter.camera.lite.feed.holder.CardHolder
import app.ui.home.main.feed.bean.FeedBean as FeedItem
import app.main.base.module.ads.bean.NativeAdBean
import com.filter.camera.lite.ad.listener.ItemRemover
import app.common.base.ui.BaseRecyclerAdapter
import app.common.base.ui.LoadMoreAdapter as MultiTypeAdapter

/**
 * presenter is handed to every head holder, and onDeleteClick receives the NativeAdBean index of a
 * removed ad, not its list position.
 */
class FeedAdapter(private val presenter: CompletePagePresenter, private val onDeleteClick: (Int) -> Unit) : MultiTypeAdapter<FeedItem>(), ItemRemover {

    /**
     * Set by the first addAll2 so that the head at position 0 is re-bound only once.
     */
    private var headNotified = false

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.ViewHolder {
        // 768 is an ad item, 1 a material card, 1792 and 4096 the page head
        return when(viewType) {
            768 -> AdHolder.create(parent, this)
            1 -> CardHolder.create(parent.context)

            1792, 4096 -> {
                val view = getLayoutInflater(parent.context).inflate(R.layout.xi, parent, false)
                return ShareItemViewHolder(view, presenter)
            }

            else -> {
                // Any type not listed above also gets an ad holder.
                AdHolder.create(parent, this)
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        var type = super.getItemViewType(position)
        // A non-1 base type, such as a footer, is returned unchanged, and a position with no item
        // stays 1.
        if (type != 1) return type
        val feedItem = getData(position) ?: return 1
        type = feedItem.type
        return type
    }

    fun addAll2(data: List<FeedItem>) {
        // itemCount still counts the footer, so start is the old footer position, where the first
        // appended item goes: with itemCount 5 and 3 new items, positions 4 to 6 are inserted.
        val start = itemCount - 1
        allData.addAll(data)
        notifyItemRangeInserted(start, data.size)

        // Re-binding position 0 lets the head's bindShareItem see allData.size > 1 once items
        // arrive, and later appends skip this step.
        if (!headNotified) {
            notifyItemChanged(0)
            headNotified = true
        }
    }

    fun replaceOrInsertAt(feedBean: FeedItem, index:Int) {
        val target = getData(index)
        val targetType = target?.type
        // Only an ad at index is overwritten in place. Anything else, including no item and a null
        // type, gets the new item inserted before it, so a card at 3 moves to 4.
        if (targetType != 768)  {
            allData.add(index, feedBean)
            notifyItemInserted(index)
        }  else {
            allData.set(index, feedBean)
            notifyItemRangeChanged(index, 1)
        }
    }

    fun insertAt(feedBean: FeedItem, index:Int) {
        allData.add(index, feedBean)
        notifyItemInserted(index)
    }

    override fun onBindViewHolder(holder: BaseRecyclerAdapter.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // super runs the normal bind first. A payload list on the head at 0 then hides the
        // watermark views when the first payload is "remove" and shows them otherwise, while an
        // empty list leaves them alone.
        super.onBindViewHolder(holder, position, payloads)
        // 是否隐藏 watermark view
        if (position == 0 && holder is ShareItemViewHolder && payloads.isNotEmpty()) {
            if (payloads[0] == "remove") {
                holder.hideWatermarkViews()
            } else
                holder.showWatermarkViews()
        }
    }

    override fun onBindItemViewHolder(viewHolder: BaseRecyclerAdapter.ViewHolder, position: Int) {
        val feedItem = getData(position) ?: return
        if (viewHolder is ShareItemViewHolder){
            viewHolder.bindShareItem(allData.size > 1)
        }
        else if (viewHolder is CardHolder) {
            // The head sits at 0, so the first card after it gets pagePosition 0.
            viewHolder.pagePosition = position - 1
            viewHolder.sendLog("saved_page", "saved_page")
            viewHolder.bindItem(feedItem.data as MaterialBean)
        }
        else if (viewHolder is AdHolder) {
            // An ad item whose data is not a NativeAdBean is left unbound.
            val nativeAdBean = feedItem.data as? NativeAdBean ?: return
            viewHolder.bindData(nativeAdBean.index)
            viewHolder.bindAd(nativeAdBean.nativeAd)
            viewHolder.bindPosition(position)
        }

    }

    override fun removeItem(index: Int) {
        val list = allData
        // An index outside allData, or any item that is not a 768 ad holding a NativeAdBean, is
        // ignored.
        val item = if(index < 0 || index >= list.size) return else list[index]

        if (item.type != 768 || item.data !is NativeAdBean)
            return

        val ad = (item.data as NativeAdBean).index

        onDeleteClick(ad)
        notifyItemRemoved(index)
        list.removeAt(index)
    }
}
