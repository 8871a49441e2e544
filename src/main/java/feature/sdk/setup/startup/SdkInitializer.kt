package feature.sdk.setup.startup

import android.content.Context
import services.background.startup.StartupTasks

/** Sets up the app's SDKs once the user has agreed to the privacy terms. */
object SdkInitializer {
    fun setup(context: Context) {
        StartupTasks.schedule()
    }
}
