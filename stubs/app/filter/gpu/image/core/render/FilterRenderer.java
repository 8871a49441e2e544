// Stands in for the GPU filter library's picture renderer (a renderer): no GL here, so it holds the
// picture it is given, unfiltered.
package app.filter.gpu.image.core.render;

import android.graphics.Bitmap;

import app.media.image.effect.render.filter.base.BaseFilter;

public class FilterRenderer {
    public Bitmap image;

    public FilterRenderer(BaseFilter effect) {}

    public void setImage(Bitmap image, boolean recycle) { this.image = image; }

    public void deleteTexture() {}

    public enum ScaleType { CENTER_CROP, CENTER_INSIDE }
}
