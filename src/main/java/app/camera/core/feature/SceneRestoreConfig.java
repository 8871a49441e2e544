package app.camera.core.feature;

import jalrito.dosf.deassof.RemoteConfig;

/** Remote switch for restoring a device's own recommended scene first (key "scene_restore", 1 = on, off by default). */
public final class SceneRestoreConfig {
    private SceneRestoreConfig() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getIntValue("scene_restore", 0) == 1;
    }
}
