// Stands in for the GPU image library's renderer (draws an image through a filter on GL), handing on to
// GPUImage's own GPUImageRenderer.
package app.filter.core.gpu.base.render;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class FilterRenderer extends GPUImageRenderer {
    public FilterRenderer(GPUImageFilter filter) {
        super(filter);
    }

    public void setImage(Bitmap bitmap, boolean recycle) {
        setImageBitmap(bitmap, recycle);
    }

    public void releaseImage() {
        deleteImage();
    }
}
