/*
 * Loads fonts from a fonts folder under the app's files directory and keeps loaded Typeface
 * objects in a shared LruCache keyed by file name. Companion.loadTypeface reads through that
 * cache, and clearCache empties it.
 */
package app.text.widget.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.LruCache;

public final class TypefaceCache {
    
    /**
     * LruCache counts entries by default, so this holds sixteen typefaces and evicts the least
     * recently used one first.
     */
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    public static final TypefaceCache.Companion Companion = new TypefaceCache.Companion();
    
    public static final LruCache getCache() {
        return cache;
    }
    
    public static final class Companion {

        // Loads a font file from the app's "fonts" directory, caching the result.
        public final Typeface loadTypeface(Context context, String fontName) {

            if (fontName == null || fontName.length() == 0) {
                return null;
            }

            Typeface typeface = (Typeface) TypefaceCache.getCache().get(fontName);
            if (typeface == null) {
                try {
                    String filesDir = context.getFilesDir().getPath();
                    typeface = Typeface.createFromFile(filesDir + "/fonts/" + fontName);
                } catch (Exception e) {
                    // A failure returns null and caches nothing, so the next call for that name
                    // tries the file again.
                    return null;
                }

                TypefaceCache.getCache().put(fontName, typeface);
            }

            return typeface;
        }

        public final void clearCache() {
            TypefaceCache.getCache().evictAll();
        }

        public Companion() {
        }
    }
}
