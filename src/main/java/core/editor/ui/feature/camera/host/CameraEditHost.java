package core.editor.ui.feature.camera.host;

/**
 * The screen around the camera edit page: told when the page is left (onExit) and when the
 * edited photo is saved (the saved path and the copy without the maker mark).
 */
public interface CameraEditHost {
    void onExit();

    void onSaved(String outputPath, String noMakerPath);
}
