package app.camera.core.feature.gameplay;

/**
 * Folders of this launch's trace export: the app's local folder and the granted SD card folder
 * (null until set).
 */
public final class AppLaunchState {
    public static String localDir;
    public static String sdCardDir;

    private AppLaunchState() {
    }
}
