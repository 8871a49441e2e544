package feature.shared.base.tools.config

/** Splash settings read from the remote config. */
object RemoteConfig {
    fun isPreloadEnabled(): Boolean =
        jalrito.dosf.deassof.RemoteConfig.getInt("splash_preload_enabled", 0) == 1

    fun getAnnouncement(): String =
        jalrito.dosf.deassof.RemoteConfig.getString("splash_announcement", "") ?: ""
}
