// Stands in for the renamed utility library's image helper (ImageUtils: decode a stream, rotate).
package soldenor.sid.deassof.deassof;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.InputStream;

public final class jijddfowd_2 {
    private jijddfowd_2() {
    }

    // Decodes the stream into a bitmap, null when it holds no image.
    public static Bitmap deassof(InputStream stream) {
        return stream == null ? null : BitmapFactory.decodeStream(stream);
    }

    // Rotates the bitmap by degrees around (px, py); recycles the source when asked and a new one was made.
    public static Bitmap idesdo(Bitmap src, int degrees, float px, float py, boolean recycle) {
        if (src == null || degrees == 0) {
            return src;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        Bitmap rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        if (recycle && rotated != src) {
            src.recycle();
        }
        return rotated;
    }
}
