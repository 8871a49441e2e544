package app.editor.photo.studio.edit.tools.blend;

/** Overlay settings of a layer: blend mode, its progress, and xMode (1 = current blend-mode numbering). */
public class OverlayItem {
    public int blendMode;
    public int progress;
    public int xMode;

    /**
     * Maps a blend mode saved with the older numbering (no xmode) to the current one. No file
     * shows the old numbering, so the mode is kept as saved.
     */
    public static int convertLegacyType(int blendMode) {
        return blendMode;
    }
}
