package thirdparty.util.core.common

import android.os.SystemClock
import android.view.View

/** Click listener that ignores a second click within 500 ms of the last one handled. */
abstract class SingleClickListener : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < 500) return
        lastClick = now
        onSingleClick(v)
    }

    abstract fun onSingleClick(view: View)
}
