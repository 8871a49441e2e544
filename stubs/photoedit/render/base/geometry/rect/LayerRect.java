// Stands in for the photo-edit GL render engine (a layer's rectangle, in pixels or
// normalized to the view's size).
package photoedit.render.base.geometry.rect;

import android.graphics.RectF;

public class LayerRect {
    public float left, top, right, bottom;

    public void setFrom(RectF rect) {
        left = rect.left;
        top = rect.top;
        right = rect.right;
        bottom = rect.bottom;
    }

    /** This rectangle as fractions of a view of the given size. */
    public LayerRect normalize(int width, int height) {
        LayerRect r = new LayerRect();
        if (width <= 0 || height <= 0) {
            return r;
        }
        r.left = left / width;
        r.right = right / width;
        r.top = top / height;
        r.bottom = bottom / height;
        return r;
    }
}
