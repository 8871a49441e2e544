package app.ui.base.util.camera.filter.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.editor.core.ui.filter.preview.widget.FilterSource
import app.editor.core.ui.filter.preview.widget.ImageLoader
import app.media.image.effect.render.filter.FilterInfo

/** The camera filter pager's pages: each filter's preview and name; a tap picks it, its name jumps to it. */
class FilterPagerAdapter(private val source: FilterSource) : PagerAdapter() {
    private var onCategoryClick: ((Int) -> Unit)? = null
    private var onFilterClick: ((Int) -> Unit)? = null

    fun setOnCategoryClick(listener: (Int) -> Unit) { onCategoryClick = listener }

    fun setOnFilterClick(listener: (Int) -> Unit) { onFilterClick = listener }

    /** The source already holds [filter] at [index]; its page is bound again. */
    fun updateItem(index: Int, filter: FilterInfo, animate: Boolean) = notifyDataSetChanged()

    override fun getCount(): Int = source.count

    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val filter = source.getItem(position)
        val page = LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL }
        val preview = ImageView(container.context)
        page.addView(preview, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        filter?.previewUrl?.let { ImageLoader.INSTANCE.load(it, preview, null) }
        val name = TextView(container.context).apply { text = filter?.name; setOnClickListener { onCategoryClick?.invoke(position) } }
        page.addView(name)
        page.setOnClickListener { onFilterClick?.invoke(position) }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}
