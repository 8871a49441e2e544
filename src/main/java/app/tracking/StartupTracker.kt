package app.tracking

import jalrito.wslo.deassof.Api

/** Counts app starts (each time the main screen comes to the front) and reports them. */
object StartupTracker {
    @JvmStatic
    var startCount = 0
        private set

    @JvmStatic
    fun onAppStart() {
        startCount++
        Api.sendEvent("app_start", startCount, null)
    }
}
