package dl.deassof.lesfeijdf

import android.view.View

object ItemLongPress {
    /** Runs [action] when [view] is long-pressed; the press is consumed. */
    @JvmStatic
    fun onLongPress(view: View, action: () -> Unit) {
        view.setOnLongClickListener {
            action()
            true
        }
    }
}
