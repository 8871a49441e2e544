package base.common.lib.util.config;

import jalrito.dosf.deassof.RemoteConfig;

/** Remote switches of the home's entries; off unless the remote config turns them on. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** Whether the wallpaper entry jumps to the second bottom tab instead of home. */
    public static boolean isWallpaperJumpEnabled() {
        return RemoteConfig.getIntValue("wallpaper_jump", 0) == 1;
    }

    /** Whether the "back to home" entry jumps to the second bottom tab instead of home. */
    public static boolean isRecordingEnabled() {
        return RemoteConfig.getIntValue("recording_jump", 0) == 1;
    }
}
