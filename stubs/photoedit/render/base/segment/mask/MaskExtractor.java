// Stands in for the photo-edit GL render engine (the segmentation that cuts a mask
// out of a layer's bitmap). No segmentation model here: no mask is ever found.
package photoedit.render.base.segment.mask;

import android.graphics.Bitmap;

public class MaskExtractor {
    private Bitmap source;

    public void setSource(Bitmap source) {
        this.source = source;
    }

    /** The mask of the source for the given parameters; null: nothing found. */
    public Bitmap extract(Object params) {
        return null;
    }

    public void release() {
        source = null;
    }
}
