// Stands in for the GPU image library's offscreen pixel buffer (renders a renderer into a bitmap),
// handing on to GPUImage's own PixelBuffer (an EGL pbuffer surface).
package app.filter.core.gpu.base.render;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.PixelBuffer;

public class OffscreenBuffer {
    private final PixelBuffer buffer;

    public OffscreenBuffer(int width, int height) {
        buffer = new PixelBuffer(width, height);
    }

    public void start(FilterRenderer renderer) {
        buffer.setRenderer(renderer);
    }

    /** A new bitmap of the buffer's size with what the renderer draws. */
    public Bitmap getBitmap() {
        return buffer.getBitmap();
    }

    public void release() {
        buffer.destroy();
    }
}
