package app.base.lib.image.core.decode;

import android.content.Context;
import android.graphics.Bitmap;

import app.common.graphics.image.tools.util.BitmapLoader;

/** Decodes a picture for display, subsampled to fit the size it is shown at. */
public class DisplayUtils {

    /**
     * The image file at path decoded to fit reqWidth x reqHeight (power-of-two sampling); null
     * when the file is missing or not an image. Files are read directly, so context is not needed.
     */
    public static Bitmap decodeSampledBitmap(Context context, String path, int reqWidth, int reqHeight) {
        return BitmapLoader.decode(path, reqWidth, reqHeight);
    }
}
