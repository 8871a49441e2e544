package app.photo.editor.main.theme.mode;

import app.base.common.util.config.AppConfig;

/** Whether the app shows in dark mode: the device's night mode (AppConfig). */
public final class DarkModeManager {
    public static final Companion Companion = new Companion();

    private DarkModeManager() {
    }

    public static final class Companion {
        public boolean isDarkMode() {
            return AppConfig.isDarkMode();
        }
    }
}
