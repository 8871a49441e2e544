package core.editor.ui.feature.edit.host;

/**
 * The screen that hosts the photo edit page: the page asks it to leave, and tells it where the saved
 * picture is (with and without the watermark).
 */
public interface EditHost {
    void onExit();

    void onSaved(String outputPath, String noMakerPath);
}
