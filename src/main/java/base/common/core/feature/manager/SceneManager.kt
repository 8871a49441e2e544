package base.common.core.feature.manager

import android.content.Context
import jalrito.dosf.deassof.RemoteConfig

/** Kinds of scene the remote config can turn on. */
enum class SceneType { TYPE_EXIT_APP }

/** Remote-configured scenes: whether one is on, and the items it shows (comma separated). */
object SceneManager {
    fun isSceneEnabled(type: SceneType): Boolean =
        RemoteConfig.getInt("scene_" + type.name.lowercase(), 0) == 1

    fun getSceneItems(context: Context): List<String>? =
        RemoteConfig.getString("scene_items", "")?.split(',')?.filter { it.isNotBlank() }
}

/** Remote rule whether back on the home screen may show the exit scene. */
object ExitPolicy {
    fun isAllowed(): Boolean = RemoteConfig.getInt("exit_allowed", 1) == 1
}
