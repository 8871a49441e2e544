package app.imaging.cache.cache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class MemoryCache {
    public LruCache<String, Bitmap> cache;

    /**
     * With a 256 MB heap this gives 32 MB.
     */
    public MemoryCache(){
        // One eighth of the maximum heap, in megabytes.
        this((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024 / 8));
    }

    public MemoryCache(int maxCacheSizeMb){
      /*Create memory cache*/
      cache = new LruCache<String, Bitmap>(maxCacheSizeMb * 1024 * 1024) {
        @Override
        public int sizeOf(String key, Bitmap value) {
          // The cache size will be measured in bytes rather than
          // number of items.
          int cacheSize = value.getByteCount();
          if (cacheSize == 0) {
            return 1;
          } else {
            return cacheSize;
          }
        }
      };
    }

    public boolean contains(String filename){
      boolean result = false;
        // LruCache.get also marks the entry as most recently used.
        Bitmap bitmap = cache.get(filename);

        if(bitmap != null){
          result = true;
        }
      return result;
    }

    public Bitmap get(String filename){
        if(cache != null){
            return cache.get(filename);
        }
        return null;
    }

    /**
     * Put the bitmap in the cache with corresponding filename as a key,
     * unless a bitmap is already cached under that key.
     * @param filename the cache key
     * @param bitmap the bitmap to cache
     * @return Returns the bitmap already cached under the key, or null if there was none.
     */
    public Bitmap put(String filename, Bitmap bitmap){
        // The first bitmap stored under a key wins, and null bitmaps are ignored.
        Bitmap overwrittenBitmap = get(filename);

        if(overwrittenBitmap == null && cache != null && bitmap != null) {
          overwrittenBitmap = cache.put(filename, bitmap);
        }

        return overwrittenBitmap;
    }

    public void remove(String filename){
      if(cache != null){
        cache.remove(filename);
      }
    }

    public void clear(){
      try {
        if(cache != null && cache.size() > 0) {
          cache.evictAll();
        }
      }catch(Exception ignore){}
      // After clear, this instance holds no cache. get returns null and remove does nothing.
      cache = null;
    }
}
