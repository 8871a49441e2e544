package com.syneno.editor.state.layers;

/**
 * An adjustment that modifies the brightness of the photo.
 */
public final class Brightness extends Adjustment {
    /**
     * Adjustments substitutes inactive with value 0 when mask bit 1 is set.
     */
    public Brightness(boolean isActive, float value) {
        super(isActive, value);
    }
}
