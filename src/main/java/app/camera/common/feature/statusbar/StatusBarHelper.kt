package app.camera.common.feature.statusbar

import android.app.Activity
import android.view.View

/** The camera page's status bar: its colour, and dark (light icons) or light. */
object StatusBarHelper {
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    fun setDarkStatusBar(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (dark) flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() else flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

/** Whether the screen has a display cutout (a notch) at its top. */
object NotchHelper {
    fun isNotchScreen(activity: Activity): Boolean =
        activity.window.decorView.rootWindowInsets?.displayCutout?.boundingRects?.isNotEmpty() == true
}
