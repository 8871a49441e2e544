/*
 * Supplies paged photo data to an EditDisplayView, one page per StringPair: the pair's first value
 * labels the tab and its second is passed to ThumbnailTasks to build that page's photos. When the
 * view detaches a page, photos are loaded on a background task, stored in pageItems, and the page
 * is redrawn or marked empty or errored. Clicks keep a single selected photo across all pages and
 * notify the listener. setItems must be called before any page is loaded.
 */
package com.filter.camera.lite.edit2.photo.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bolts.Task

import com.bumptech.glide.Glide
import com.solvidor.xprojects.R

import lib.base.common.AppContext
import com.filter.camera.lite.ImageLoader
import com.filter.camera.lite.model.PhotoItem
import app.ui.home.main.common.StringPair
import com.filter.camera.lite.model.ThumbnailTasks

import renriria.EditDisplayView

class PhotoAdapter : EditDisplayView.EditDisplayDataAdapter() {
    companion object {
        private const val DEBUG = false
    }

    /**
     * Null until setItems is called; page index n maps to items[n].
     */
    private var items: List<StringPair>? = null
    /**
     * Keyed by the page index as a string, so page 2 is stored under "2"; a page with no entry
     * reports zero items.
     */
    val pageItems = HashMap<String, List<PhotoItem>>()

    /**
     * Page holding the current selection, -1 until the first click.
     */
    var selectedPosition = -1
    var selectedItem: PhotoItem? = null
    private var editDisplayListener: EditDisplayListener? = null

    override fun getPageCount(): Int {
        if (items == null || items!!.isEmpty()) return 0
        return items!!.size
    }

    override fun getItemCount(page: Int): Int {
        val list = pageItems[page.toString()]
        return list?.size ?: 0
    }

    override fun bindViewHolder(page: Int, index: Int, holder: RecyclerView.ViewHolder) {
        if (holder !is PhotoViewHolder) return

        val list = pageItems[page.toString()]
        val item = list?.get(index)
        if (item != null) {
            Glide.with(holder.itemView.context)
                    .load(ImageLoader.toModel(item.path))
                    .centerCrop()
                    .dontAnimate()
                    .into(holder.imageView)

            holder.setSelectFlag(item.isSelected)
        }
    }

    fun setItems(items: List<StringPair>) {
        this.items = items
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.a90, parent, false)
        return PhotoViewHolder(view)
    }

    override fun createTabView(parent: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.a94, parent, false)
        val textView: TextView = view.findViewById(R.id.b38)!!
        // Returns an empty label when no items are set, so items!! is only reached when the list
        // is present.
        val text = if (getPageCount() == 0) "" else items!![position].first
        textView.text = text
        return view
    }

    // Loads the page's photos in the background and publishes them on the UI thread.
    override fun onPageDetached(page: Int) {
        if (DEBUG) Log.d("PhotoAdapter", "getData child $page +${items!![page].first}")
        // The background task runs loadThumbnail, and the continuation runs on the UI thread, so
        // pageItems is written and dispatch calls are made there.
        Task.callInBackground { loadThumbnail(page) }
                .continueWith({ onLoadResult(page, it) }, Task.UI_THREAD_EXECUTOR)
    }

    override fun onItemClick(page: Int, position: Int) {
        val list = pageItems[page.toString()]
        val item = list?.get(position)
        if (item != null) {
            // Clicking the photo that is already selected does nothing, so the listener fires only
            // when the selection changes.
            if (item.isSelected) return
            if (selectedItem == item) return

            item.isSelected = true
            // The previous photo's flag is cleared before the redraw, so both cells repaint with
            // their new state.
            selectedItem?.isSelected = false

            val oldPage = selectedPosition
            // Only the pages holding the old and the new selection are redrawn, and a single
            // redraw is enough when both are on the same page.
            if (page == oldPage) {
                dispatchItemChanged(page)
            } else {
                dispatchItemChanged(oldPage)
                dispatchItemChanged(page)
            }

            selectedItem = item
            selectedPosition = page

            editDisplayListener?.onItemSelected(item, position)
        }
    }

    fun setEditDisplayListener(editDisplayListener: EditDisplayListener) {
        this.editDisplayListener = editDisplayListener
    }

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.w4)!!
        val shadowView: View = itemView.findViewById(R.id.b74)!!
        val selectFlagView: View = itemView.findViewById(R.id.b73)!!

        fun setSelectFlag(select: Boolean) {
            if (select) {
                selectFlagView.visibility = View.VISIBLE
                shadowView.visibility = View.VISIBLE
            } else {
                selectFlagView.visibility = View.GONE
                shadowView.visibility = View.GONE
            }
        }
    }

    private fun loadThumbnail(page: Int): List<PhotoItem> {
        return ThumbnailTasks.create(AppContext.getContext(), items!![page].second)
    }

    private fun onLoadResult(page: Int, task: Task<List<PhotoItem>>) {
        // A failed load stores nothing, so any items the page already had stay in pageItems.
        if (task.isFaulted) {
            dispatchStatusChanged(page, EditDisplayView.EditDisplayStatus.ERROR)
            return
        }

        val items = task.result
        // An empty result also leaves pageItems unchanged and shows the EMPTY status instead of
        // redrawing the page.
        if (items.isEmpty()) {
            dispatchStatusChanged(page, EditDisplayView.EditDisplayStatus.EMPTY)
        } else {
            pageItems[page.toString()] = items
            dispatchItemChanged(page)
        }
    }

    interface EditDisplayListener {
        fun onItemSelected(item: PhotoItem, position: Int)
    }
}
