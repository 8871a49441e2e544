package app.photo.editor.collage.element;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.studio.core.editor.feature.sticker.BitmapCache;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

/**
 * A picture of the collage: its file, whether it is locked, and its bitmaps (the full one and a
 * small preview), loaded from the file when first asked for.
 */
public class Element {
    public String filePath;
    public boolean locked;
    public Bitmap bitmap;
    public Bitmap preview;
    /** The picture's colour values at this step (the camera edit page's adjust history). */
    public ColorAdjustParams rendererBean;

    public Element() {
    }

    public Element(String filePath) {
        this.filePath = filePath;
    }

    /** Same file and lock state; the bitmaps are shared (they are not changed in place). */
    public Element copy() {
        Element ret = new Element(filePath);
        ret.locked = locked;
        ret.bitmap = bitmap;
        ret.preview = preview;
        ret.rendererBean = rendererBean;
        return ret;
    }

    /** The cached bitmap of the file, else the file decoded at the editor's size; null without a file. */
    public Bitmap getBitmap() {
        if (bitmap == null && !TextUtils.isEmpty(filePath)) {
            bitmap = BitmapCache.getInstance().get(filePath);
            if (bitmap == null) {
                bitmap = TransformLayer.loadBitmap(filePath);
            }
        }
        return bitmap;
    }

    /** A quarter-size copy of the bitmap, made once. */
    public Bitmap getPreview() {
        if (preview == null) {
            Bitmap full = getBitmap();
            if (full != null) {
                preview = Bitmap.createScaledBitmap(full, Math.max(1, full.getWidth() / 4),
                        Math.max(1, full.getHeight() / 4), true);
            }
        }
        return preview;
    }

    @Override
    public String toString() {
        return "Element{" + filePath + ", locked=" + locked + "}";
    }
}
