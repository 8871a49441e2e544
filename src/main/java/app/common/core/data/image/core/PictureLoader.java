package app.common.core.data.image.core;

import android.graphics.Bitmap;

/**
 * Checks on pictures loaded for the face plays.
 */
public final class PictureLoader {
    private PictureLoader() {
    }

    /** A loaded picture can be used when it exists, is not recycled and has a size. */
    public static boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }
}
