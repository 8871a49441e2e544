// Stands in for the GPU image library's renderer (draws an image through a filter on GL), under its
// mask view's renaming: the renamed library's FilterRenderer (GPUImage's GPUImageRenderer).
package app.gpu.image.lib.core.render;

import app.filter.core.gpu.base.render.FilterRenderer;
import app.gpu.image.lib.core.filter.base.BitmapSource;

public class ImageRenderer extends FilterRenderer {
    public ImageRenderer(BitmapSource filter) {
        super(filter);
    }

    public void deleteTexture() {
        releaseImage();
    }
}
