package app.studio.main.feature.config.badge

/**
 * Which pro badge the item lists show. The alternate badge is a remote-config choice; no remote
 * config is served to this build, so the default badge is shown.
 */
class BadgeConfig {
    companion object {
        fun useAlternateBadge(): Boolean = false
    }
}
