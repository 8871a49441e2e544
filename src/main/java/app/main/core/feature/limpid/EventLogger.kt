package app.main.core.feature.limpid

import soldenor.oflfjased.deassof.mimerel.guide.BaseDialogFragment

/** The clarity-enhance page's processing dialog; back keeps it open and only tells its listener. */
class EventLogger : BaseDialogFragment() {
    override fun getLayoutRes() = com.solvidor.xprojects.R.layout.dialog_limpid_loading

    override fun canDismiss() = false

    companion object {
        @JvmStatic
        fun newInstance() = EventLogger()
    }
}
