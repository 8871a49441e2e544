package com.syneno.editor.state.layers;

/**
 * An adjustment for modifying the intensity of lighter areas of the image.
 *
 * Example: The brightest parts of the sky in a landscape photo.
 */
public final class Highlights extends Adjustment {
    /**
     * Adjustments substitutes inactive with value 0 when mask bit 64 is set.
     */
    public Highlights(boolean isActive, float value) {
        super(isActive, value);
    }
}
