package app.photo.editor.core.render;

/** Render defaults of the editor. */
public final class EditorConfig {
    private EditorConfig() {
    }

    /** Sampling factor a new layer starts with: 1, full resolution. */
    public static int defaultSampling() {
        return 1;
    }
}
