package base.editor.core.widget.gl;

/**
 * Hears the size and the end of a GL surface view's surface.
 */
public interface GLSurfaceListener {
    void onSizeChanged(int width, int height);

    void onSurfaceDestroyed();
}
