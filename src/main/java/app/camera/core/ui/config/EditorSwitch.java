package app.camera.core.ui.config;

import jalrito.dosf.deassof.RemoteConfig;

/**
 * Whether the camera result may open the editor (remote key "editor_disabled", 1 = off; on by default).
 */
public final class EditorSwitch {
    private EditorSwitch() {
    }

    public static boolean isEditorDisabled() {
        return RemoteConfig.getIntValue("editor_disabled", 0) == 1;
    }
}
