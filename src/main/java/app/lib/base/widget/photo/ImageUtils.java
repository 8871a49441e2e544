/*
 * Static helpers for checking an ImageView's drawable and whether a scale type is accepted.
 */
package app.lib.base.widget.photo;

import android.widget.ImageView;

public class ImageUtils {

    public static boolean hasDrawable(ImageView imageView) {
        return imageView.getDrawable() != null;
    }

    /**
     * A null type returns false, MATRIX throws instead of returning false, and every other type
     * returns true.
     */
    public static boolean isScaleTypeSupported(ImageView.ScaleType scaleType) {
        if (scaleType == null) return false;
        switch (scaleType) {
            case MATRIX:
                throw new IllegalStateException(
                        "Matrix scale type is not supported");
        }
        return true;
    }

}
