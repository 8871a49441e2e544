package app.main.core.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/** Writes pictures of the camera edit page. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Writes bitmap to path as a JPEG of the given quality (0-100), making the folder when
     * needed. Returns false when nothing was written.
     */
    public static boolean save(Context context, Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            return false;
        }
    }
}
