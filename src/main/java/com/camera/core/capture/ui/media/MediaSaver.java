package com.camera.core.capture.ui.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Puts a captured picture into the device's media store.
 */
public class MediaSaver {
    /** Returns the new entry's Uri as text, or null when the store refuses it. */
    public static String insertImage(Context context, Bitmap bitmap, boolean recycle) {
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "IMG_" + System.currentTimeMillis(), null);
        } catch (Exception ignored) {
        }
        if (recycle) {
            bitmap.recycle();
        }
        return uri;
    }
}
