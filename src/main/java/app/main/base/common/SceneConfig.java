/*
 * Stores string values in one on-disk LRU cache, capped at 10 MB, inside a "STORE_CACHE" folder
 * under the app's external cache directory or, as a fallback, its internal one. A single shared
 * instance is created lazily: the constructor resolves the directory and opens the cache, and put
 * and get then use value index 0 of each key. If a read or write throws, the whole cache is
 * deleted and reopened, so every stored value is lost. close releases the cache and clears the
 * shared instance so the next getInstance builds a fresh one.
 */
package app.main.base.common;

import android.content.Context;
import android.os.Environment;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class SceneConfig {

    public static  SceneConfig instance = null;
    public     DiskLruCache cache;
    public     File directory;
    public     int cacheVersion=1;
    /**
     * Only the first call's context is used; later calls return the same object until close sets
     * instance back to null.
     */
    public static synchronized SceneConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (SceneConfig.class) {
                if (instance == null)
                    instance = new SceneConfig(context);
            }
        }
        return instance;
    }
    public SceneConfig(Context context) {
        try {
            // Any failure here is only printed and leaves cache null; put retries opening, while
            // get then returns null.
            this.directory =resolveCacheFile(context, "STORE_CACHE");
            openCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true whenever no exception is thrown, so callers learn of failure only through
     * IOException; the stream is closed even when the write fails.
     */
    public final boolean write(String body, DiskLruCache.Editor editor) throws IOException {
        OutputStream outputStream=null;
        try {
            outputStream = editor.newOutputStream(0);
            outputStream.write(body.getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
        }finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return true;
    }

    public final File resolveCacheFile(Context context, String cacheType) {
        File externalCacheFile;
        String version;
        try {
            String state = Environment.getExternalStorageState();
            // Falls back to the internal cache only when storage is unmounted and removable
            externalCacheFile = (Environment.MEDIA_MOUNTED.equals(state)||!Environment.isExternalStorageRemovable())?context.getExternalCacheDir()
                    :context.getCacheDir();
            version = externalCacheFile.getPath();
        } catch (Exception e) {
            // Reached when getExternalCacheDir returns null and getPath throws, so the internal
            // cache path is used.
            version = context.getCacheDir().getPath();
            e.printStackTrace();
        }
        return new File(version + File.separator + cacheType);
    }
    public final void openCache() {
        try {

            // Opens with one value per entry and a limit of 10 * 1024 * 1024 = 10,485,760 bytes; a
            // failure leaves cache unchanged and is not reported.
            this.cache = DiskLruCache.open(this.directory, cacheVersion, 1, 10 * 1024 * 1024);
        } catch (Exception e) {

        }
    }

    public void put(String key,String value) {
        DiskLruCache.Editor edit = null;
        if (cache == null) {
            openCache();
            if (cache == null) {
                return;
            }
        }
        try {
            edit = cache.edit(key);
            // A null editor means another edit of this key is still open, so this value is dropped
            // without error.
            if (edit == null) {
                return;
            }
            if (write(value, edit)) {
                edit.commit();
                // Flushing the journal right after commit writes the new entry's record to disk
                // immediately.
                this.cache.flush();
            }
            else {
                edit.abort();
            }
        } catch (IOException writeError) {
            // An I/O error wipes every key, not only this one, before reopening.
            try {
                this.cache.delete();
                openCache();
            } catch (Exception resetError) {
                resetError.printStackTrace();
            }
            if (edit != null) {
                try {
                    edit.abort();
                } catch (IOException e) {

                }
            }
        }
    }

    public String getDirectoryPath() {
        if (this.directory != null && this.directory.exists()) {
            return this.directory.getAbsolutePath();
        }
        return null;
    }
    public String get(String key)
    {
        DiskLruCache.Snapshot snapshot = null;
        String accountsDiskCache = null;
        try {
            snapshot = this.cache.get(key);
            if (snapshot == null) {
                return accountsDiskCache;
            }
            InputStream inputStream = snapshot.getInputStream(0);
            if (inputStream != null) {
                accountsDiskCache = snapshot.getString(0);
            }
        } catch (Exception readError) {
            try {
                this.cache.delete();
                openCache();
            } catch (Exception resetError) {
            }
            readError.printStackTrace();
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        return accountsDiskCache;
    }
    public void close()
    {
        if (this.cache != null) {
            try {
                this.cache.close();
            } catch (IOException e) {}
        }
        // Lets getInstance create a new object with a newly opened cache.
        instance=null;
    }
}
