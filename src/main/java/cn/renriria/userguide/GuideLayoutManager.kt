/*
 * A horizontal, non-reversed LinearLayoutManager whose smooth scrolls run through
 * GuideSmoothScroller. The scroller is built from the context of the RecyclerView given to the
 * constructor.
 */
package cn.renriria.userguide

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GuideLayoutManager(val recyclerView: RecyclerView, context: Context) :
    LinearLayoutManager(context,
        HORIZONTAL,
        false) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int,
    ) {
        // The recyclerView parameter goes unused here: the scroller takes its context from the
        // stored field.
        GuideSmoothScroller(this.recyclerView.context).run {
            targetPosition = position
            startSmoothScroll(this)
        }
    }

    override fun canScrollHorizontally() = true
}
