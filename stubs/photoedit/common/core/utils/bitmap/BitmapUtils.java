// Stands in for the photo-edit GL render engine (bitmap checks).
package photoedit.common.core.utils.bitmap;

import android.graphics.Bitmap;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** A bitmap that can't be drawn: recycled or empty. */
    public static boolean isInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0;
    }
}
