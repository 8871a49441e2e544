package app.common.ext

import android.content.res.Resources

/** This many dp in pixels, at the screen's density (e.g. 12.dp() is 24 px at density 2). */
fun Int.dp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
