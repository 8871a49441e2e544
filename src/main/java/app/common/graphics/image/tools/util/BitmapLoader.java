package app.common.graphics.image.tools.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes image files, subsampled so the result fits a size limit. */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    /**
     * Decodes the file at path, halving its size (power-of-two sampling) until it fits within
     * maxWidth x maxHeight. Null when the file is missing or not an image.
     */
    public static Bitmap decode(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
