package base.startup.core.module.service.task

import android.app.Activity
import services.background.startup.StartupTasks

/** Starts the start-up work that waits until the home screen is up. */
object StartupTaskRunner {
    fun run(activity: Activity) {
        StartupTasks.schedule()
    }
}
