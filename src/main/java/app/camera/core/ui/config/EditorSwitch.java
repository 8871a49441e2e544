package app.camera.core.ui.config;

/**
 * Whether the camera result may open the editor. No config turns it off, so the editor is on.
 */
public final class EditorSwitch {
    private EditorSwitch() {
    }

    public static boolean isEditorDisabled() {
        return false;
    }
}
