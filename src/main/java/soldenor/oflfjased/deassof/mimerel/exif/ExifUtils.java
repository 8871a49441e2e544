package soldenor.oflfjased.deassof.mimerel.exif;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a captured picture as JPEG, turned upright by its rotation.
 */
public class ExifUtils {
    public static void writeJpeg(Bitmap bitmap, OutputStream os, int rotation, int width, int height) throws IOException {
        Bitmap out = bitmap;
        if (rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        out.compress(Bitmap.CompressFormat.JPEG, 100, os);
        os.flush();
        if (out != bitmap) {
            out.recycle();
        }
    }
}
