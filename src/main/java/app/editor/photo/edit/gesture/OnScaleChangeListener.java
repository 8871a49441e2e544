package app.editor.photo.edit.gesture;

/** Told when the editor's picture is zoomed: by the factor, about the point (cx, cy). */
public interface OnScaleChangeListener {
    void onScaleChange(float scaleFactor, float cx, float cy);
}
