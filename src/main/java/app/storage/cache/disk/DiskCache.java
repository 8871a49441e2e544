package app.storage.cache.disk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Bitmaps kept by key as PNG files in the app's cache folder ("bitmap_cache"). */
public final class DiskCache {
    public static File dir;

    private DiskCache() {
    }

    public static synchronized void init(Context context) {
        if (dir == null && context != null) {
            dir = new File(context.getCacheDir(), "bitmap_cache");
            dir.mkdirs();
        }
    }

    public static File fileFor(String key) {
        return dir == null || key == null ? null : new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length() + ".png");
    }

    public static boolean contains(String key) {
        File file = fileFor(key);
        return file != null && file.exists();
    }

    public static Bitmap get(String key) {
        File file = fileFor(key);
        return file != null && file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public static void putSync(String key, Bitmap value) {
        File file = fileFor(key);
        if (file == null || value == null || value.isRecycled()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            value.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            file.delete();
        }
    }

    public static void putAsync(String key, Bitmap value) {
        new Thread(() -> putSync(key, value)).start();
    }

    public static void remove(String key) {
        File file = fileFor(key);
        if (file != null) {
            file.delete();
        }
    }

    public static void delete() {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
