// Stands in for the GPU filter library's offscreen EGL surface (a renderer): no GL here, so its result
// is the picture its renderer holds.
package app.filter.gpu.image.core.render;

import android.graphics.Bitmap;

public class OffscreenSurface {
    private FilterRenderer renderer;

    public OffscreenSurface(int width, int height) {}

    public void start(FilterRenderer renderer) { this.renderer = renderer; }

    public Bitmap getResultBitmap() { return renderer.image; }

    public void release() {}
}
