package core.base.app.util;

import android.content.Context;

import java.io.File;

/** Clears the app's cache folders (the external one too when asked). */
public final class CacheUtils {
    private CacheUtils() {
    }

    public static void clear(Context context, boolean external) {
        delete(context.getCacheDir(), false);
        if (external) {
            delete(context.getExternalCacheDir(), false);
        }
    }

    private static void delete(File file, boolean self) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
