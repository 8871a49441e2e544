package launcher.splash

import android.content.Context
import jalrito.wslo.deassof.Api
import java.util.concurrent.atomic.AtomicBoolean

/** First launch ever (stored) and whether this process has launched the splash already. */
object AppLaunchState {
    private const val PREFS = "app_launch_state"
    private const val KEY_LAUNCHED = "launched_before"
    private val launched = AtomicBoolean(false)

    fun isFirstLaunch(): Boolean =
        !Api.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_LAUNCHED, false)

    fun markFirstLaunch() {
        Api.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_LAUNCHED, true).apply()
    }

    fun launchedFlag(): AtomicBoolean = launched
}
