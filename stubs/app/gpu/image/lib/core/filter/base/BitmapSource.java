// Stands in for the GPU image library's base filter (one GL shader pass over an image), under its
// mask view's renaming: the same filter as GPUImage's GPUImageFilter.
package app.gpu.image.lib.core.filter.base;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class BitmapSource extends GPUImageFilter {
    public BitmapSource(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void release() {
        destroy();
    }
}
