package app.common.core.io.file;

import android.content.Context;
import android.text.TextUtils;

import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;

/** File helpers for media the app wrote. */
public final class MediaFileUtils {
    private MediaFileUtils() {
    }

    /**
     * Deletes the file at path (through the SD-card document tree when the path lies there).
     * A blank path, a missing permission or a failed delete give false instead of throwing.
     */
    public static boolean deleteFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            return StorageUtils.deleteFile(context, path);
        } catch (Exception e) {
            return false;
        }
    }
}
