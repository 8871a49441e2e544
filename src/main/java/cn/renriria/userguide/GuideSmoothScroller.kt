/*
 * A LinearSmoothScroller whose time per pixel comes from screen density, so each inch takes the
 * same time on any display; at 480 dpi one pixel takes 0.25 ms.
 */
package cn.renriria.userguide

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class GuideSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    // Slows scrolling down to 120ms per inch
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = 120f / displayMetrics.densityDpi
}
