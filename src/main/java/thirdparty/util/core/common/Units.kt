package thirdparty.util.core.common

import android.content.res.Resources
import android.util.TypedValue

/** Unit conversions with the device's display metrics. */
object Units {
    @JvmStatic
    fun sp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().displayMetrics).toInt()
}
