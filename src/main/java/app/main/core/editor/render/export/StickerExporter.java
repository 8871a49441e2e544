package app.main.core.editor.render.export;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;

/** Writes the edit page's picture without the maker mark (its sticker layer render). */
public final class StickerExporter {
    private StickerExporter() {
    }

    /**
     * Saves bitmap as a PNG and returns its path (null when there is nothing to save): in the
     * gallery folder when toGallery, otherwise in the image cache.
     */
    public static String export(Context context, Bitmap bitmap, boolean toGallery) {
        if (context == null || bitmap == null) {
            return null;
        }
        String path = toGallery ? StorageUtils.createImagePath(context, ".png")
                : StorageUtils.createCacheImagePath(context, ".png");
        if (path == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return path;
        } catch (Exception e) {
            return null;
        }
    }
}
