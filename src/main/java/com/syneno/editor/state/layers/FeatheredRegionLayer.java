package com.syneno.editor.state.layers;

import android.graphics.Bitmap;
import app.editor.gl.utils.gles.Quad;

/**
 * A layer in which the user can soften a specific area of the image.
 */
public final class FeatheredRegionLayer extends BitmapLayer {
    public float feather;

    public FeatheredRegionLayer(boolean isActive, Bitmap bitmap, Quad rect, float feather) {
        // Feather is kept only here, not passed up; the false flag is fixed for every instance.
        super(isActive, bitmap, rect, false, 8, null);
        this.feather = feather;
    }

    public final void setFeather(float feather) {
        this.feather = feather;
    }

    public final float getFeather() {
        return this.feather;
    }
}
