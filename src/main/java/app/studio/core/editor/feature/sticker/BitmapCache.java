/*
 * Wraps a static disk cache in a lazily created singleton: the constructor initialises the disk
 * cache with the application context, and each other method forwards to it by key.
 */
package app.studio.core.editor.feature.sticker;

import android.graphics.Bitmap;

import com.bramerel.edit.free.CameraApp;

import app.storage.cache.disk.DiskCache;

public class BitmapCache {
    public static BitmapCache instance;

    public static BitmapCache getInstance() {
        BitmapCache bitmapCache;
        // Creation happens under the class lock, so concurrent first callers share one instance.
        synchronized (BitmapCache.class) {
            if (instance == null) {
                synchronized (BitmapCache.class) {
                    if (instance == null) {
                        instance = new BitmapCache();
                    }
                }
            }
            bitmapCache = instance;
        }
        return bitmapCache;
    }

    public BitmapCache() {
        try {
            // Initialisation errors are swallowed; later calls still go to the disk cache.
            DiskCache.init(CameraApp.getGlobalContext());
        } catch (Exception e) {
        }
    }

    public boolean contains(String key) {
        return DiskCache.contains(key);
    }

    public void put(String key, Bitmap value) {
        // Writes before returning; putAsync below does not wait.
        DiskCache.putSync(key, value);
    }

    public void remove(String key) {
        // A null key is ignored.
        if (key != null) {
            DiskCache.remove(key);
        }
    }

    public Bitmap get(String key) {
        return DiskCache.get(key);
    }

    public void putAsync(String key, Bitmap value) {
        DiskCache.putAsync(key, value);
    }

    public void clear() {
        // Deletes the disk cache and drops the singleton, so the next getInstance builds a new one
        // and initialises again.
        DiskCache.delete();
        instance = null;
    }
}
