package app.ui.window.split.layout.view;

/** Split directions of a collage layout: the direction of the cutting line. */
public final class SplitView {
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }
}
