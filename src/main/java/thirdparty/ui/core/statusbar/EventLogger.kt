package thirdparty.ui.core.statusbar

import android.app.Activity
import jalrito.wslo.deassof.Api

/** Page events of a screen, sent through Api under the screen's class name. */
object EventLogger {
    fun logOpen(activity: Activity) {
        Api.sendEvent("page_open", 0, android.os.Bundle().apply { putString("page", activity.javaClass.simpleName) })
    }

    fun logShow(activity: Activity) {
        Api.sendEvent("page_show", 0, android.os.Bundle().apply { putString("page", activity.javaClass.simpleName) })
    }
}
