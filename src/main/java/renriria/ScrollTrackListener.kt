/*
 * Sends one analytics event each time the attached RecyclerView comes to rest, after any drag,
 * fling or programmatic smooth scroll; scroll movement only reaches the base class.
 */
package renriria

import androidx.recyclerview.widget.RecyclerView
import app.photo.cutout.editor.analytics.EventReporter

class ScrollTrackListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            // 静止
            0 -> {
                // Fires once per settle, so a drag followed by a fling reports once.
                EventReporter.report(
                    "cutout_edit_page",
                    aitem_source = "feed_sideslip",
                )
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
