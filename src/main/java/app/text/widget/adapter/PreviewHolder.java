/*
 * Keeps one preview item and one preview bitmap in static fields shared across the process. The
 * getters and setters on INSTANCE read and write those statics directly, so every caller sees the
 * last value set.
 */
package app.text.widget.adapter;

import android.graphics.Bitmap;

import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem;

public final class PreviewHolder {
    
    public static PreviewItem previewItem;
    public static Bitmap previewBitmap;
    public static final PreviewHolder INSTANCE = new PreviewHolder();
    
    public final Bitmap getPreviewBitmap() {
        return previewBitmap;
    }
    
    public final void setPreviewBitmap(Bitmap bitmap) {
        previewBitmap = bitmap;
    }
    
    public final void setPreviewItem(PreviewItem previewItem) {
        PreviewHolder.previewItem = previewItem;
    }
    
    public final PreviewItem getPreviewItem() {
        return previewItem;
    }
}
