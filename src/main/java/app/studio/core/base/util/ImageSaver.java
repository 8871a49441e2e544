package app.studio.core.base.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;

public class ImageSaver {

    /**
     * Writes the bitmap to path as JPEG (or PNG when the path ends in .png) at the given quality;
     * with recycle, the bitmap is recycled afterwards. Returns whether the file was written.
     */
    public static boolean save(Context context, Bitmap bitmap, String path, boolean recycle, int quality) {
        if (bitmap == null || bitmap.isRecycled() || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        boolean saved = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(format, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (recycle) {
            bitmap.recycle();
        }
        return saved;
    }

    /**
     * Writes the bitmap to a new file in the image cache (PNG or JPEG at quality 100) and returns
     * its path, or null when no cache path could be made or the write failed.
     */
    public static String saveBitmapTemp(Context context, Bitmap bitmap, boolean png) {
        String path = StorageUtils.createCacheImagePath(context, png ? ".png" : ".jpg");
        return save(context, bitmap, path, false, 100) ? path : null;
    }
}
