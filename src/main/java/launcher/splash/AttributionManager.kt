package launcher.splash

import android.content.Context

/**
 * Install attribution: whether the user came naturally (store, word of mouth) or through paid
 * promotion. The answer is stored; until one is stored, no promotion source is known to the app,
 * so the install counts as natural.
 */
object AttributionManager {
    enum class AttributionResult(val value: Int) { UNNATURAL(0), NATURAL(1) }

    private const val PREFS = "UserAttribution"
    private const val KEY = "CurUserAttr"
    private val listeners = ArrayList<(AttributionResult) -> Unit>()

    fun query(context: Context, listener: (AttributionResult) -> Unit) {
        synchronized(listeners) { listeners.add(listener) }
        val stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, -1)
        val result = AttributionResult.values().firstOrNull { it.value == stored } ?: AttributionResult.NATURAL
        val toCall = synchronized(listeners) { ArrayList(listeners).also { listeners.clear() } }
        toCall.forEach { it(result) }
    }

    fun removeListener(listener: (AttributionResult) -> Unit) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /** Whether the stored answer is a paid promotion (unnatural install). */
    fun isUnNatural(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, -1) == AttributionResult.UNNATURAL.value

    fun saveAttribution(context: Context, result: AttributionResult) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY, result.value).apply()
    }
}
