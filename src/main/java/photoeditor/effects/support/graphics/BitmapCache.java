/*
 * Holds decoded bitmaps in a HashMap keyed by path, shared through a lazily created static
 * instance, so filters that load the same lookup image reuse one Bitmap.
 */
package photoeditor.effects.support.graphics;

import android.graphics.Bitmap;

import java.util.HashMap;

public class BitmapCache {

    public static BitmapCache instance;

    public static BitmapCache getInstance() {
        if(instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public BitmapCache() {
        if(bitmaps == null) {
            bitmaps = new HashMap<>();
        }
    }

    public HashMap<String,Bitmap> bitmaps;

    /**
     * The first non-null bitmap stored for a path wins. A stored null counts as absent, so a later
     * put replaces it.
     */
    public void putBitmap(String path, Bitmap bitmap) {
        if(getBitmap(path) == null) {
            bitmaps.put(path, bitmap);
        }
    }

    public Bitmap getBitmap(String path) {
        return bitmaps.get(path);
    }
}
