package app.photo.collage.editor.layout.model;

/** A cell of a collage layout; Direction is the direction of the line that cuts it. */
public final class LayoutCell {
    public enum Direction {
        HORIZONTAL, VERTICAL
    }
}
