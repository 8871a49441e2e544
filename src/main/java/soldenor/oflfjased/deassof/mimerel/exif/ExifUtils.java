package soldenor.oflfjased.deassof.mimerel.exif;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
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

    /** Rotation in degrees (0, 90, 180, 270) that the EXIF orientation of the file at path asks for; 0 when unreadable. */
    public static int readRotationDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Rotation in degrees (0, 90, 180, 270) that the JPEG's EXIF orientation asks for. */
    public static int readRotation(byte[] jpeg) throws IOException {
        int orientation = new ExifInterface(new ByteArrayInputStream(jpeg)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /** As writeJpeg, at the given JPEG quality. */
    public static void writeBitmap(Bitmap bitmap, OutputStream os, int rotation, int width, int height, int quality) throws IOException {
        Bitmap out = bitmap;
        if (rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        out.compress(Bitmap.CompressFormat.JPEG, quality, os);
        os.flush();
        if (out != bitmap) {
            out.recycle();
        }
    }
}
