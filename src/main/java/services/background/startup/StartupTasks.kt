package services.background.startup

import jalrito.dosf.deassof.RemoteConfig
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Start-up work run once the first home screen shows (once per process); refresh drops the cached
 * remote config values so the next reads see files updated while the app was away.
 */
object StartupTasks {
    private val scheduled = AtomicBoolean(false)

    @JvmStatic
    fun isScheduled(): Boolean = scheduled.get()

    @JvmStatic
    fun schedule() {
        if (scheduled.compareAndSet(false, true)) {
            refresh()
        }
    }

    @JvmStatic
    fun refresh() {
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, null)
    }
}
