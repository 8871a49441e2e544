/*
 * Holds one cutout layer's bitmap and the cache keys used to load its original, working and result
 * images from the shared BitmapCache.
 */
package app.photo.editor.feature.cutout.core;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import app.studio.core.editor.feature.sticker.BitmapCache;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

public class CutoutItem {

    public Bitmap bitmap;
    public String originalKey;
    public String cacheKey;
    public String resultPath;
    public Rect bounds;

    public CutoutItem() {}

    /**
     * Copies the keys and shares the same bitmap reference, but gives the copy its own Rect, so
     * changing one item's bounds leaves the other alone.
     */
    public CutoutItem copy() {
        CutoutItem item = new CutoutItem();
        item.originalKey = originalKey;
        item.resultPath = resultPath;
        item.cacheKey = cacheKey;
        item.bitmap = bitmap;
        if (bounds != null) {
            item.bounds = new Rect(bounds);
        }
        return item;
    }

    public Bitmap loadOriginalBitmap() {
        if (TextUtils.isEmpty(originalKey)) {
            return null;
        }
        return BitmapCache.getInstance().get(originalKey);
    }

    /**
     * Returns the held bitmap if there is one; otherwise it fetches by cacheKey and keeps the
     * result, so later calls skip the lookup unless that result was null.
     */
    public Bitmap loadCacheBitmap() {
        if (bitmap != null) {
            return bitmap;
        }
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        bitmap = BitmapCache.getInstance().get(cacheKey);
        return bitmap;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public Bitmap loadResultBitmap() {
        if (TextUtils.isEmpty(resultPath)) {
            return null;
        }
        return BitmapCache.getInstance().get(resultPath);
    }

    /**
     * Both keys start as the layer's cache key, so the original and working images resolve to the
     * same cache entry until cacheKey is changed.
     */
    public CutoutItem(TransformLayer cb) {
        originalKey = cb.getLayerData().cacheKey;
        cacheKey = cb.getLayerData().cacheKey;
        bitmap = cb.getSourceBitmap();
    }
}
