package com.filter.camera.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Size;

public final class ImageUtils {
    private ImageUtils() {
    }

    /** The picture's size, read from its bounds alone; null when the file is no picture. */
    public static Size getImageSize(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0 ? new Size(options.outWidth, options.outHeight) : null;
    }
}
