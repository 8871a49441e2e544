/*
 * Shows a list of ContentItem entries in reusable rows, with header and footer handling from the
 * base adapter, and caps how many rows appear. Each bound row stores its item in the view tag. A
 * click hands that item to the presenter and, for some source types, sends a report. When
 * confirmExit is set, the row's delete button opens a dialog, and cancelling that dialog runs
 * removeItem. removeItem tells the presenter, removes the item from the data, reports the new size
 * and refreshes the list.
 */
package com.beldarex.app.main.mine.works.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solvidor.xprojects.R
import app.base.common.util.support.ui.widget.HeaderFooterAdapter
import app.feature.home.mine.content.model.ContentItem
import com.bramerel.edit.free.present.MinePresenter
import com.beldarex.app.main.mine.works.presenter.ItemPresenter
import soldenor.oflfjased.deassof.mimerel.guide.RecGuideDialog
import com.beldarex.app.main.report.report
import app.client.core.feature.square.list.holder.UgcConciseItemViewHolder as BannerViewHolder
import com.beldarex.app.main.feature.FeatureSwitch

class TemplateAdapter(
    val presenter: ItemPresenter?, val removable: Boolean,
    val confirmExit: Boolean = false, val fragmentManager: FragmentManager? = null,
    val maxItemCount: Int = Int.MAX_VALUE,
    val sourceType: Int = 0,
    val onSizeChanged: ((Int) -> Unit)?=null
) : HeaderFooterAdapter<ContentItem, BannerViewHolder>() {

    override fun bindItemViewHolder(viewholder: BannerViewHolder, position: Int) {
        // A null item at this position leaves the holder unbound and gives it no new listeners.
        val item = getItem(position) ?: return
        // dimension ratio in the "h,w:h" form
        val ratio = "h," + item.templateWidth * 1f / item.templateHeight + ":1";
        viewholder.bind(item.finishFilePath ?: "", -1, false, -1, ratio)
        // The click listener reads the item back from this tag instead of keeping its own copy.
        viewholder.itemView.tag = item
        viewholder.itemView.setOnClickListener {
            presenter?.openItem(it.tag as ContentItem, removable)
            // Only source types 1 and 2 send a report; any other value just opens the item.
            if(sourceType==1||sourceType== 2){
                report(type = MinePresenter.Source.fromType(sourceType), content = "zuopin")
            }
        }
        if (confirmExit) {
            viewholder.setOnDeleteClickListener {
                val posString = if (FeatureSwitch.isAppstoreHomepageEnabled()) {
                    it.context.getString(R.string.eu)
                } else it.context.getString(R.string.et)

                val menuTitle = it.context.getString(R.string.oc)
                val message = it.context.getString(R.string.dx)
                val doneString = it.context.getString(R.string.ob)
                val dialog = RecGuideDialog.newInstance(
                    menuTitle = menuTitle, posText = posString,
                    message = message,
                    positiveText = doneString, sourceType
                )
                // The item is removed from the dialog's cancel callback, not from its positive
                // button.
                dialog.setCancelListener {
                    removeItem(item)
                }
                // With no fragment manager the dialog is built but never shown, so nothing gets
                // removed.
                fragmentManager?.let { dialog.show(it, "ExitCutEditDialogFragment") }
            }
        }

    }

    override fun createItemViewHolder(viewGroup: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder.create(viewGroup.context)
    }

    override fun getDataCount(): Int {
        // This caps only the count the base adapter sees: with 10 items and a cap of 6, six rows
        // show and the other four stay in data.
        return Math.min(super.getDataCount(), maxItemCount)
    }

    fun removeItem(item: ContentItem?) {
        if (item == null) {
            return
        }
        presenter?.onRemove(item)
        data.remove(item)
        // The callback gets the full data size, which can be larger than maxItemCount.
        onSizeChanged?.invoke(data.size)
        // The whole list is refreshed because every position after the removed item moves up.
        notifyDataSetChanged()
    }
}
