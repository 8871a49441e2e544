// Stands in for the GPU image library's offscreen pixel buffer (renders a renderer into a bitmap).
package app.filter.core.gpu.base.render;

import android.graphics.Bitmap;

public class OffscreenBuffer {
    private final int width;
    private final int height;
    private FilterRenderer renderer;

    public OffscreenBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void start(FilterRenderer renderer) {
        this.renderer = renderer;
    }

    /** A new bitmap of the buffer's size with what the renderer draws. */
    public Bitmap getBitmap() {
        return renderer == null ? null : renderer.draw(width, height);
    }

    public void release() {
        renderer = null;
    }
}
