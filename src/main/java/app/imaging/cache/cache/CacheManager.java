/*
 * Keeps bitmaps in a two-level cache keyed by image URL: an in-memory LRU layer checked first and
 * a disk layer behind it, both held in static fields shared by every caller. init must run first,
 * because it stores the context and builds both layers from the size and directory fields, so
 * those fields must be set before it. Until then, and after delete, the guarded methods do nothing
 * and get returns null. Reads from disk are copied into memory, and writes go to both layers, with
 * putAsync moving the disk write to a background task.
 */
package app.imaging.cache.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

import com.tellerel.picker.cache.BitmapDiskCache;

public class CacheManager {
    public static BitmapDiskCache diskCache;
    public static MemoryCache memoryCache;
    public static Context context;
    public static int diskCacheSizeMb = 1024;
    public static int memoryCacheSizeMb = 64;
    public static String diskCacheDir = "cut_cache";

    /**
     * Checks memory first and asks the disk only on a memory miss; a layer that has not been built
     * is skipped.
     */
    public static boolean contains(String imageUrlSrc){
        boolean contains = false;
        if(memoryCache != null){
            contains = memoryCache.contains(imageUrlSrc);
        }
        if(contains) return true;
        if(diskCache != null){
            contains = diskCache.containsKey(imageUrlSrc);
        }
        return contains;

    }

    /**
     * Empties both layers only when both exist, then drops them either way, so the cache stays
     * unusable until init or initCaches runs again.
     */
    public static void delete(){
        if(memoryCache != null && diskCache != null){
            memoryCache.clear();
            diskCache.clearCache();
        }
        memoryCache = null;
        diskCache = null;
    }

    public static void remove(String imageUrlSrc){
        if(memoryCache != null && diskCache != null){
            memoryCache.remove(imageUrlSrc);
            diskCache.removeBitmap(imageUrlSrc);
        }
    }

    /**
     * Writes to both layers on the calling thread. The memory layer keeps an existing entry for
     * the key rather than replacing it.
     */
    public static void put(String imageUrlSrc , Bitmap bitmap){
        if(memoryCache != null && diskCache != null){
            memoryCache.put(imageUrlSrc, bitmap);
            diskCache.putBitmap(imageUrlSrc, bitmap);
        }
    }

    /**
     * The context is stored before the caches are built because the disk cache constructor
     * receives it.
     */
    public static void init(Context contextParam){
        /*Configure Context*/
        context = contextParam;
        initCaches();

    }

    public static void initCaches(){
        /*Init Disk Cache*/
        initDiskCache();

        /*Init Memory Cache*/
        initMemoryCache();
    }

    /**
     * Only the memory write happens on the calling thread, so a later get may miss on disk until
     * the background write finishes.
     */
    public static void putAsync(final String imageUrlSrc, final Bitmap bitmap){
        if(memoryCache != null && diskCache != null){
            memoryCache.put(imageUrlSrc, bitmap);
            // The disk write runs in the background; its result is not used.
            Task.callInBackground(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    boolean done = diskCache.putBitmap(imageUrlSrc, bitmap);
                    if(done){
                        return true;
                    }else{
                        return false;
                    }
                }
            }).continueWith(new Continuation<Boolean, Object>() {
                @Override
                public Object then(Task<Boolean> task) {
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Sizes are converted to bytes in int arithmetic, so the default 1024 MB gives 1073741824
     * bytes. A size of zero or less falls back to the BitmapDiskCache default size.
     */
    public static void initDiskCache(){
        if(diskCacheSizeMb > 0 && !TextUtils.isEmpty(diskCacheDir)){
            diskCache = new BitmapDiskCache(context, diskCacheDir, diskCacheSizeMb * 1024 * 1024);
        }else if(diskCacheSizeMb > 0) {
            diskCache = new BitmapDiskCache(context, (diskCacheSizeMb * 1024 * 1024));
        }else if(!TextUtils.isEmpty(diskCacheDir)){
            diskCache = new BitmapDiskCache(context, diskCacheDir);
        }else{
            diskCache = new BitmapDiskCache(context);
        }
    }

    /**
     * A size of zero or less uses the MemoryCache default of one eighth of the maximum heap; for
     * example, a 256 MB heap gives 32 MB.
     */
    public static void initMemoryCache(){
        if(memoryCacheSizeMb > 0){
            memoryCache = new MemoryCache(memoryCacheSizeMb);
        }else{
            memoryCache = new MemoryCache();
        }
    }

    /**
     * Checks memory first, then disk; a disk hit is copied into memory so the next call for the
     * same key is served from memory. A recycled bitmap found in memory is treated as a miss and
     * reloaded from disk.
     */
    public static Bitmap get(String imageUrlSrc){
        Bitmap bitmap = null;
        if(imageUrlSrc == null){
            return null;
        }

        if(memoryCache != null && diskCache != null){
            bitmap = memoryCache.get(imageUrlSrc);
            if(bitmap == null){
                bitmap = diskCache.getBitmap(imageUrlSrc);
                if(bitmap != null){
                    memoryCache.put(imageUrlSrc, bitmap);
                }
            }else if(bitmap.isRecycled()) {
                bitmap = diskCache.getBitmap(imageUrlSrc);
                if (bitmap != null) {
                    memoryCache.put(imageUrlSrc, bitmap);
                }
            }
        }

        return bitmap;
    }
}
