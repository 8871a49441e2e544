package com.syneno.editor.state.layers;

/**
 * An adjustment for darkening dark areas.
 */
public final class Shadows extends Adjustment {
    /**
     * Adjustments substitutes inactive with value 0 when mask bit 128 is set.
     */
    public Shadows(boolean isActive, float value) {
        super(isActive, value);
    }
}
