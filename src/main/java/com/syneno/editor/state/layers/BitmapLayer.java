package com.syneno.editor.state.layers;

import android.graphics.Bitmap;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.editor.gl.utils.gles.Quad;

/**
 * Holds a bitmap, the rect it occupies and an enabled switch. The bitmap may be null, as it is on
 * the background layer.
 */
public class BitmapLayer extends LayerElement {
    public Bitmap bitmap;
    public boolean enabled;
    public Quad rect;

    public BitmapLayer(boolean flag, Bitmap bitmap, Quad rect, boolean enabled) {
        super(flag);
        this.bitmap = bitmap;
        this.rect = rect;
        this.enabled = enabled;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public BitmapLayer(boolean flag, Bitmap bitmap, Quad rect, boolean enabled, int mask, DefaultConstructorMarker marker) {
        // Defaults are flag true, bitmap null, a new Quad on each call and enabled false.
        // Mask 8 replaces only enabled.
        this((mask & 1) != 0 ? true : flag, (mask & 2) != 0 ? null : bitmap, (mask & 4) != 0 ? new Quad(null, null, null, null, 15, null) : rect, (mask & 8) != 0 ? false : enabled);
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final Quad getRect() {
        return this.rect;
    }

    public final void setRect(Quad rect) {
        this.rect = rect;
    }
}
