// Stands in for the GPU image library's renderer (draws an image through a filter on GL).
// No GL here: it keeps the image it is given, which the base filter leaves as it is.
package app.filter.core.gpu.base.render;

import android.graphics.Bitmap;

import soldenor.wdfwio.deassof.deassof.deassof.lfwoliwl.oflfjased.sssiswod_2;

public class FilterRenderer {
    private final sssiswod_2 filter;
    private Bitmap image;

    public FilterRenderer(sssiswod_2 filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap bitmap, boolean recycle) {
        image = bitmap;
    }

    public void releaseImage() {
        image = null;
    }

    Bitmap draw(int width, int height) {
        return image == null ? null : Bitmap.createScaledBitmap(image, width, height, true);
    }
}
