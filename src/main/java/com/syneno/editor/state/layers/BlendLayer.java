package com.syneno.editor.state.layers;

import imaging.core.render.filters.blend.BlendMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A layer that defines the blending behaviour of the photo.
 */
public final class BlendLayer extends Layer {
    public float opacity;
    public BlendMode mode;

    public BlendLayer(boolean isActive, BlendMode mode, float opacity) {
        super(isActive);
        this.mode = mode;
        this.opacity = opacity;
    }

    // Arguments whose bit is set in mask fall back to active, Normal mode and full opacity.
    public BlendLayer(boolean isActive, BlendMode mode, float opacity, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 keeps isActive and mode but sets opacity to 1.0; mask 7 gives active,
        // Normal, 1.0.
        this((mask & 1) != 0 ? true : isActive, (mask & 2) != 0 ? BlendMode.Normal : mode, (mask & 4) != 0 ? 1.0F : opacity);
    }

    public final float getOpacity() {
        return this.opacity;
    }

    public final void setMode(BlendMode mode) {
        this.mode = mode;
    }

    public final BlendMode getMode() {
        return this.mode;
    }

    /**
     * Opacity is not clamped; values outside 0 to 1 are stored.
     */
    public final void setOpacity(float opacity) {
        this.opacity = opacity;
    }
}
