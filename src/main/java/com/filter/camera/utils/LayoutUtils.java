package com.filter.camera.utils;

import jalrito.dosf.deassof.RemoteConfig;

public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** Whether wallpapers are laid out at the launcher's desired size: remote switch "wallpaper_custom_size" (off by default). */
    public static boolean isCustomSizeEnabled() {
        return RemoteConfig.getIntValue("wallpaper_custom_size", 0) == 1;
    }
}
