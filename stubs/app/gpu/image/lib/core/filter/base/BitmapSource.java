// Stands in for the GPU image library's base filter (one GL shader pass over an image), under its
// mask view's renaming: the same filter as the renamed library's sssiswod_2 (GPUImage's GPUImageFilter).
package app.gpu.image.lib.core.filter.base;

import soldenor.wdfwio.deassof.deassof.deassof.lfwoliwl.oflfjased.sssiswod_2;

public class BitmapSource extends sssiswod_2 {
    public BitmapSource(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void release() {
        destroy();
    }
}
