/*
 * Works out a decode size for an image file that fits the current screen without loading its
 * pixels. getTargetSize reads the stored bounds and asks isRotated whether the EXIF orientation is
 * a quarter turn, swapping the sides if so. It then scales both sides by the display metrics of
 * the given activity.
 */
package gallery.picker.lib.album.select;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.util.Log;

import app.media.picker.album.common.ExifUtils;

import java.io.IOException;

public final class BitmapSizeUtils {
    public static final String TAG;

    /**
     * Reads only the bounds, with no pixel decode, and swaps them for 90 and 270 degree EXIF
     * rotations. Both sides take the smaller of the two screen scales, so 1000x2000 on a 1080x1920
     * screen gives 960x1920, with the int casts truncating.
     */
    public static Point getTargetSize(String path, Activity activity) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Point bounds = new Point(options.outWidth, options.outHeight);
        int bitmapWidth = bounds.x;
        int bitmapHeight = bounds.y;
        // Swapping first makes the scale below compare the upright picture against the screen, so
        // a 4000x3000 file tagged 90 degrees is treated as 3000x4000.
        if (isRotated(path)) {
            bitmapWidth = bounds.y;
            bitmapHeight = bounds.x;
        }

        // A zero height would make the height scale infinite, so a fixed 1600x1600 is returned and
        // the display is never queried.
        if (bitmapHeight == 0) {
            return new Point(1600, 1600);
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float screenWidth = (float)displayMetrics.widthPixels;
            float screenHeight = (float)displayMetrics.heightPixels;
            float targetScaleW = screenWidth / (float)bitmapWidth;
            float targetScaleH = screenHeight / (float)bitmapHeight;
            Point return_point = targetScaleW > targetScaleH ? new Point((int) ((float) bitmapWidth * targetScaleH), (int) ((float) bitmapHeight * targetScaleH))
                    : new Point((int) ((float) bitmapWidth * targetScaleW), (int) ((float) bitmapHeight * targetScaleW));

            return return_point;
        }
    }

    public static boolean isRotated(String varFilePath) {
        boolean ret = false;
        ExifInterface ei = null;

        // An IOException while opening the EXIF data is logged and counted as not rotated, so the
        // caller keeps the unswapped bounds.
        try {
            ei = ExifUtils.openExif(varFilePath);
        } catch (IOException e) {
            Log.e(TAG, "could not read exif info of the image: " + varFilePath);
            return false;
        }

        // Only the 90 and 270 values count; every other value returns false, including the -1
        // default for a missing tag.
        int orientation = ei.getAttributeInt("Orientation", -1);
        ret = orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270;
        return ret;
    }

    static {

        TAG = "sid";
    }
}
