/*
 * Wraps an Android Bitmap as a layer, with the active flag inherited from Layer; the bitmap can be
 * replaced in place through setBitmap.
 */
package com.syneno.editor.state.layers;

import android.graphics.Bitmap;

/**
 * A layer containing a bitmap.
 */
public final class BitmapSource extends Layer {
    public Bitmap bitmap;

    public BitmapSource(boolean isActive, Bitmap bitmap) {
        super(isActive);
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
