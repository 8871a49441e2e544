package core.editor.base.feature.media.storage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Saving a bitmap for the feature modules, through the app's BitmapSaver: to the cache as JPEG, to
 * the cache as PNG, or to the gallery.
 */
public final class BitmapSaver {

    private BitmapSaver() {
    }

    public static String saveBitmapToCache(Context context, Bitmap bitmap) {
        return soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl.BitmapSaver.saveAsJpeg(context, bitmap);
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        return soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl.BitmapSaver.saveImage(context, bitmap, true);
    }

    /** The gallery copy follows the app's watermark setting; the flag is not read. */
    public static String saveBitmapToGallery(Context context, Bitmap bitmap, boolean flag) {
        return soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl.BitmapSaver.saveToGallery(context, bitmap);
    }
}
