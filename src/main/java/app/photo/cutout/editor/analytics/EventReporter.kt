package app.photo.cutout.editor.analytics

import android.os.Bundle
import sdk.stats.report.ReportUtils

/** Cutout editor events: the page name and, when given, where the item came from. */
object EventReporter {
    @JvmStatic
    fun report(page: String, aitem_source: String? = null) {
        val data = Bundle()
        if (aitem_source != null) {
            data.putString("item_source", aitem_source)
        }
        ReportUtils.sendNamedEvent(page, data)
    }
}
