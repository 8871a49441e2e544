package com.common.base.media.store;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** MediaStore helpers of the camera preview page. */
public final class MediaHelper {
    private MediaHelper() {
    }

    /**
     * Removes a photo: its MediaStore row (matched by file path, or the content uri itself) and
     * the file. A null context or path does nothing.
     */
    public static void deleteFromMediaStore(Context context, String path) {
        if (context == null || path == null || path.isEmpty()) {
            return;
        }
        try {
            if (path.startsWith("content://")) {
                context.getContentResolver().delete(Uri.parse(path), null, null);
                return;
            }
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{path});
        } catch (Exception ignored) {
            // No provider or no permission: the file itself still goes.
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
