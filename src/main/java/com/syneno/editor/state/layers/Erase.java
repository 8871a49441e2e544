/*
 * Holds eraser state: a bitmap that may be null and is never checked, plus two RectArea objects,
 * touchRect and showRect, which the constructor requires to be non-null. Only the bitmap has a
 * setter, so the two rectangles change solely by mutating the objects their getters return. The
 * constructor takes touchRect before showRect.
 */
package com.syneno.editor.state.layers;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

/**
 * 橡皮擦
 */

public final class Erase extends Layer {
    public Bitmap bitmap;
    public RectArea showRect;
    public RectArea touchRect;

    public Erase(boolean enabled, Bitmap bitmap, RectArea touchRect, RectArea showRect) {
        super(enabled);
        Intrinsics.checkNotNullParameter(touchRect, "touchRect");
        Intrinsics.checkNotNullParameter(showRect, "showRect");
        this.bitmap = bitmap;
        this.touchRect = touchRect;
        this.showRect = showRect;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final RectArea getShowRect() {
        return this.showRect;
    }

    public final RectArea getTouchRect() {
        return this.touchRect;
    }
}
