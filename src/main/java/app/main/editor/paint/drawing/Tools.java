package app.main.editor.paint.drawing;

/** The drawing tools' settings. */
public final class Tools {

    /** HAND paints with the brush or colour; ERASER wipes painted strokes. */
    public enum Mode {
        HAND,
        ERASER
    }

    private Tools() {
    }
}
