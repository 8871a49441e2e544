// Stands in for the GPU image library's offscreen surface (renders a renderer into a bitmap), under its
// mask view's renaming: the renamed library's OffscreenBuffer (GPUImage's PixelBuffer, an EGL pbuffer).
package app.gpu.image.lib.core.render;

import android.graphics.Bitmap;

import app.filter.core.gpu.base.render.OffscreenBuffer;

public class RenderSurface extends OffscreenBuffer {
    public RenderSurface(int width, int height) {
        super(width, height);
    }

    public Bitmap readPixelsToBitmap() {
        return getBitmap();
    }
}
