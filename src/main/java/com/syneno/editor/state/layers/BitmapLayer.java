package com.syneno.editor.state.layers;

import android.graphics.Bitmap;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.editor.gl.utils.gles.Quad;

/**
 * Holds a bitmap, the rect it occupies and a left-right flip switch; the base flag is the layer's
 * enabled switch (EditLayer's dump reads them as enable and LRflip). The bitmap may be null, as it is
 * on the background layer.
 */
public class BitmapLayer extends LayerElement {
    public Bitmap bitmap;
    public boolean lrFlip;
    public Quad rect;

    public BitmapLayer(boolean flag, Bitmap bitmap, Quad rect, boolean lrFlip) {
        super(flag);
        this.bitmap = bitmap;
        this.rect = rect;
        this.lrFlip = lrFlip;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public BitmapLayer(boolean flag, Bitmap bitmap, Quad rect, boolean lrFlip, int mask, DefaultConstructorMarker marker) {
        // Defaults are flag true, bitmap null, a new Quad on each call and lrFlip false.
        // Mask 8 replaces only lrFlip.
        this((mask & 1) != 0 ? true : flag, (mask & 2) != 0 ? null : bitmap, (mask & 4) != 0 ? new Quad(null, null, null, null, 15, null) : rect, (mask & 8) != 0 ? false : lrFlip);
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setLrFlip(boolean lrFlip) {
        this.lrFlip = lrFlip;
    }

    public final boolean isLrFlip() {
        return this.lrFlip;
    }

    public final Quad getRect() {
        return this.rect;
    }

    public final void setRect(Quad rect) {
        this.rect = rect;
    }
}
